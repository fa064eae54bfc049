/*
 * Declares the local store of work-item rows kept beside the engine's work items. Rows are written
 * either from long lists of string parameters or straight from the engine's WFWorkItem. They are
 * then read, retitled, disabled or moved to a new state by process instance, activity definition,
 * participant or work-item id. Several finders return raw lists or maps, so callers cast or read
 * keys themselves.
 */
package com.ralronix.boot.bps.process.listener.service;

import com.eos.workflow.data.WFWorkItem;
import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import java.util.List;
import java.util.Map;

/**
 * Local work-item rows kept beside the engine's work items.
 */
public interface IWfWorkItemModelService extends ILogicService<WfWorkItemModel, String> {

    /**
     * Takes every engine value as a string, together with the receipt's title, id and code, the
     * acting user's code, the ActBusinessStatus the item belongs to and an app code.
     */
    int created(String workItemID, String workItemName, String workItemDesc, String currentState, String participant, String partiName, String priority, String isTimeOut, String createTime, String startTime, String endTime, String finalTime, String remindTime, String actionURL, String rootProcessInstID, String processInstID, String processInstName, String activityInstID, String activityInstName, String processDefID, String processDefName, String processChName, String activityDefID, String assistant, String bizState, String allowAgent, String urlType, String catalogUUID, String catalogName, String title, String receiptId, String code, String currentUserCode, ActBusinessStatus actBusinessStatus, String appCode);

    /**
     * Takes the engine's WFWorkItem in place of the separate value strings; the receipt fields,
     * user and app code are passed beside it.
     */
    int createdListener(WFWorkItem nextWfWorkItem, String title, String receiptId, String code, String currentUserCode, String appCode);

    /**
     * Unlike created, it carries no title, receipt id or receipt code, so those columns are not
     * among the values passed in.
     */
    int updateByWorkItemID(String workItemID, String workItemName, String workItemDesc, String currentState, String participant, String partiName, String priority, String isTimeOut, String createTime, String startTime, String endTime, String finalTime, String remindTime, String actionURL, String rootProcessInstID, String processInstID, String processInstName, String activityInstID, String activityInstName, String processDefID, String processDefName, String processChName, String activityDefID, String assistant, String bizState, String allowAgent, String urlType, String catalogUUID, String catalogName, String currentUserCode, ActBusinessStatus actBusinessStatus, String appCode);

    int updateByWorkItemIdListener(WFWorkItem curWfWorkItem, String currentUserCode, String appCode);

    /**
     * Two lookups by work-item id: this one also takes the process instance id, and the next takes
     * only the work-item id.
     */
    WfWorkItemModel getByWorkItemID(Long processInstId, Long workItemID);

    WfWorkItemModel getByWorkItemID(Long workItemID);

    int deleteByProInsId(Long processInstID);

    void updateTitleByProInstID(Long processInstID, String title);

    WfWorkItemModel getByProInstIdAAndAInstId(Long processInstID, String activityDefID);

    /**
     * The finders that take a primitive long id cannot be given null, unlike the Long-based ones.
     */
    List<WfWorkItemModel> queryWorkTtemDataByProInsId(long processInsId);

    List<Map<String, Object>> queryWorkITtemDataMap(Map<String, Object> paramMap);

    WfWorkItemModel queryTodoByParticipantAndProInsId(Long processInstId, String participant);

    List<WfWorkItemModel> queryAredayTodoByParticipantAndProInsId(Long processInstId, String assistant);

    WfWorkItemModel queryMyCreateByParticipantAndProInsId(Long processInstId);

    int updateEnabledByProInsIdAndActivityDefId(Long processInstId, String activityDefId);

    List<?> queryWorkTtemDataByProInsIdSubFlow(long parentProcessInsId);

    List<Long> queryWorkTtemDataByProInsIdSubFlowLong(long parentProcessInsId);

    List<WfWorkItemModel> getByProcessInstId(long processInsId);

    List<WfWorkItemModel> queryAllByCurrentStateAndeAndEnabledNative();

    List<WfWorkItemModel> queryRunningStateWorkItemData(Long processInstId, int currentState, Boolean enabled);

    List<WfWorkItemModel> queryRunningStateWorkItemByWorkItemId(Long workItemId, int currentState);

    int updateWorkItem(Long workItemId, String operator, String workFlag) throws BpsWorkFlowBusinessRuntimeException;

    /**
     * WfProcessInstModelService calls this with the operator strings cancel and terminate when it
     * cancels or terminates an instance.
     */
    int updateWorkItemStateByProInstId(Long processInstId, String operator) throws BpsWorkFlowBusinessRuntimeException;

    /**
     * Returns engine ids as Long for the given user and instance.
     */
    List<Long> queryProcessInstactIds(String currentUser, Long processInstId);

    List<?> queryWorkItems(long processInstId, long workItemId);

    int updateWorkItemByProInsIdWorkItemId(Long processInstId, Long workItemId);

    List<WfWorkItemModel> queryWorkItemByProInstIdAndAcdefIdAndParticipant(Long processInstId, String activityDefId, String participant);
}
