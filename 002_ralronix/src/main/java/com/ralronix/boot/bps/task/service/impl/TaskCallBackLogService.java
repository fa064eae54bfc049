package com.ralronix.boot.bps.task.service.impl;

import com.ralronix.boot.base.service.impl.GenericService;
import com.ralronix.boot.bps.task.model.TaskCallbackLog;
import com.ralronix.boot.bps.task.service.ITaskCallBackLogService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * <strong>实现功能:</strong>
 * <p>待办回调记录日志Service实现</p>
 */
@Slf4j
@Service
public class TaskCallBackLogService extends GenericService<TaskCallbackLog, String> implements ITaskCallBackLogService {
}
