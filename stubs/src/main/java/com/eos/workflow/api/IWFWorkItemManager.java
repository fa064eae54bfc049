/*
 * Declares work item calls: finishing, next and detail queries, approval messages, reassignment,
 * renaming the process instance, and listing by activity instance.
 */
package com.eos.workflow.api;

import com.eos.workflow.data.WFOptMsg;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.PageCond;
import com.primeton.workflow.api.WFServiceException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFWorkItemManager {

    void finishWorkItemWithRelativeData(long workItemID, Map<String, Object> relativeData, boolean transactionSpan) throws WFServiceException;

    void finishWorkItem(long workItemID, boolean transactionSpan) throws WFServiceException;

    List<WFWorkItem> queryNextWorkItemsByWorkItemID(long workItemID, boolean onlyManual) throws WFServiceException;

    WFWorkItem queryWorkItemDetail(long workItemID) throws WFServiceException;

    List<WFOptMsg> getApprovalMsgByTaskID(long workItemID, PageCond pageCond) throws WFServiceException;

    void addApprovalMsg(long workItemID, String approvalMsg) throws WFServiceException;

    void reassignWorkItemEx(long workItemID, WFParticipant[] participants) throws WFServiceException;

    int modifyProcessInstName(long workItemID, String processInstName) throws WFServiceException;

    List<WFWorkItem> queryWorkItemsByActivityInstID(long activityInstID, PageCond pageCond) throws WFServiceException;
}
