/*
 * Service contract for TaskCallbackLog with String keys, adding nothing to IGenericService.
 */
package com.ralronix.boot.bps.task.service;

import com.ralronix.boot.base.service.IGenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackLog;

public interface ITaskCallBackLogService extends IGenericService<TaskCallbackLog, String> {
}
