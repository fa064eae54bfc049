/*
 * Service contract for TaskCallbackRetry with String keys, adding nothing beyond IGenericService.
 */
package com.ralronix.boot.bps.task.service;

import com.ralronix.boot.base.service.IGenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackRetry;

public interface ITaskCallBackRetyService extends IGenericService<TaskCallbackRetry, String> {
}
