/*
 * Data access for TaskCallbackLog entities keyed by String identifiers, using GenericRepository's
 * operations.
 */
package com.ralronix.boot.bps.task.repository;

import com.ralronix.boot.base.repository.GenericRepository;
import com.ralronix.boot.bps.task.model.TaskCallbackLog;

public interface TaskCallbackLogRepository extends GenericRepository<TaskCallbackLog, String> {
}
