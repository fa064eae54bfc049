/*
 * Extends IGenericService keyed by the String id, so findById, insert and update come with it, and
 * adds listener-style writes, lookups and state updates on business status rows. The listener
 * methods take every engine value as a String and return an int; several lookups declare
 * BpsWorkFlowBusinessRuntimeException.
 */
package com.ralronix.boot.bps.process.bussiness.service;

import com.eos.workflow.data.WFWorkItem;
import com.ralronix.boot.base.service.IGenericService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import java.util.List;

/**
 * Business status of each process instance: one act_business_status row per process.
 */
public interface IActBusinessStatusService extends IGenericService<ActBusinessStatus, String> {

    /**
     * All 25 parameters are Strings passed by position, so a swapped argument still compiles;
     * updateListenerByProcess takes the same values in the same order.
     */
    int createListener(String processInstID, String processInstName, String processInstDesc, String creator, String owner, String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime, String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum, String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName, String receipTitle, String receiptId, String receipCode, String currentUserCode);

    /**
     * Takes 29 work item values, again all Strings, from workItemID to rootProcessInstID; callers
     * must keep this exact order.
     */
    int updateListener(String workItemID, String workItemName, String workItemDesc, String currentState, String participant, String priority, String isTimeOut, String createTime, String startTime, String endTime, String finalTime, String remindTime, String actionURL, String processInstID, String processInstName, String activityInstID, String activityInstName, String processDefID, String processDefName, String processChName, String activityDefID, String assistant, String bizState, String allowAgent, String urlType, String catalogUUID, String catalogName, String currentUserCode, String rootProcessInstID);

    /**
     * Takes the engine's WFWorkItem object instead of its values as separate strings, plus the
     * process instance id as text.
     */
    int updateActBusinessStatusListener(WFWorkItem curWfWorkItem, String processInstId);

    /**
     * Keyed by the numeric process instance id; queryActBusinessStatusByPmInstId takes a String
     * pmInsId instead.
     */
    ActBusinessStatus getByProcessInst(Long processInstID);

    int updateListenerByProcess(String processInstID, String processInstName, String processInstDesc, String creator, String owner, String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime, String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum, String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName, String title, String receiptId, String code, String currentUserCode);

    void deletActBusinessStatusData(ActBusinessStatus actBusinessStatus);

    int updateActBusDataByProInsId(Long processInstID);

    /**
     * Unlike updateActBusDataByProInsId, this one also takes an operator and declares
     * BpsWorkFlowBusinessRuntimeException.
     */
    int updateActBusinessStateByProInstId(Long processInstID, String operator) throws BpsWorkFlowBusinessRuntimeException;

    List<ActBusinessStatus> getByParentProcId(Long parentProcessInstID) throws BpsWorkFlowBusinessRuntimeException;

    /**
     * Keyed by businessKey, the same value queryByBusinessKeyAAndEnabled combines with an enabled
     * flag.
     */
    int updateTitleByBusinessKey(String businessKey, String title);

    ActBusinessStatus queryByBusinessKeyAAndEnabled(String businessKey, Boolean enabled) throws BpsWorkFlowBusinessRuntimeException;

    ActBusinessStatus queryActBusinessStatusByPmInstId(String pmInsId) throws BpsWorkFlowBusinessRuntimeException;
}
