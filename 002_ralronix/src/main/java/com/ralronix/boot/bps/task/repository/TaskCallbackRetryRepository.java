/*
 * Data access for TaskCallbackRetry entities keyed by String identifiers, using
 * GenericRepository's operations.
 */
package com.ralronix.boot.bps.task.repository;

import com.ralronix.boot.base.repository.GenericRepository;
import com.ralronix.boot.bps.task.model.TaskCallbackRetry;

public interface TaskCallbackRetryRepository extends GenericRepository<TaskCallbackRetry, String> {
}
