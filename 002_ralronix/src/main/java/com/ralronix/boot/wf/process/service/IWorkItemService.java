/*
 * Declares the work-item operations callers use, and the reads and disabling of the local
 * work-item rows. The operations are finishing with or without relative data, submitting an
 * opinion, reassigning, claiming and ending a process.
 */
package com.ralronix.boot.wf.process.service;

import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import java.util.List;
import java.util.Map;

/**
 * Work items: finishing, approval messages, reassigning and the local trace rows.
 */
public interface IWorkItemService {

    /**
     * Takes the work-item id as a primitive long and returns a long, whereas
     * finishWorkTaskWithRelativeData takes only a map and returns an int.
     */
    long finishWorkItemWithRelativeData(long workItemId, Map<String, Object> param, boolean transactionSpan);

    int finishWorkTaskWithRelativeData(Map<String, Object> param);

    int submitApprovalMsg(long workItemId, String approvalMsg);

    int reassignWorkItem(long workItemId, List<Object> reassignUsers);

    Object getByProInstIdAAndAInstId(Long processInstID, String activityDefID) throws BpsWorkFlowBusinessRuntimeException;

    List<WfWorkItemModel> queryWorkTtemDataByProInsId(long processInsId) throws BpsWorkFlowBusinessRuntimeException;

    List<WfWorkItemModel> queryWorkItems(long processInstId, long workItemId);

    List<Map<String, Object>> queryWorkITtemDataMap(Map<String, Object> paramMap);

    List<?> queryWorkTtemDataByProInsIdSubFlow(long parentProcessInsId);

    int deleteByProInsId(Long processInstID) throws BpsWorkFlowBusinessRuntimeException;

    int updateEnabledByProInsIdAndActivityDefId(Long processInstId, String activityDefId);

    void finishWorkItem(long workItemID, boolean transactionSpan);

    WfWorkItemModel getWorkItemByWorkItemId(Long processInstId, Long workItemId);

    WfWorkItemModel getWorkItemByWorkItemId(Long workItemId);

    int updateOptMsgByProInsIdWorkItemId(Long processInstId, Long workItemId);

    /**
     * claim takes string ids, unlike the numeric work-item ids elsewhere in this interface.
     */
    int claim(String taskId, String userId);

    void endProcess(Map<String, Object> processParam);

    List<WfWorkItemModel> queryAllByCurrentStateAndeAndEnabledNative();

    WfWorkItemModel updateWorkItemInfo(Map<String, Object> workItem);

    List<?> queryPorcessWorkTask(Map<String, Object> queryParam);
}
