package com.ralronix.boot.bps.task;

import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.task.model.TaskCallbackLog;
import com.ralronix.boot.bps.task.model.TaskCallbackRetry;
import com.ralronix.boot.bps.task.service.ITaskCallBackLogService;
import com.ralronix.boot.bps.task.service.ITaskCallBackRetyService;
import com.ralronix.boot.bps.task.todo.TodoCloseInterface;
import com.ralronix.boot.bps.task.todo.TodoOpenInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Places todo notices: each TodoOpenInterface / TodoCloseInterface bean of the program gets the
 * notice, a TaskCallbackLog row records it and a TaskCallbackRetry row keeps a hook that threw.
 */
@Slf4j
@Component
public class UserTaskSubmit {

    /**
     * required = false together with the default list lets the component start when no hook bean
     * exists; in that case only the log row is written.
     */
    @Autowired(required = false)
    private List<TodoOpenInterface> todoOpenInterfaces = new ArrayList<>();

    @Autowired(required = false)
    private List<TodoCloseInterface> todoCloseInterfaces = new ArrayList<>();

    @Autowired
    private ITaskCallBackLogService taskCallBackLogService;

    @Autowired
    private ITaskCallBackRetyService taskCallBackRetyService;

    public void submitTodoOpen(ActBusinessStatus actBusinessStatus, String participant) {
        place("open", actBusinessStatus, participant, todoOpenInterfaces, hook -> hook.execution(actBusinessStatus, participant));
    }

    public void submitTodoClose(ActBusinessStatus actBusinessStatus, String participant) {
        place("close", actBusinessStatus, participant, todoCloseInterfaces, hook -> hook.execution(actBusinessStatus, participant));
    }

    private <H> void place(String todoType, ActBusinessStatus actBusinessStatus, String participant, List<H> hooks, Consumer<H> call) {
        // Starts true and becomes false on the first failing hook; with no hooks at all, the log
        // still reports success.
        boolean result = true;
        for (H hook : hooks) {
            try {
                call.accept(hook);
            } catch (Exception e) {
                log.error("todo {} hook {} failed for {}", todoType, hook.getClass().getName(), participant, e);
                result = false;
                TaskCallbackRetry retry = new TaskCallbackRetry();
                retry.setTodoType(todoType);
                retry.setHookName(hook.getClass().getName());
                retry.setProcessInstId(actBusinessStatus.getProcessInstId());
                retry.setWorkItemId(actBusinessStatus.getWorkItemId());
                retry.setParticipant(participant);
                // String.valueOf turns a null message into the text "null" instead of leaving the
                // column empty.
                retry.setErrorMessage(String.valueOf(e.getMessage()));
                taskCallBackRetyService.insert(retry);
            }
        }
        // Written even when every hook failed; an exception from this insert, or from a retry
        // insert inside the catch, reaches the caller.
        TaskCallbackLog callbackLog = new TaskCallbackLog();
        callbackLog.setTodoType(todoType);
        callbackLog.setProcessInstId(actBusinessStatus.getProcessInstId());
        callbackLog.setWorkItemId(actBusinessStatus.getWorkItemId());
        callbackLog.setParticipant(participant);
        callbackLog.setReceiptTitle(actBusinessStatus.getReceiptTitle());
        callbackLog.setCallbackResult(result);
        taskCallBackLogService.insert(callbackLog);
    }
}
