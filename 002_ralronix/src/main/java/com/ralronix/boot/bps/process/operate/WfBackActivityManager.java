/*
 * Rolls a running work item back to the activity of another work item in the same process
 * instance, using the workflow engine's back-activity API. Both work-item records are looked up
 * through the local work-item service. The method then checks that they belong to the same process
 * and that the current item is RUNNING. It updates the current item's record, asks the engine to
 * go back by path or by single step, and disables the matching operation-message record. All of
 * this runs in one Spring transaction.
 */
package com.ralronix.boot.bps.process.operate;

import com.eos.workflow.api.IWFBackActivityManager;
import com.ralronix.boot.bps.constants.ProcessConstants;
import com.ralronix.boot.bps.enums.ProcessWorkItemStateEnum;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;
import com.ralronix.boot.wf.process.service.IActivityManagerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 工作流流程回退操作服务类
 * 功能：
 * [路径、单环节] 回退
 */
@Component
public class WfBackActivityManager implements IActivityManagerService {

    private final static Logger log = LoggerFactory.getLogger(WfBackActivityManager.class);

    @Autowired
    private IWfWorkItemModelService wFWorkItemModelService;

    @Autowired
    private IWfOptMsgModelService wFOptMsgModelService;

    /**
     * Engine API that performs the actual rollback; the two services above hold the local records
     * that are kept in step with it.
     */
    @Autowired
    private IWFBackActivityManager wfBackActivityManager;

    /**
     * 回退流程
     * @param processInstId 流程实例ID
     * @param currWorkItemID 当前工作项ID
     * @param destWorkItemID 回退目的工作项ID
     * @param rollBackStrategy 回退策略类型，可为 "path" 或 "one_step"
     * @return 操作标识
     */
    @Transactional
    public boolean backProcessActivityByWorkItemId(Long processInstId, Long currWorkItemID, Long destWorkItemID, String rollBackStrategy) {
        // Stays false on every early return and on any exception; only a fully completed rollback
        // sets it true.
        boolean optFlag = false;
        try {
            // Null IDs end the call before any lookup, so no records are touched.
            if (currWorkItemID == null || destWorkItemID == null)
                return optFlag;
            //当前环节工作状态对象
            WfWorkItemModel currWfWorkItemModel = wFWorkItemModelService.getByWorkItemID(processInstId, currWorkItemID);
            //回退到目标环节工作状态对象
            WfWorkItemModel destWfWorkItemModel = wFWorkItemModelService.getByWorkItemID(processInstId, destWorkItemID);
            // A work item ID not found under processInstId yields false here.
            if (currWfWorkItemModel == null || destWfWorkItemModel == null)
                return optFlag;

            // The source is an activity instance taken from the current item, but the target is an
            // activity definition ID from the destination item, so the engine moves back to that
            // definition.
            long currentActInstId = currWfWorkItemModel.getActivityInstId();
            long currentProInstId = currWfWorkItemModel.getProcessInstId();
            String destActDefID = destWfWorkItemModel.getActivityDefId();
            long destProInstId = destWfWorkItemModel.getProcessInstId();
            int currentState = currWfWorkItemModel.getCurrentState();
            // Example: current item in process 100 and destination in process 101 gives false with
            // nothing changed.
            if (currentProInstId == destProInstId) { //先只支持同一流程回退
                // Work items in any other state skip all updates and the method returns false.
                if (currentState == ProcessWorkItemStateEnum.RUNNING.getStateNum()) {  //只有正在运行的工作项允许回退
                    if (ProcessConstants.PROCESS_BACK_PATH.equals(rollBackStrategy)) {  //路径驳回
                        // This update runs before the engine rollback; if backActivity throws, the
                        // transaction is rolled back and the method returns false.
                        wFWorkItemModelService.updateWorkItem(currWorkItemID, "back", "current");
                        // The same constant selects this branch and is passed to the engine as its
                        // strategy argument.
                        wfBackActivityManager.backActivity(currentActInstId, destActDefID, ProcessConstants.PROCESS_BACK_PATH);
                    } else if (ProcessConstants.PROCESS_BACK_ONE_STEP.equals(rollBackStrategy)) {  //单步跳转驳回
                        wFWorkItemModelService.updateWorkItem(currWorkItemID, "back", "current");
                        wfBackActivityManager.backActivity(currentActInstId, destActDefID, ProcessConstants.PROCESS_BACK_ONE_STEP);
                    }
                    //将已办列表中的记录设为不可用
                    WfOptMsgModel wfOptMsgModel = new WfOptMsgModel();
                    // The record to disable is matched by process instance ID and the current work
                    // item ID.
                    wfOptMsgModel.setProcessinstid(currentProInstId);
                    wfOptMsgModel.setWorkitemid(currWorkItemID);
                    wfOptMsgModel.setEnabled(false);
                    wFOptMsgModelService.updateByPInstIDAndWkID(wfOptMsgModel);
                    // Reached only after every earlier call returned without throwing.
                    optFlag = true;
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so callers only see false; the local
            // updates made before it are rolled back.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            BpsWorkFlowBusinessException.printException(e);
        }
        return optFlag;
    }
}
