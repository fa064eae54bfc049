/*
 * Spring service bean for TaskCallbackLog records. It hands its injected repository to
 * GenericService, which does the persistence work, and it declares no operations of its own.
 */
package com.ralronix.boot.bps.task.service.impl;

import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackLog;
import com.ralronix.boot.bps.task.repository.TaskCallbackLogRepository;
import com.ralronix.boot.bps.task.service.ITaskCallBackLogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskCallBackLogServiceImpl extends GenericService<TaskCallbackLog,String> implements ITaskCallBackLogService {
    private static final Logger log = LoggerFactory.getLogger(TaskCallBackLogServiceImpl.class);
    private TaskCallbackLogRepository taskCallbackLogRepository;
    @Autowired
    public TaskCallBackLogServiceImpl(TaskCallbackLogRepository taskCallbackLogRepository) {
        // Java requires the superclass call to come first. It gives GenericService the repository
        // it works through.
        super(taskCallbackLogRepository);
        // Keeps the same repository under its specific type in this class as well.
        this.taskCallbackLogRepository = taskCallbackLogRepository;
    }
}
