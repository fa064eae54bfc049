package com.ralronix.boot.bps.task.service.impl;

import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackRetry;
import com.ralronix.boot.bps.task.service.ITaskCallBackRetyService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * Spring service for TaskCallbackRetry records with String ids; every operation comes from
 * GenericService.
 */
@Slf4j
@Service
public class TaskCallBackRetyService extends GenericService<TaskCallbackRetry, String> implements ITaskCallBackRetyService {
}
