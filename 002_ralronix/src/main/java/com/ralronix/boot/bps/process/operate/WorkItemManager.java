/*
 * Finishes, annotates and reassigns work items through the workflow engine, and reads, updates and
 * deletes the locally stored work-item models. Finishing a work item also looks up the next item,
 * the item's detail, its process instance and its approval messages, then hands them to the
 * work-item listener. Engine calls turn a WFServiceException into the negated error code as the
 * return value. Local-model calls either rethrow failures as a runtime business exception with a
 * fixed message, or print them and return a default. The work-item list query also rewrites each
 * participant name with the user's first auth org and position, taken from the user-info API.
 */
package com.ralronix.boot.bps.process.operate;

import com.eos.workflow.api.IWFProcessInstManager;
import com.eos.workflow.api.IWFWorkItemManager;
import com.eos.workflow.data.WFOptMsg;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.primeton.workflow.api.WFReasonableException;
import com.primeton.workflow.api.WFServiceException;
import com.ralronix.boot.bps.asynclistener.BpsProcessWorkItemEventListener;
import com.ralronix.boot.bps.common.WfParticipantOperator;
import com.ralronix.boot.bps.enums.ProcessWorkItemStateEnum;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;
import com.ralronix.boot.security.SimpleOrg;
import com.ralronix.boot.security.SimplePosition;
import com.ralronix.boot.security.SimpleUser;
import com.ralronix.boot.uums.api.user.UumsSysUserinfoApi;
import com.ralronix.boot.wf.process.service.IWorkItemService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
* 说明：流程工作项管理器
 */
@Service("workItemManager")
public class WorkItemManager implements IWorkItemService {
	private static final Logger log= LoggerFactory.getLogger(WorkItemManager.class);

	@Autowired
	private IWFWorkItemManager wfWorkItemManager ;

	@Autowired
	private IWFProcessInstManager wfProcessInstManager;

	@Autowired
	private IWfWorkItemModelService wfWorkItemModelService;

	@Autowired
	private UumsSysUserinfoApi uumsSysUserinfoApi;

	@Autowired
	private ApplicationEventPublisher publisher;

	@Autowired
	private BpsProcessWorkItemEventListener bpsProcessWorkItemEventListener;

	@Override
	public long finishWorkItemWithRelativeData(long workItemId, Map<String, Object> param, boolean transactionSpan) {
		long ret =  1L ;
		try {
			// The finish call must come first, because the next work items are only known once
			// this item is finished.
			wfWorkItemManager.finishWorkItemWithRelativeData(workItemId, param, transactionSpan);
			List<WFWorkItem> nextWfWorkItems = wfWorkItemManager.queryNextWorkItemsByWorkItemID(workItemId,true);
			if(nextWfWorkItems!=null&&!nextWfWorkItems.isEmpty()){
				ret = nextWfWorkItems.get(0).getWorkItemID();
			}
			WFWorkItem curWfWorkItem = wfWorkItemManager.queryWorkItemDetail(workItemId);
			WFProcessInst  wfProcessInst = wfProcessInstManager.queryProcessInstDetail(curWfWorkItem.getProcessInstID());
			List<WFOptMsg> optMsgList = wfWorkItemManager.getApprovalMsgByTaskID(workItemId, null);

			Map<String,Object> paramListener = Maps.newHashMap();
			paramListener.put("wfProcessInst",wfProcessInst);
			// Only the first next item is passed on and returned. With several next items, for
			// example parallel branches, the rest are not included.
			paramListener.put("nextWfWorkItem",(nextWfWorkItems!=null&&!nextWfWorkItems.isEmpty()) ? nextWfWorkItems.get(0) : null);
			paramListener.put("curWfWorkItem",curWfWorkItem);
			paramListener.put("optMsgList",optMsgList);
			paramListener.put("param",param);
			paramListener.put("operatorType","workItemStart");
			bpsProcessWorkItemEventListener.placeProcessListenerNotice(paramListener);

		} catch (WFServiceException e) {
			// With engine error code 1234 the result is -1234, so callers can tell a failure from
			// a work-item id or the default 1.
			ret = -(Integer.valueOf(e.getCode()));
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public int finishWorkTaskWithRelativeData(Map<String, Object> param) {
		return 0;
	}

	@Override
	public int submitApprovalMsg(long workItemId, String approvalMsg) {
		int ret = 0;
		try {
			wfWorkItemManager.addApprovalMsg(workItemId, approvalMsg);
			ret = 1;
		} catch (WFServiceException e) {
			ret = -(Integer.valueOf(e.getCode()));
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public int reassignWorkItem(long workItemId, List<Object> reassignUsers) {
		int ret = 0;
		try {
			// The users are copied into a String array, so a non-String element throws
			// ArrayStoreException. That is not a WFServiceException, so it escapes this method.
			wfWorkItemManager.reassignWorkItemEx(workItemId, (WFParticipant[]) WfParticipantOperator.getParticipants(reassignUsers.toArray(new String[reassignUsers.size()])));
			ret = 1;
		} catch (WFServiceException e) {
			ret = -(Integer.valueOf(e.getCode()));
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}


	/**
	 * Any failure is thrown as BpsWorkFlowBusinessRuntimeException.
	 */
	@Override
	public Object getByProInstIdAAndAInstId(Long processInstID,String activityDefID) throws BpsWorkFlowBusinessRuntimeException {
		try {
			return wfWorkItemModelService.getByProInstIdAAndAInstId(processInstID,activityDefID);
		}catch (Exception e){
			throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
	}


	/**
	 * @Description 查询工作项列表
	 */
	@Override
	public List<WfWorkItemModel> queryWorkTtemDataByProInsId(long processInsId) throws BpsWorkFlowBusinessRuntimeException {
		List<WfWorkItemModel> wfWorkItemModels= Lists.newArrayList();
		try {
			boolean flag=false;
			wfWorkItemModels=wfWorkItemModelService.getByProcessInstId(processInsId);
			for (WfWorkItemModel wfWorkItemModel:wfWorkItemModels) {
				// If any item's instance differs from its root instance, the given instance is
				// treated as a subprocess, and the lists are loaded by the two different service
				// queries below.
				if (!wfWorkItemModel.getProcessInstId().equals(wfWorkItemModel.getRootProcInstId())) {
					flag=true;
					break;
				}
			}
			if (flag){//子流程:

				wfWorkItemModels=wfWorkItemModelService.queryWorkTtemDataByProInsId(processInsId);
			}
			else	{
				wfWorkItemModels= (List<WfWorkItemModel>)wfWorkItemModelService.queryWorkTtemDataByProInsIdSubFlow(processInsId);
			}
			int count = wfWorkItemModels.size();
			for (int i =0; i < count; i++){
				WfWorkItemModel workItemModel = wfWorkItemModels.get(i);
				int currentWorkFlowState = workItemModel.getCurrentState();
				// A finished item points to the item after it in list order. The last finished
				// item is marked "结束" instead.
				if(currentWorkFlowState == ProcessWorkItemStateEnum.FINISH.getStateNum()){
					if(i != wfWorkItemModels.size()-1) {
						WfWorkItemModel wfNext = wfWorkItemModels.get(i + 1);
						String activityInstName = wfNext.getActivityInstName();
						// Item i+1's participant name is read here, before that item's own pass
						// rewrites it, so the next-activity text keeps the plain name. For
						// example, activity X with name B gives "X:B".
						workItemModel.setNextactivity(activityInstName + ":" + wfNext.getPartiName());
					}else{
						workItemModel.setNextactivity("结束");
					}
				}
				String participant = workItemModel.getParticipant();
				// The user lookup passes the fixed "BPSAPP" value along with the participant name.
				SimpleUser simpleUser = uumsSysUserinfoApi.findByUsername(participant, "BPSAPP");
				StringBuilder partiNameStr = new StringBuilder() ;
				// The user must have at least one auth org and one auth position. An empty set or
				// a null user throws. The element taken first follows the set's iteration order.
				List<SimpleOrg> simpleOrgList   = new ArrayList<>(simpleUser.getAuthOrgs());
				partiNameStr.append(simpleOrgList.get(0).getDisplayName())
						.append("\\")
						.append(workItemModel.getPartiName());

				List<SimplePosition> simplePositionList = new ArrayList<>(simpleUser.getAuthPositions());
				partiNameStr.append("\\").append(simplePositionList.get(0).getPositionName());

				// With org display name A, participant name B and position C, the participant name
				// becomes A\B\C, joined by single backslashes.
				workItemModel.setPartiName(partiNameStr.toString());
			}
		}catch (Exception e){
			throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
		return wfWorkItemModels;
	}

	@Override
	public List<WfWorkItemModel> queryWorkItems(long processInstId, long workItemId) {
		List<WfWorkItemModel> wfWorkItemModels= Lists.newArrayList();
		try {
			// If the service throws, the empty list created above is returned.
			wfWorkItemModels=(List<WfWorkItemModel>)wfWorkItemModelService.queryWorkItems(processInstId,workItemId);
		}catch (Exception e){
			new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
		return wfWorkItemModels;
	}

	@Override
	public List<Map<String, Object>> queryWorkITtemDataMap(Map<String, Object> paramMap) {
		List<Map<String, Object>> wfWorkItemModels= Lists.newArrayList();
		try {

			wfWorkItemModels=wfWorkItemModelService.queryWorkITtemDataMap(paramMap);
		}catch (Exception e){
			new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
		return wfWorkItemModels;
	}

	/**
	 * @Description 查询子流程工作项列表
	 */
	@Override
	public List<?> queryWorkTtemDataByProInsIdSubFlow(long parentProcessInsId) {
		try {
			// Returns the service's subprocess list, or null on failure.
			return wfWorkItemModelService.queryWorkTtemDataByProInsIdSubFlow(parentProcessInsId);
		}catch (Exception e){
			new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
		return  null;
	}

	/**
	 * @Description 删除工作项列表
	 */
	@Override
	public int deleteByProInsId(Long processInstID) throws BpsWorkFlowBusinessRuntimeException {
		int ret = 0 ;
		try {

			// Returns the number of deleted rows. Failures are rethrown with the same fixed
			// message as the queries.
			ret = wfWorkItemModelService.deleteByProInsId(processInstID);
		}catch (Exception e){
			throw new BpsWorkFlowBusinessRuntimeException("Exception Cause is query workItem data failure!");
		}
		return ret;
	}

	@Override
	public int updateEnabledByProInsIdAndActivityDefId(Long processInstId, String activityDefId) {
		int ret = 0;
		try {
			// Returns the service's count, or 0 after printing the exception.
			ret = wfWorkItemModelService.updateEnabledByProInsIdAndActivityDefId(processInstId, activityDefId);
		}catch (Exception e){
			 BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public void finishWorkItem(long workItemID, boolean transactionSpan) {
		// Both engine exceptions are only printed, so the caller cannot tell whether the item was
		// finished.
		try {
			wfWorkItemManager.finishWorkItem(workItemID, transactionSpan);
		} catch (WFReasonableException e) {
			BpsWorkFlowBusinessException.printException(e);
		} catch (WFServiceException e) {
			BpsWorkFlowBusinessException.printException(e);
		}
	}

	@Override
	public WfWorkItemModel getWorkItemByWorkItemId(Long processInstId, Long workItemId) {

		try {
			// Returns null when the lookup throws, the same result as when no matching item is
			// found.
			return wfWorkItemModelService.getByWorkItemID(processInstId, workItemId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return  null;
	}

	@Override
	public WfWorkItemModel getWorkItemByWorkItemId(Long workItemId) {

		try {
			return wfWorkItemModelService.getByWorkItemID(workItemId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return  null;
	}

	@Override
	public int updateOptMsgByProInsIdWorkItemId(Long processInstId, Long workItemId) {
		int ret = 0 ;
		try{
			// Delegates to the service's work-item update by instance and item id. Failures give
			// 0.
			ret = wfWorkItemModelService.updateWorkItemByProInsIdWorkItemId(processInstId, workItemId);
		}catch (Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}

		return ret;
	}

	@Override
	public int claim(String taskId, String userId) {
		return 0;
	}



	@Override
	public void endProcess(Map<String, Object> processParam) {

	}

	@Override
	public List<WfWorkItemModel> queryAllByCurrentStateAndeAndEnabledNative(){
		try{
			// Returns null after printing any service exception.
			return wfWorkItemModelService.queryAllByCurrentStateAndeAndEnabledNative();
		}catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@Override
	public WfWorkItemModel updateWorkItemInfo(Map<String,Object>workItem)
	{
		WfWorkItemModel wfWorkItemModel = new WfWorkItemModel();
		try{
			DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			wfWorkItemModel.setId((String)workItem.get("id"));
			wfWorkItemModel.setParticipant((String)workItem.get("participant"));
			wfWorkItemModel.setPartiName((String)workItem.get("partiName"));
			// A null endTime, or one not in yyyy-MM-dd HH:mm:ss form, throws and skips the update.
			wfWorkItemModel.setEndTime(LocalDateTime.parse((String)workItem.get("endTime"), df));

			wfWorkItemModel =  wfWorkItemModelService.update(wfWorkItemModel);
		}catch (Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return  wfWorkItemModel;
	}

	@Override
	public List<?> queryPorcessWorkTask(Map<String, Object> queryParam) {
		return null;
	}




}
