/*
 * Starts, deletes, cancels and terminates process instances and reads their status by passing each
 * call to the workflow engine's process and worklist managers or to local model and
 * business-status services. Starting a process is the one multi-step path: the engine creates and
 * starts the instance, the worklist is searched for the starter's first work item, and the
 * instance detail goes to the process listener. The methods that do delegate print any exception
 * instead of throwing it and return 0 or null. All collaborators are Spring-injected fields, so
 * the class holds no state of its own between calls.
 */
package com.ralronix.boot.bps.process.operate;

import com.eos.das.entity.DASManager;
import com.eos.das.entity.ExpressionHelper;
import com.eos.das.entity.IDASCriteria;
import com.eos.workflow.api.IWFProcessInstManager;
import com.eos.workflow.api.IWFWorklistQueryManager;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.google.common.collect.Maps;
import com.primeton.workflow.api.PageCond;
import com.ralronix.boot.bps.asynclistener.BpsProcessEventListener;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.bussiness.service.IActBusinessStatusService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;
import com.ralronix.boot.wf.process.service.IProcessInstanceService;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
* 说明：流程处理管理器
 */
@Service("wfProcessManager")
public class WfProcessManager implements IProcessInstanceService {
	private static final Logger log= LoggerFactory.getLogger(WfProcessManager.class);
	
	@Autowired
	private IWFProcessInstManager wfProcessInstManager;

	@Autowired
	private IWFWorklistQueryManager wfWorklistQueryManager;

	@Autowired
	private IWfProcessInstModelService wfProcessInstModelService;

	@Autowired
	private IActBusinessStatusService actBusinessStatusService;

	@Autowired
	private IWfWorkItemModelService wfWorkItemModelService;

	@Autowired
	private ApplicationEventPublisher publisher;

	@Autowired
	private BpsProcessEventListener bpsProcessEventListener;

	/**
	 * Returns the id of the first work item the starter holds in the given activity of the new
	 * instance, or 0 if none is found or any step fails. The param map must carry "inputUserId"
	 * and "activityDefID" as Strings. A null map or a non-String value throws inside the try and
	 * yields 0.
	 */
	@Override
	public long startProcessAndSetRelativeData(String processDefName, String processInstName,
											   String processInstDesc, boolean transactionSpan, Map<String, Object> param) {
		long workItemId = 0L ;
		try {
			//启动流程
			long processInstID = wfProcessInstManager.createAndStartProcInstAndSetRelativeData(processDefName,
							   processInstName,  processInstDesc,  transactionSpan,  param);

			String inputUserId = (String)param.get("inputUserId");
			String activityDefID = (String)param.get("activityDefID");
			//查询当前参与者在该环节的工作项
			IDASCriteria workItem = DASManager.createCriteria("com.eos.workflow.data.WFWorkItem");
			workItem.add(ExpressionHelper.eq("activityDefID", param.get("activityDefID")));
			workItem.add(ExpressionHelper.eq("processInstID", processInstID));
			workItem.add(ExpressionHelper.eq("participantID", inputUserId));

			PageCond pageCond = new PageCond(3);
			pageCond.setIsCount(true);
			// Searches the starter's private list across all states, limited by the criteria
			// above.
			List<WFWorkItem> entrustWorkItems = wfWorklistQueryManager.
					queryPersonWorkItemsCriteria(inputUserId, "PRIVATE",
							"ALL",workItem,pageCond);

			if(!entrustWorkItems.isEmpty() && entrustWorkItems.size() > 0){
				// The id is assigned before the detail query and the listener notice run. If
				// either of those then fails, this id is still returned, not 0.
				workItemId = entrustWorkItems.get(0).getWorkItemID();
			}

			WFProcessInst  wfProcessInst = wfProcessInstManager.queryProcessInstDetail(processInstID);

			Map<String,Object> paramListener = Maps.newHashMap();
			paramListener.put("wfProcessInst",wfProcessInst);
			paramListener.put("param",param);
			// The listener uses the "processStart" operator type to tell this notice apart from
			// other process events.
			paramListener.put("operatorType","processStart");
			bpsProcessEventListener.placeProcessListenerNotice(paramListener);
		} catch (Exception e) {
			// Every exception, engine errors included, is printed here and not rethrown, so
			// callers see only the returned value.
			BpsWorkFlowBusinessException.printException(e);
		}
		return  workItemId;
	}

	@Override
	public long startProcessAndSetRelativeDataNormal(String processDefName, String processInstName, String processInstDesc,
						boolean transactionSpan, Map<String, Object> param) {  return 0; }

	@Override
	public long startProcessAndTran(String processDefName, String processInstName,
									String processInstDesc, boolean transactionSpan) {  return 0; }

	@Override
	public long startProcess(String processDefName, String processInstName, String processInstDesc) {
		return 0;
	}

	@Override
	public Map<String, Object> startProcessAndDeployProcessAndNoSetRelativeData(
			Map<String, Object> startParam) { return null; }

	@Override
	public Map<String, Object> startProcessAndDeployProcessAndSetRelativeData(
			Map<String, Object> startParam) { return null; }

	@Override
	public int deleteProcessInstance(long processInstID) {
		int ret = 0;
		try {
			 // Returns the engine's result for the deletion, or 0 when the engine throws.
			 ret = wfProcessInstManager.deleteProcessInstance(processInstID);
		} catch (Exception e) {
			ret = 0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public int deleteLocalDataByProInsId(long processInstID) {
		int ret ;
		try {
			wfProcessInstModelService.deleteByInstID(processInstID);
			ret = 1 ;
		} catch (Exception e) {
			ret = 0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}


	@Override
	public int deleteProcessInstance(Map<String, Object> delParam) {
		return 0;
	}

	@Override
	public List<ActBusinessStatus> getByParentProcId(Long parentProcessInstID) {
		try {
			return actBusinessStatusService.getByParentProcId(parentProcessInstID);
		} catch (Exception e) {
			try {
				 throw new BpsWorkFlowBusinessRuntimeException(e);
			} catch (BpsWorkFlowBusinessRuntimeException e1) {
				BpsWorkFlowBusinessException.printException(e1);
			}

		}

		return null;
	}

	@Override
	public int updateTitleByBusinessKey(String businessKey,String title) {
		int ret = 0;
		try {
			 ret = actBusinessStatusService.updateTitleByBusinessKey(businessKey,title);
		} catch (Exception e) {
			ret = 0;
			try {
				throw new BpsWorkFlowBusinessRuntimeException(e);
			} catch (BpsWorkFlowBusinessRuntimeException e1) {
				BpsWorkFlowBusinessException.printException(e1);
			}

		}
		return ret;
	}



	@Override
	public List<Map<String, Object>> getProInstDataByProInstIdLocal(Long processInstId) {

		List<Map<String, Object>> pages=null;
		try {
			pages = wfProcessInstModelService.getProInstDataByProInstIdLocal(processInstId);
		}catch (Exception e){
			try{
				throw new BpsWorkFlowBusinessRuntimeException(e);
			}catch (BpsWorkFlowBusinessRuntimeException e1){
				BpsWorkFlowBusinessException.printException(e1);
			}

		}

		return pages;
	}

	@Override
	public int cancelProcessInst(Long processInstId) {
		int ret = 0;
		try {
			ret = wfProcessInstModelService.cancelProcessInst(processInstId);
		}catch (Exception e){
			ret = 0;
			try{
				throw new BpsWorkFlowBusinessRuntimeException(e);
			}catch (BpsWorkFlowBusinessRuntimeException e1){
				BpsWorkFlowBusinessException.printException(e1);
			}
		}
		return ret;
	}


	@Override
	public int cancelProcessInst(Map<String, Object> proParam) {
		return 0;
	}

	@Override
	public int terminateProcessInst(Long processInstId) {
		int ret = 0 ;
		try {
			ret = wfProcessInstModelService.terminateProcessInst(processInstId);
		}catch (Exception e){
			ret =  0;
			try{
				throw new BpsWorkFlowBusinessRuntimeException(e);
			}catch (BpsWorkFlowBusinessRuntimeException e1){
				BpsWorkFlowBusinessException.printException(e1);
			}
		}

		return ret;
	}


	@Override
	public InputStream getDiagram(String processInstanceId) {
		return null;
	}

	@Override
	public boolean queryProcessInstaceEndStateByProInsIdApi(String processInstanceId) {
		return false;
	}

	@Override
	public List<?> queryProcessInstacesDataByProInsIdApi(Set<String> processInstIds) {
		return null;
	}

	@Override
	public List<?> queryProcessInstacesDataByProDefKeyApi(String processDefKey) {
		return null;
	}

	@Override
	public List<?> queryProcessInstacesDataByActiveApi() {
		return null;
	}

	@Override
	public List<?>  queryProcessInstacesDataByActiveApi(String proBusinessKey) {
		return null;
	}

}
