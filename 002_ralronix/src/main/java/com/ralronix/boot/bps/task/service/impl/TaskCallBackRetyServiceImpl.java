/*
 * Spring service bean for TaskCallbackRetry records. It hands its injected repository to
 * GenericService, which does the persistence work, and it declares no operations of its own.
 */
package com.ralronix.boot.bps.task.service.impl;

import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackRetry;
import com.ralronix.boot.bps.task.repository.TaskCallbackRetryRepository;
import com.ralronix.boot.bps.task.service.ITaskCallBackRetyService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskCallBackRetyServiceImpl extends GenericService<TaskCallbackRetry,String> implements ITaskCallBackRetyService {
    private static final Logger log = LoggerFactory.getLogger(TaskCallBackRetyServiceImpl.class);
    private TaskCallbackRetryRepository taskCallbackRetryRepository;
    @Autowired
    public TaskCallBackRetyServiceImpl(TaskCallbackRetryRepository taskCallbackRetryRepository) {
        // Java requires the superclass call to come first. It gives GenericService the repository
        // it works through.
        super(taskCallbackRetryRepository);
        // Keeps the same repository under its specific type in this class as well.
        this.taskCallbackRetryRepository = taskCallbackRetryRepository;
    }
}
