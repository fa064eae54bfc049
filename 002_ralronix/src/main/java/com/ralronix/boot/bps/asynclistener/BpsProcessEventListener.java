/*
 * Records the start of a workflow process instance. It unpacks a listener map holding an event
 * type, a map of receipt fields and the engine's process instance, then turns the instance's
 * fields into strings. Only for the "processStart" event does it store a process-instance record
 * and then a business-status record, through two injected services. Both services receive the same
 * 25 values in the same order, so the two records describe one instance. Any exception, including
 * one from a missing map entry, is caught and passed to
 * BpsWorkFlowBusinessException.printException rather than rethrown.
 */
package com.ralronix.boot.bps.asynclistener;

import com.eos.workflow.api.IWFWorkItemManager;
import com.eos.workflow.data.WFProcessInst;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * Description: 本类用于处理流程启动的监听参数，保存流程实例及业务状态信息
 */
@Slf4j
@Component
public class BpsProcessEventListener {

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
     * Expects the keys "operatorType" (a String), "param" (a Map of receipt fields) and
     * "wfProcessInst". A value of the wrong type throws ClassCastException, which the catch at the
     * end absorbs. ret only ever holds the result of the most recent service call.
     */
    public void placeProcessListenerNotice(Map<String, Object> paramListener) {
        int ret = 0;
        try {
            //接收监听参数，其中operatorType为参数中的事件类型
            String operatorType = (String) paramListener.get("operatorType");
            Map<String, Object> param = (Map<String, Object>) paramListener.get("param");
            //获取流程实例信息
            WFProcessInst wfProcessInst = (WFProcessInst) paramListener.get("wfProcessInst");
            // String.valueOf turns numeric engine values into text, so an ID of 1001 becomes
            // "1001". The services below take every value as a String, while the plain String
            // getters pass their values through unchanged, nulls included.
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
            // Receipt fields are read under the keys "title", "receiptId", "code",
            // "currentUserCode" and "appCode". A missing key yields null, which is handed to the
            // services as it is.
            String receiptId = (String) param.get("receiptId");
            String receiptCode = (String) param.get("code");
            String currentUserCode = (String) param.get("currentUserCode");
            String appCode = (String) param.get("appCode");

            // Every other operatorType is ignored. The fields above are read before this check, so
            // a missing wfProcessInst or param throws even for an event that would be skipped.
            if ("processStart".equals(operatorType)) {
                //1、新增流程实例监听
                ret = wFProcessInstModelService.start(processInstID, processInstName, processInstDesc, creator, owner,
                        currentState, createTime, startTime, endTime, finalTime, remindTime, parentProcID,
                        parentActID, processDefID, isTimeOut, timeOutNum, timeOutNumDesc, updateVersion, processDefName,
                        catalogUUID, catalogName, receiptTitle, receiptId, receiptCode, currentUserCode);
                //2、同时向act模块传送状态消息
                ret = statusService.createListener(processInstID, processInstName, processInstDesc, creator,
                        owner, currentState, createTime, startTime, endTime, finalTime, remindTime, parentProcID,
                        parentActID, processDefID, isTimeOut, timeOutNum, timeOutNumDesc, updateVersion, processDefName,
                        catalogUUID, catalogName, receiptTitle, receiptId, receiptCode, currentUserCode);
                // Only the business-status service's result is logged, because the second call
                // overwrote ret.
                log.debug("Class:{} Ret:{}", this.getClass().getName(), ret);
            }
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
    }
}
