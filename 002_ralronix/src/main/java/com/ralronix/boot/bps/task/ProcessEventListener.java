package com.ralronix.boot.bps.task;

import com.ralronix.boot.bps.constants.ProcessConstants;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ProcessEventListener {
    @Autowired
    private UserTaskSubmit userTaskSubmit;

    /**
     * Spring calls this for each published ActBusinessStatus. When async execution is enabled, it
     * runs off the publisher's thread, so publishing never waits for the notifications.
     */
    @EventListener
    @Async
    public void placeProcessTaskNotice(ActBusinessStatus actBusinessStatus) {
        String operatorType = actBusinessStatus.getOperatorType();
        String participant = actBusinessStatus.getParticipant();
        if (ProcessConstants.WORK_LISTENER_CREATED.equals(operatorType)) {
            //创建任务通知
            userTaskSubmit.submitTodoOpen(actBusinessStatus,participant);
        }
        // This is a separate check rather than an else branch, and any other operator type sends
        // nothing.
        if (ProcessConstants.WORK_LISTENER_COMPLETED.equals(operatorType)) {
            //结束任务通知
            userTaskSubmit.submitTodoClose(actBusinessStatus,participant);
        }
    }
}
