/*
 * Declares the service contract for WfOptMsgModel rows on top of ILogicService. It covers creating
 * them from WFOptMsg values for a work item, updating titles and state, deleting by process
 * instance, and querying by process instance, root process instance or work item.
 */
package com.ralronix.boot.bps.process.listener.service;

import com.eos.workflow.data.WFOptMsg;
import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;

import java.util.List;
import java.util.Map;

public interface IWfOptMsgModelService extends ILogicService<WfOptMsgModel, String> {

    /**
     * Receives a list of WFOptMsg values together with a WfWorkItemModel, so one call can create
     * several rows.
     */
    void create(String processObjectType, String producer, String pmInsId, String active, List<WFOptMsg> optmsgs, WfWorkItemModel workItemModel);

    int updateByPInstIDAndWkID(WfOptMsgModel optMsg);

    void updateTitleByProInstID(Long procInstId, String subject);

    void deleteByProInstID(Long procInstId);

    List<WfOptMsgModel> getByProInsIdOptMsgs(Long rootProcInstId);

    /**
     * Returns each row as a String-keyed map rather than an entity, selected by the criteria in
     * whereParams.
     */
    List<Map<String, Object>> queryProcessOptMsgDataMap(Map<String, Object> whereParams);

    List<WfOptMsgModel> getByProcessinstid(Long procInstId);

    // 子流程
    List<WfOptMsgModel> getByProInsIdOptMsgsSubFlow(Long rootProcInstId);

    int updateOptMsgtateByProInstId(Long procInstId) throws BpsWorkFlowBusinessRuntimeException;

    WfOptMsgModel getOneData(Long procInstId, Long workitemid) throws BpsWorkFlowBusinessRuntimeException;


    int updateOptMsgByProInsIdWorkItemId(Long procInstId, Long workItemId) throws BpsWorkFlowBusinessRuntimeException;
}
