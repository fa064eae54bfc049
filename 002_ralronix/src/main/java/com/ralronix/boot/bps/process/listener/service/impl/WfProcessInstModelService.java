/*
 * Keeps the local process-instance rows in step with the engine. start and updateListenerByProcess
 * both go through the private save, which parses the engine's string values into the entity,
 * enables it and stores it through the mapper, turning any failure into 0. Cancel and terminate
 * first call the work-item and business-status services and then update this table, in a fixed
 * order. The finders, the title update and delete pass straight to the mapper.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.mapper.WfProcessInstModelMapper;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程实例信息操作服务类
 */
@Service("wfProcessInstModelService")
public class WfProcessInstModelService extends LogicService<WFProcessInstModel, String> implements IWfProcessInstModelService {

    /**
     * Same mapper object the constructor hands to LogicService, kept with its own type so the
     * listener-specific queries can be called.
     */
    private WfProcessInstModelMapper wfProcessInstModelMapper;

    /**
     * Services for the neighbouring tables that cancel and terminate update along with this one.
     */
    @Autowired
    private IWfWorkItemModelService wfWorkItemModelService;

    @Autowired
    private IActBusinessStatusService actBusinessStatusService;

    @Autowired
    private IWfOptMsgModelService wfOptMsgModelService;

    @Autowired
    public WfProcessInstModelService(WfProcessInstModelMapper mapper) {
        // The base class gets the mapper first; the field then points at the same object, so
        // generic and specific calls use one store.
        super(mapper);
        this.wfProcessInstModelMapper = mapper;
    }

    @Override
    public int start(String processInstID, String processInstName, String processInstDesc, String creator, String owner,
                     String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime,
                     String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum,
                     String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName,
                     String title, String receiptId, String code, String currentUserCode) {
        // A fresh entity carries no id, so the mapper's save stores it as a new row.
        return save(new WFProcessInstModel(), processInstID, processInstName, processInstDesc, creator, owner, currentState,
                createTime, startTime, endTime, finalTime, remindTime, parentProcID, parentActID, processDefID, isTimeOut, timeOutNum,
                timeOutNumDesc, updateVersion, processDefName, catalogUUID, catalogName, title, receiptId, code, currentUserCode);
    }

    @Override
    public int updateListenerByProcess(String processInstID, String processInstName, String processInstDesc, String creator, String owner,
                                       String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime,
                                       String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum,
                                       String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName,
                                       String title, String receiptId, String code, String currentUserCode) {
        // processInstID is parsed here, outside save's try, so a non-numeric or null id throws
        // NumberFormatException to the caller instead of returning 0.
        WFProcessInstModel model = wfProcessInstModelMapper.getByProcessInstId(Long.parseLong(processInstID));
        // An existing row keeps its key and has its fields overwritten; with no row this falls
        // back to the same insert path as start.
        return save(model == null ? new WFProcessInstModel() : model, processInstID, processInstName, processInstDesc, creator, owner,
                currentState, createTime, startTime, endTime, finalTime, remindTime, parentProcID, parentActID, processDefID, isTimeOut,
                timeOutNum, timeOutNumDesc, updateVersion, processDefName, catalogUUID, catalogName, title, receiptId, code, currentUserCode);
    }

    /**
     * Copies the engine's values onto the row and saves it; 1 when saved, 0 on any failure.
     */
    private int save(WFProcessInstModel model, String processInstID, String processInstName, String processInstDesc, String creator,
                     String owner, String currentState, String createTime, String startTime, String endTime, String finalTime,
                     String remindTime, String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum,
                     String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName,
                     String title, String receiptId, String code, String currentUserCode) {
        // All parsing sits inside one try. If any numeric field or time fails to parse, the fields
        // after it are not set and the save call is skipped. For example, a currentState of ""
        // makes Integer.parseInt throw, and the method prints the exception and returns 0.
        try {
            model.setProcessInstId(Long.parseLong(processInstID));
            model.setProcessInstName(processInstName);
            model.setProcessInstDesc(processInstDesc);
            model.setCreator(creator);
            // The user doing the write becomes the modifier; creator is also overwritten from the
            // engine's value on each update.
            model.setModifier(currentUserCode);
            model.setOwner(owner);
            model.setCurrentState(Integer.parseInt(currentState));
            model.setCreateTime(time(createTime));
            model.setStartTime(time(startTime));
            model.setEndTime(time(endTime));
            model.setFinalTime(time(finalTime));
            model.setRemindTime(time(remindTime));
            // parentProcID, parentActID and processDefID must be numeric strings; an empty value
            // fails the whole save.
            model.setParentProcId(Long.parseLong(parentProcID));
            model.setParentActId(Long.parseLong(parentActID));
            model.setProcessDefId(Long.parseLong(processDefID));
            model.setIsTimeOut(isTimeOut);
            model.setTimeOutNum(Integer.parseInt(timeOutNum));
            model.setTimeOutNumDesc(timeOutNumDesc);
            model.setUpdateVersion(updateVersion);
            model.setProcessDefName(processDefName);
            model.setCatalogUUID(catalogUUID);
            model.setCatalogName(catalogName);
            model.setTitle(title);
            model.setReceiptId(receiptId);
            model.setReceiptCode(code);
            // Each save re-enables the row, including an update of a row that was disabled.
            model.setEnabled(true);
            wfProcessInstModelMapper.save(model);
            return 1;
        } catch (Exception e) {
            BpsWorkFlowBusinessException.printException(e);
            return 0;
        }
    }

    /**
     * Accepts only the 14-digit form yyyyMMddHHmmss, from year down to second. Null or empty gives
     * null, and any other shape throws DateTimeParseException, which save turns into 0.
     */
    private static LocalDateTime time(String value) {
        return StringUtils.isEmpty(value) ? null : LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    @Override
    public WFProcessInstModel getByProcessInst(Long processInstId) {
        return wfProcessInstModelMapper.getByProcessInstId(processInstId);
    }

    @Override
    public WFProcessInstModel queryNestProByProcessInstId(Long processInstId) {
        // Two lookups: the child's row first, then the row whose processInstId equals the child's
        // parentProcId. A child with no local row returns null without the second query.
        WFProcessInstModel model = wfProcessInstModelMapper.getByProcessInstId(processInstId);
        return model == null ? null : wfProcessInstModelMapper.getByProcessInstId(model.getParentProcId());
    }

    @Override
    public int updateProInstTitleByProInsId(Long processInstId, String title) {
        // The mapper takes title before id, the reverse of this method's parameter order.
        return wfProcessInstModelMapper.updateTitleByInstID(title, processInstId);
    }

    @Override
    public void deleteByInstID(Long processInstId) {
        wfProcessInstModelMapper.deleteByInstID(processInstId);
    }

    @Override
    public List<Map<String, Object>> getProInstDataByProInstIdLocal(Long processInstId) {
        return wfProcessInstModelMapper.getProInstDataByProInstIdLocal(processInstId);
    }

    /**
     * 注销: the work items, the business status and the opinions are disabled, then the row.
     * Returns the business status' result: 0 when the process has no status row.
     */
    @Override
    public int cancelProcessInst(Long processInstId) throws BpsWorkFlowBusinessRuntimeException {
        // No step is wrapped in a try here, so an exception leaves the earlier steps done and the
        // later ones, including deleting the row, not run.
        wfWorkItemModelService.updateWorkItemStateByProInstId(processInstId, "cancel");
        int ret = actBusinessStatusService.updateActBusinessStateByProInstId(processInstId, "cancel");
        wfOptMsgModelService.updateOptMsgtateByProInstId(processInstId);
        wfProcessInstModelMapper.deleteByInstID(processInstId);
        return ret;
    }

    /**
     * 终止: the running work items and the business status take the terminated state, and so
     * does the row.
     */
    @Override
    public int terminateProcessInst(Long processInstId) throws BpsWorkFlowBusinessRuntimeException {
        // Unlike cancel, opinions are not touched, and the row is kept rather than deleted.
        wfWorkItemModelService.updateWorkItemStateByProInstId(processInstId, "terminate");
        int ret = actBusinessStatusService.updateActBusinessStateByProInstId(processInstId, "terminate");
        WFProcessInstModel model = wfProcessInstModelMapper.getByProcessInstId(processInstId);
        if (model != null) {
            // The number 8 is written as the row's currentState; when there is no local row, only
            // the work items and business status change.
            model.setCurrentState(8);
            wfProcessInstModelMapper.save(model);
        }
        return ret;
    }
}
