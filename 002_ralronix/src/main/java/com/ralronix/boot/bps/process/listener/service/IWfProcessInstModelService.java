/*
 * Declares the local store of process-instance rows kept beside the engine. start writes a new row
 * and updateListenerByProcess refreshes or creates one; the other methods find, retitle, delete,
 * cancel or terminate rows by the engine's numeric instance id. The two write methods take every
 * engine value as a string, numbers and times included, and in the shown implementation report 1
 * on success and 0 on failure.
 */
package com.ralronix.boot.bps.process.listener.service;

import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;

import java.util.List;
import java.util.Map;

/**
 * Local process-instance rows kept beside the engine's process instances.
 */
public interface IWfProcessInstModelService extends ILogicService<WFProcessInstModel, String> {

    /**
     * creator and currentUserCode land in the row's creator and modifier, and code becomes
     * receiptCode; times are 14-digit yyyyMMddHHmmss strings or empty.
     */
    int start(String processInstID, String processInstName, String processInstDesc, String creator, String owner,
              String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime,
              String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum,
              String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName,
              String title, String receiptId, String code, String currentUserCode);

    /**
     * Same parameters as start, but a row that already exists for processInstID is reused instead
     * of a new one being created.
     */
    int updateListenerByProcess(String processInstID, String processInstName, String processInstDesc, String creator, String owner,
                                String currentState, String createTime, String startTime, String endTime, String finalTime, String remindTime,
                                String parentProcID, String parentActID, String processDefID, String isTimeOut, String timeOutNum,
                                String timeOutNumDesc, String updateVersion, String processDefName, String catalogUUID, String catalogName,
                                String title, String receiptId, String code, String currentUserCode);

    WFProcessInstModel getByProcessInst(Long processInstId);

    /**
     * The row of the process that the given process runs inside (its parent).
     */
    WFProcessInstModel queryNestProByProcessInstId(Long processInstId);

    int updateProInstTitleByProInsId(Long processInstId, String title);

    void deleteByInstID(Long processInstId);

    List<Map<String, Object>> getProInstDataByProInstIdLocal(Long processInstId);

    int cancelProcessInst(Long processInstId) throws BpsWorkFlowBusinessRuntimeException;

    int terminateProcessInst(Long processInstId) throws BpsWorkFlowBusinessRuntimeException;
}
