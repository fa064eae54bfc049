/*
 * Declares writing, reading and clearing approval opinions: by a work-item map, by process
 * instance, or across a parent's sub-flows.
 */
package com.ralronix.boot.wf.process.service;

import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import java.util.List;
import java.util.Map;

/**
 * Approval opinions of process instances.
 */
public interface IWfOptMsgService {

    /**
     * The map carries the opinion's fields; the implementation defines its keys.
     */
    int submitApprovalMsg(Map<String, Object> workItemMsg);

    List<?> queryComments(Map<String, Object> queryParam);

    List<WfOptMsgModel> getByProInsIdOptMsgs(Long processInId) throws BpsWorkFlowBusinessRuntimeException;

    List<Map<String, Object>> queryProcessOptMsgDataMap(Map<String, Object> paramMap) throws BpsWorkFlowBusinessRuntimeException;

    List<?> getByProInsIdOptMsgsSubFlow(Long parentProcessInId) throws BpsWorkFlowBusinessRuntimeException;

    int deleteLocalDataByProInsId(long processInstID);

    /**
     * Finds one opinion by instance and work item together.
     */
    WfOptMsgModel getOneData(Long processInId, Long workItemId);

    WfOptMsgModel updateWorkOptMstInfo(Map<String, Object> workItemMsg);

    int updateOptMsgByProInsIdWorkItemId(Long processInstId, Long workItemId);
}
