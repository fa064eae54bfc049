/*
 * Moves a running process back from its current work item to an earlier target work item within a
 * single Spring transaction. Both items are loaded from local records and must belong to the same
 * process, and the current item must be RUNNING. Local work-item records are updated, the engine's
 * backActivity is called, and then the local opt-msg records are updated. Any exception marks the
 * transaction rollback-only and makes the method return false.
 */
package com.ralronix.boot.bps.process.operate;

import com.eos.workflow.api.IWFBackActivityManager;
import com.ralronix.boot.bps.constants.ProcessConstants;
import com.ralronix.boot.bps.enums.ProcessWorkItemStateEnum;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;
import com.ralronix.boot.wf.process.service.IActivityManagerService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("activityManagerService")
@Slf4j
public class WfActivityManager implements IActivityManagerService {


    @Autowired
    private IWfWorkItemModelService wFWorkItemModelService;
    @Autowired
    private IWfOptMsgModelService wFOptMsgModelService;
    @Autowired
    private IWFBackActivityManager wfBackActivityManager;


    @Override
    @Transactional
    public boolean backProcessActivityByWorkItemId(Long processInstId, Long currWorkItemID, Long destWorkItemID, String rollBackStrategy) {


        boolean optFlag = false;
        try {
            // Null IDs return false before any lookup or write.
            if (currWorkItemID == null || destWorkItemID == null) {
                return optFlag;
            }
            WfWorkItemModel currWfWorkItemModel = wFWorkItemModelService.getByWorkItemID(processInstId, currWorkItemID);
            WfWorkItemModel destWfWorkItemModel = wFWorkItemModelService.getByWorkItemID(processInstId, destWorkItemID);
            // If either work item is missing from local records, false is returned and nothing is
            // written.
            if (currWfWorkItemModel == null || destWfWorkItemModel == null) {
                return optFlag;
            }
            long currentActInstId = currWfWorkItemModel.getActivityInstId();
            long currentProInstId = currWfWorkItemModel.getProcessInstId();
            String destActDefID = destWfWorkItemModel.getActivityDefId();
            long destProInstId = destWfWorkItemModel.getProcessInstId();
            int currentState = currWfWorkItemModel.getCurrentState();
            // Work items from different process instances give false without any change.
            if (currentProInstId == destProInstId) {
                // A current item not in the RUNNING state falls through with optFlag still false
                // and nothing written.
                if (currentState == ProcessWorkItemStateEnum.RUNNING.getStateNum()) {
                    if (rollBackStrategy.equals(ProcessConstants.PROCESS_BACK_PATH)) {
                        // Local work-item records are changed before the engine call. If
                        // backActivity throws, the transaction is rolled back and the method
                        // returns false.
                        wFWorkItemModelService.updateWorkItem(destWorkItemID, "back", "target");
                        wFWorkItemModelService.updateWorkItemByProInsIdWorkItemId(processInstId, destWorkItemID);
                        wfBackActivityManager.backActivity(currentActInstId, destActDefID, rollBackStrategy);
                    } else {
                        // If rollBackStrategy matches neither constant, no work item is changed
                        // and the engine is not called, yet the opt-msg update below still runs
                        // and true is returned. A null strategy throws at the first equals and
                        // ends in the catch.
                        if (rollBackStrategy.equals(ProcessConstants.PROCESS_BACK_ONE_STEP)) {
                            wFWorkItemModelService.updateWorkItem(destWorkItemID, "back", "target");
                            wFWorkItemModelService.updateWorkItemByProInsIdWorkItemId(processInstId, destWorkItemID);
                            wfBackActivityManager.backActivity(currentActInstId, destActDefID, ProcessConstants.PROCESS_BACK_ONE_STEP);
                        }
                    }
                    wFOptMsgModelService.updateOptMsgByProInsIdWorkItemId(processInstId, destWorkItemID);
                    optFlag = true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // The exception is swallowed, so the transaction must be marked here or the proxy
            // would commit the earlier writes. This call needs an active transaction, which exists
            // only when the method is invoked through the Spring proxy.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            BpsWorkFlowBusinessException.printException(e);
        }
        return optFlag;
    }
}
