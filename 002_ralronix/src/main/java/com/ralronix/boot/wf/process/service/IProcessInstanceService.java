/*
 * Declares the calls that start engine process instances and the calls that delete, cancel,
 * terminate, retitle and read them. The start calls differ in whether they set relative data,
 * deploy first or span a transaction. Ids come as long, Long or String depending on the method,
 * and several results are raw lists or maps.
 */
package com.ralronix.boot.wf.process.service;

import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Starting and keeping process instances.
 */
public interface IProcessInstanceService {

    long startProcessAndSetRelativeData(String processDefName, String processInstName, String processInstDesc, boolean transactionSpan, Map<String, Object> param);

    long startProcessAndSetRelativeDataNormal(String processDefName, String processInstName, String processInstDesc, boolean transactionSpan, Map<String, Object> param);

    long startProcessAndTran(String processDefName, String processInstName, String processInstDesc, boolean transactionSpan);

    long startProcess(String processDefName, String processInstName, String processInstDesc);

    Map<String, Object> startProcessAndDeployProcessAndNoSetRelativeData(Map<String, Object> startParam);

    Map<String, Object> startProcessAndDeployProcessAndSetRelativeData(Map<String, Object> startParam);

    /**
     * Two deleteProcessInstance forms: one by numeric id, and one by a parameter map whose keys
     * the implementation defines.
     */
    int deleteProcessInstance(long processInstID);

    int deleteLocalDataByProInsId(long processInstID);

    int deleteProcessInstance(Map<String, Object> delParam);

    List<ActBusinessStatus> getByParentProcId(Long parentProcessInstID);

    int updateTitleByBusinessKey(String businessKey, String title);

    List<Map<String, Object>> getProInstDataByProInstIdLocal(Long processInstId);

    /**
     * Unlike IWfProcessInstModelService, the cancel and terminate calls here declare no exception.
     */
    int cancelProcessInst(Long processInstId);

    int cancelProcessInst(Map<String, Object> proParam);

    int terminateProcessInst(Long processInstId);

    /**
     * processInstanceId is a string here and in the Api queries below, unlike the numeric ids
     * above.
     */
    InputStream getDiagram(String processInstanceId);

    boolean queryProcessInstaceEndStateByProInsIdApi(String processInstanceId);

    List<?> queryProcessInstacesDataByProInsIdApi(Set<String> processInstIds);

    List<?> queryProcessInstacesDataByProDefKeyApi(String processDefKey);

    List<?> queryProcessInstacesDataByActiveApi();

    List<?> queryProcessInstacesDataByActiveApi(String proBusinessKey);
}
