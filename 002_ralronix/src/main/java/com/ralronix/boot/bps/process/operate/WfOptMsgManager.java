/*
 * Serves process opinion (opt-msg) records through IWfOptMsgService, mostly by delegating to
 * IWfOptMsgModelService. getByProInsIdOptMsgs first loads the process instance to pick one of two
 * queries, then rewrites each record's producerName as org\name\position. It takes the org and
 * position data from the user directory through UumsSysUserinfoApi. The query methods turn any
 * failure into a BpsWorkFlowBusinessRuntimeException with a fixed message. The update, delete and
 * single-record methods print the failure and return 0, null or the locally built model.
 */
package com.ralronix.boot.bps.process.operate;

import com.google.common.collect.Lists;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.security.SimpleOrg;
import com.ralronix.boot.security.SimplePosition;
import com.ralronix.boot.security.SimpleUser;
import com.ralronix.boot.uums.api.user.UumsSysUserinfoApi;
import com.ralronix.boot.wf.process.service.IWfOptMsgService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("wfOptMsgManager")
@Slf4j
public class WfOptMsgManager implements IWfOptMsgService {


    @Autowired
    private IWfOptMsgModelService wfOptMsgModelService;
    @Autowired
    private IWfProcessInstModelService wfProcessInstModelService;
    @Autowired
    private UumsSysUserinfoApi uumsSysUserinfoApi;

    @Override
    public int submitApprovalMsg(Map<String, Object> workItemMsg) {
        return 0;
    }

    @Override
    public List<?> queryComments(Map<String, Object> queryParam) {
        return null;
    }

    /**
     * Throws if any step fails, including a producer whose user has no orgs or no positions.
     */
    @Override
    public List<WfOptMsgModel> getByProInsIdOptMsgs(Long processInId) throws BpsWorkFlowBusinessRuntimeException {
        List<WfOptMsgModel> wfOptMsgModelList = Lists.newArrayList();
        try {
            boolean flag = false;
            WFProcessInstModel wfProcessInstModel = wfProcessInstModelService.getByProcessInst(processInId);
            long parentProcessInstId = wfProcessInstModel.getParentProcId();
            // A parentProcId other than 0 selects getByProInsIdOptMsgs, and 0 selects
            // getByProInsIdOptMsgsSubFlow. If getByProcessInst returns null, this line throws and
            // the method throws.
            if (parentProcessInstId != 0) {
                flag = true;
            }
            if (flag) {
                wfOptMsgModelList = wfOptMsgModelService.getByProInsIdOptMsgs(processInId);
            } else {
                wfOptMsgModelList = wfOptMsgModelService.getByProInsIdOptMsgsSubFlow(processInId);
            }
            int count = wfOptMsgModelList.size();
            for (int i = 0; i < count; i++) {
                WfOptMsgModel wfOptMsgModel = wfOptMsgModelList.get(i);
                String producer = wfOptMsgModel.getProducer();
                // 获取用户信息
                SimpleUser simpleUser = uumsSysUserinfoApi.findByUsername(producer, "BPSAPP");
                // Example: first org display name "Sales", producerName "clerk01" and first
                // position "Manager" give "Sales\clerk01\Manager".
                StringBuilder partiNameStr = new StringBuilder();
                // The collections are copied into lists so the first element can be taken by
                // index; which one comes first follows the iteration order of the collection
                // getAuthOrgs returns. A null user throws here.
                List<SimpleOrg> simpleOrgList = new ArrayList<SimpleOrg>(simpleUser.getAuthOrgs());
                // The Java literal "\\" is a single backslash separator.
                partiNameStr.append(simpleOrgList.get(0).getDisplayName()).append("\\").append(wfOptMsgModel.getProducerName());
                List<SimplePosition> simplePositionList = new ArrayList<SimplePosition>(simpleUser.getAuthPositions());
                partiNameStr.append("\\").append(simplePositionList.get(0).getPositionName());
                // Each record is changed in place, and the same list is returned.
                wfOptMsgModel.setProducerName(partiNameStr.toString());
            }
            return wfOptMsgModelList;
        } catch (Exception e) {
            // The new exception carries only this fixed message; the caught exception is not
            // attached to it.
            throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
        }
    }

    @Override
    public List<Map<String, Object>> queryProcessOptMsgDataMap(Map<String, Object> paramMap) throws BpsWorkFlowBusinessRuntimeException {
        try {
            return wfOptMsgModelService.queryProcessOptMsgDataMap(paramMap);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query Process Msg data failure!");
        }
    }


    @Override
    public List<?> getByProInsIdOptMsgsSubFlow(Long parentProcessInId) throws BpsWorkFlowBusinessRuntimeException {
        try {
            return wfOptMsgModelService.getByProInsIdOptMsgsSubFlow(parentProcessInId);
        } catch (Exception e) {
            throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
        }
    }

    @Override
    public int deleteLocalDataByProInsId(long processInstID) {

        int ret = 0;

        try {
            // 1 is returned whenever the call does not throw, including when no rows exist for the
            // process.
            wfOptMsgModelService.deleteByProInstID(processInstID);
            ret = 1;
        } catch (Exception e) {
            ret = 0;
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }

    @Override
    public WfOptMsgModel getOneData(Long processInId, Long workItemId) {

        WfOptMsgModel wfOptMsgModel = null;

        try {
            // Null is returned both when the service finds nothing and when it throws.
            wfOptMsgModel = wfOptMsgModelService.getOneData(processInId, workItemId);
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }
        return wfOptMsgModel;
    }

    @Override
    public WfOptMsgModel updateWorkOptMstInfo(Map<String, Object> workItemMsg) {
        // If any step below throws, this locally filled model is returned instead of null, so the
        // return value does not show failure. Missing map keys leave fields null, and a non-String
        // value throws ClassCastException.
        WfOptMsgModel wfOptMsgModel = new WfOptMsgModel();

        try {
            wfOptMsgModel.setId((String) workItemMsg.get("id"));
            wfOptMsgModel.setProducer((String) workItemMsg.get("producer"));
            wfOptMsgModel.setProducerName((String) workItemMsg.get("producerName"));
            wfOptMsgModel.setContent((String) workItemMsg.get("content"));
            // On success, the model the service returns replaces the locally built one.
            wfOptMsgModel = wfOptMsgModelService.update(wfOptMsgModel);

        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
        }

        return wfOptMsgModel;
    }

    @Override
    public int updateOptMsgByProInsIdWorkItemId(Long processInstId, Long workItemId) {

        int ret = 0;
        try {
            // The service's count is returned as is, and a failure also gives 0.
            ret = wfOptMsgModelService.updateOptMsgByProInsIdWorkItemId(processInstId, workItemId);
        } catch (Exception e) {
            ret = 0;
            BpsWorkFlowBusinessException.printException(e);
        }
        return ret;
    }
}
