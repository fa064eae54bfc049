/*
 * Handles a work item being completed and the flow moving on. For the "workItemStart" event it
 * refreshes the stored process-instance and business-status records, stores the current work item
 * and any next one, and updates the current item. It then saves the approval opinions and
 * publishes ActBusinessStatus objects as Spring application events. When a next item exists, one
 * status object is published with WORK_LISTENER_CREATED before a freshly read one is published
 * with WORK_LISTENER_COMPLETED, so the creation event always precedes the completion event.
 * Exceptions are caught and passed to printException, which stops the remaining steps without
 * rethrowing.
 */
package com.ralronix.boot.bps.asynclistener;

import com.eos.workflow.api.IWFWorkItemManager;
import com.eos.workflow.data.WFOptMsg;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.ralronix.boot.bps.constants.ProcessConstants;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * Description: 本类用于处理工作项流转的监听参数，保存相关信息后发布业务状态事件
 */
@Slf4j
@Component
public class BpsProcessWorkItemEventListener {

    @Autowired
    private IWfProcessInstModelService wFProcessInstModelService;

    @Autowired
    private IActBusinessStatusService statusService;

    @Autowired
    private IWfWorkItemModelService wFWorkItemModelService;

    @Autowired
    private IWfOptMsgModelService wFOptMsgModelService;

    @Autowired
    private IWFWorkItemManager wfWorkItemManage;

    @Autowired
    private ApplicationEventPublisher publisher;  //发布事件

    /**
     * Uses the same listener map as the process-start handler, plus "nextWfWorkItem",
     * "curWfWorkItem" and "optMsgList" for this event. nextWfWorkItem may be null, in which case
     * no CREATED event is published. curWfWorkItem must be present, because its getters are called
     * unconditionally.
     */
    public void placeProcessListenerNotice(Map<String, Object> paramListener) {
        int ret = 0;
        try {
            //接收监听参数，其中operatorType为参数中的事件类型
            String operatorType = (String) paramListener.get("operatorType");
            Map<String, Object> param = (Map<String, Object>) paramListener.get("param");
            //获取流程实例信息
            WFProcessInst wfProcessInst = (WFProcessInst) paramListener.get("wfProcessInst");
            // processInstID is later parsed back with Long.parseLong. For example, 7 becomes "7"
            // here and 7L there, so an ID that turns into non-numeric text would throw
            // NumberFormatException.
            String processInstID = String.valueOf(wfProcessInst.getProcessInstID());
            String processInstName = wfProcessInst.getProcessInstName();
            String processInstDesc = wfProcessInst.getProcessInstDesc();
            String creator = wfProcessInst.getCreator();
            String owner = wfProcessInst.getOwner();
            String currentState = String.valueOf(wfProcessInst.getCurrentState());
            String createTime = wfProcessInst.getCreateTime();
            String startTime = wfProcessInst.getStartTime();
            String endTime = wfProcessInst.getEndTime();
            String finalTime = wfProcessInst.getFinalTime();
            String remindTime = wfProcessInst.getRemindTime();
            String parentProcID = String.valueOf(wfProcessInst.getParentProcID());
            String parentActID = String.valueOf(wfProcessInst.getParentActID());
            String processDefID = String.valueOf(wfProcessInst.getProcessDefID());
            String isTimeOut = wfProcessInst.getIsTimeOut();
            String timeOutNum = String.valueOf(wfProcessInst.getTimeOutNum());
            String timeOutNumDesc = wfProcessInst.getTimeOutNumDesc();
            String updateVersion = wfProcessInst.getUpdateVersion();
            String processDefName = wfProcessInst.getProcessDefName();
            String catalogUUID = wfProcessInst.getCatalogUUID();
            String catalogName = wfProcessInst.getCatalogName();
            //获取单据部分信息
            String receiptTitle = (String) param.get("title");
            // Receipt fields are looked up by the same keys as at process start, and a missing key
            // gives null. appCode is also passed to the work-item service below.
            String receiptId = (String) param.get("receiptId");
            String receiptCode = (String) param.get("code");
            String currentUserCode = (String) param.get("currentUserCode");
            String appCode = (String) param.get("appCode");


            // Any other operatorType leaves the stored records untouched and publishes nothing.
            if ("workItemStart".equals(operatorType)) {
                WFWorkItem nextWfWorkItem = (WFWorkItem) paramListener.get("nextWfWorkItem");
                WFWorkItem curWfWorkItem = (WFWorkItem) paramListener.get("curWfWorkItem");
                List<WFOptMsg> optMsgList = (List<WFOptMsg>) paramListener.get("optMsgList");
                //1、修改流程实例监听
                ret = wFProcessInstModelService.updateListenerByProcess(processInstID, processInstName, processInstDesc,
                        creator, owner, currentState, createTime, startTime, endTime, finalTime, remindTime, parentProcID,
                        parentActID, processDefID, isTimeOut, timeOutNum, timeOutNumDesc, updateVersion, processDefName,
                        catalogUUID, catalogName, receiptTitle, receiptId, receiptCode, currentUserCode);
                // The business-status record is refreshed with exactly the values just written to
                // the process-instance record, so both reflect the same engine state before any
                // work-item step runs.
                ret = statusService.updateListenerByProcess(processInstID, processInstName, processInstDesc, creator,
                        owner, currentState, createTime, startTime, endTime, finalTime, remindTime, parentProcID,
                        parentActID, processDefID, isTimeOut, timeOutNum, timeOutNumDesc, updateVersion, processDefName,
                        catalogUUID, catalogName, receiptTitle, receiptId, receiptCode, currentUserCode);
                // ret here holds only the business-status update's result.
                log.debug("Class:{} Ret:{}", this.getClass().getName(), ret);

                //先调用返回业务状态表实体类，然后给新的workItemId和新的activityDefId赋值，用于最后发布
                ActBusinessStatus businessStatus = statusService.getByProcessInst(Long.parseLong(processInstID));
                //2、对当前工作项和下一工作项进行插入数据操作
                ret = wFWorkItemModelService.createdListener(curWfWorkItem, receiptTitle, receiptId, receiptCode, currentUserCode, appCode);
                // The current item is always stored first. Only when a next item exists is the
                // status object pointed at that item's workItemId and activityDefId, the item
                // stored, and a CREATED event published that carries the next item's participant.
                if (nextWfWorkItem != null) {
                    businessStatus.setWorkItemId(nextWfWorkItem.getWorkItemID());
                    businessStatus.setActivityDefId(nextWfWorkItem.getActivityDefID());
                    ret = wFWorkItemModelService.createdListener(nextWfWorkItem, receiptTitle, receiptId, receiptCode, currentUserCode, appCode);
                    //只进行了节点的流转而未进行结束
                    businessStatus.setParticipant(nextWfWorkItem.getParticipant());
                    // This operatorType tells event listeners that the publication concerns the
                    // newly created next item, not the completed one.
                    businessStatus.setOperatorType(ProcessConstants.WORK_LISTENER_CREATED);
                    //发布事件
                    publisher.publishEvent(businessStatus);
                }

                //重新获取业务状态表实体类，然后给当前的workItemId和activityDefId赋值，用于最后发布
                Long curWorkItemId = curWfWorkItem.getWorkItemID();
                // The activity instance ID is converted to text for the opinion record built
                // below.
                String curActivityInstId = String.valueOf(curWfWorkItem.getActivityInstID());
                // The record is read again instead of reusing the object already published, then
                // pointed at the current item. It is read before the step 3 updates, and only
                // workItemId, activityDefId, participant and operatorType are set on it
                // afterwards.
                businessStatus = statusService.getByProcessInst(Long.parseLong(processInstID));
                businessStatus.setWorkItemId(curWorkItemId);
                businessStatus.setActivityDefId(curWfWorkItem.getActivityDefID());
                //3、更新当前工作项
                ret = wFWorkItemModelService.updateByWorkItemIdListener(curWfWorkItem, currentUserCode, appCode);
                // The business-status record is updated from the same current item, located by the
                // process instance ID string.
                ret = statusService.updateActBusinessStatusListener(curWfWorkItem, processInstID);
                //新增审批意见数据
                WfWorkItemModel wFWorkItemModel = wFWorkItemModelService.getByWorkItemID(curWorkItemId);
                wFOptMsgModelService.create(processDefID, processInstID, curActivityInstId, String.valueOf(curWorkItemId), optMsgList, wFWorkItemModel);

                businessStatus.setParticipant(curWfWorkItem.getParticipant());
                // COMPLETED marks the end of the current item. It is published on every
                // workItemStart event, after the CREATED event when both occur.
                businessStatus.setOperatorType(ProcessConstants.WORK_LISTENER_COMPLETED);
                //发布事件
                publisher.publishEvent(businessStatus);
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
    }
}
