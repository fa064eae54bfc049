/*
 * Keeps a local table of workflow work items in step with the process engine, and answers the
 * history and to-do queries built on that table. Work items arrive either as loose strings or as
 * the engine's WFWorkItem object. The create and update methods copy them into a WfWorkItemModel,
 * parse the fourteen-digit yyyyMMddHHmmss times, run setAgent to swap a participant for any
 * configured agents, and save through WfWorkItemModelMapper. Most of the remaining methods wrap
 * one mapper call, log any exception and return null, zero or an empty list, while a few rethrow
 * or wrap the failure so callers see it. queryWorkITtemDataMap falls back to sub-flow and nested
 * process instances when the current user has none, and derives each finished step's "next
 * activity" label from the order of the rows.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.eos.workflow.data.WFWorkItem;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.common.HttpNagentDataUtil;
import com.ralronix.boot.bps.enums.ProcessWorkItemStateEnum;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.bussiness.model.ActBusinessStatus;
import com.ralronix.boot.bps.process.listener.mapper.WfWorkItemModelMapper;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作项信息操作服务类
 */
@Service("wFWorkItemModelService")
public class WfWorkItemModelService extends LogicService<WfWorkItemModel, String> implements IWfWorkItemModelService{
	
	private static final Logger log = LoggerFactory.getLogger(WfWorkItemModelService.class);
	
	/**
	 * Typed reference to the same mapper handed to LogicService, kept so the custom work-item
	 * queries and save calls below can be made on the concrete mapper type.
	 */
	private WfWorkItemModelMapper wfWorkItemModelMapper;
	
	/**
	 * Looks up the agents configured for a participant; only setAgent uses it.
	 */
	@Autowired
	private HttpNagentDataUtil httpNagentDataUtil;
	
	/**
	 * Used only by queryWorkITtemDataMap, to find the nested process instance when neither the
	 * user nor the sub-flow query yields any instance IDs.
	 */
	@Autowired
	private IWfProcessInstModelService wfProcessInstModelService;
	

	/**
	 * Spring injects the mapper through this constructor; the same instance goes to the base class
	 * and to wfWorkItemModelMapper, so inherited operations such as update() and the custom
	 * queries work through one mapper.
	 */
	@Autowired
	public WfWorkItemModelService(WfWorkItemModelMapper mapper) {
		super(mapper);
		this.wfWorkItemModelMapper = mapper;
	}

	/**
	 * 新建工作项
	 */
	@Override
	@Transactional
	public int created(String workItemID, String workItemName,
			String workItemDesc, String currentState, String participant, String partiName,
			String priority, String isTimeOut, String createTime,
			String startTime, String endTime, String finalTime,
			String remindTime, String actionURL, String rootProcessInstID,
			String processInstID, String processInstName,
			String activityInstID, String activityInstName,
			String processDefID, String processDefName, String processChName,
			String activityDefID, String assistant, String bizState,
			String allowAgent, String urlType, String catalogUUID,
			String catalogName,String title, String receiptId ,String code, String currentUserCode,
			ActBusinessStatus actBusinessStatus, String appCode) {

		// Builds a new work-item row from string arguments and saves it, returning 1 on success
		// and 0 if any parse or save step throws. Numeric fields go through Long.parseLong or
		// Integer.parseInt, so a null or non-numeric ID, state, priority or bizState throws
		// NumberFormatException and the method returns 0 without saving. Exceptions are caught
		// inside the method and never reach the @Transactional boundary, so the caller learns of a
		// failure only from the 0 result.
		int ret = 0;
		try {
			WfWorkItemModel wFWorkItemModel = new WfWorkItemModel();
			// Creator and modifier are both the acting user because this is the first write of the
			// row.
			wFWorkItemModel.setCreator(currentUserCode);
			wFWorkItemModel.setModifier(currentUserCode);

			wFWorkItemModel.setWorkItemId(Long.parseLong(workItemID));		
			wFWorkItemModel.setWorkItemName(workItemName);
			wFWorkItemModel.setWorkItemDesc(workItemDesc);
			wFWorkItemModel.setCurrentState(Integer.parseInt(currentState));
			wFWorkItemModel.setPriority(Integer.parseInt(priority));
			wFWorkItemModel.setIsTimeOut(isTimeOut);
			// Each time string must be exactly fourteen digits in yyyyMMddHHmmss form (four for
			// the year, then two each for month, day, hour, minute and second). Null or "" is
			// stored as null, and any other shape throws DateTimeParseException, which the catch
			// turns into a 0 result.
			wFWorkItemModel.setCreateTime(createTime == null || createTime.equals("")? null:LocalDateTime.parse(createTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setStartTime(startTime == null || startTime.equals("")? null:LocalDateTime.parse(startTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setEndTime(endTime == null || endTime.equals("")? null:LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setFinalTime(finalTime == null || finalTime.equals("")? null:LocalDateTime.parse(finalTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setRemindTime(remindTime == null || remindTime.equals("")? null:LocalDateTime.parse(remindTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setActionURL(actionURL);
			wFWorkItemModel.setRootProcInstId(Long.parseLong(rootProcessInstID));
			wFWorkItemModel.setProcessInstId(Long.parseLong(processInstID));
			wFWorkItemModel.setProcessInstName(processInstName);
			wFWorkItemModel.setActivityInstId(Long.parseLong(activityInstID));
			wFWorkItemModel.setProcessDefId(Long.parseLong(processDefID));
			wFWorkItemModel.setProcessDefName(processDefName);
			wFWorkItemModel.setProcessChName(processChName);
			wFWorkItemModel.setActivityDefId(activityDefID);
			wFWorkItemModel.setAssistant(assistant);
			wFWorkItemModel.setBizState(Integer.parseInt(bizState));
			// Every new row starts as not delegated, whatever allowAgent holds; setAgent below
			// changes this to "1" only when agents are found.
			wFWorkItemModel.setAllowAgent("0");
			wFWorkItemModel.setUrlType(urlType);
			wFWorkItemModel.setCatalogUUID(catalogUUID);
			wFWorkItemModel.setCatalogName(catalogName);
			wFWorkItemModel.setActivityInstName(activityInstName);
			wFWorkItemModel.setReceiptTitle(title);
			wFWorkItemModel.setReceiptId(receiptId);
			wFWorkItemModel.setReceiptCode(code);
			wFWorkItemModel.setEnabled(true);
			wFWorkItemModel.setParticipant(participant);
			wFWorkItemModel.setPartiName(partiName);
			// setAgent must run after participant and partiName are set, because it reads them to
			// look up agents and then replaces them; called earlier it would look up a null
			// participant.
			setAgent(wFWorkItemModel, appCode);
			wfWorkItemModelMapper.save(wFWorkItemModel);
			ret = 1;
		} catch (Exception e) {
			ret = 0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public int createdListener(WFWorkItem nextWfWorkItem, String title, String receiptId ,String code, String currentUserCode, String appCode) {
		// Same mapping as created, but reads typed values straight from the engine's WFWorkItem,
		// so only the five time strings need parsing. Receipt title, id and code and the user code
		// come from the arguments. This variant carries no @Transactional annotation; it returns 1
		// on success and 0 on any exception.
		int ret = 0;
		try {
			WfWorkItemModel wFWorkItemModel = new WfWorkItemModel();
			String createTime = nextWfWorkItem.getCreateTime();
			String startTime = nextWfWorkItem.getStartTime();
			String endTime = nextWfWorkItem.getEndTime();
			String finalTime = nextWfWorkItem.getFinalTime();
			String remindTime = nextWfWorkItem.getRemindTime();
			
			wFWorkItemModel.setCreator(currentUserCode);
			wFWorkItemModel.setModifier(currentUserCode);
			
			wFWorkItemModel.setWorkItemId(nextWfWorkItem.getWorkItemID());		
			wFWorkItemModel.setWorkItemName(nextWfWorkItem.getWorkItemName());
			wFWorkItemModel.setWorkItemDesc(nextWfWorkItem.getWorkItemDesc());
			wFWorkItemModel.setCurrentState(nextWfWorkItem.getCurrentState());
			wFWorkItemModel.setPriority(nextWfWorkItem.getPriority());
			wFWorkItemModel.setIsTimeOut(nextWfWorkItem.getIsTimeOut());
			wFWorkItemModel.setCreateTime(createTime == null || createTime.equals("")? null:LocalDateTime.parse(createTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setStartTime(startTime == null || startTime.equals("")? null:LocalDateTime.parse(startTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setEndTime(endTime == null || endTime.equals("")? null:LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setFinalTime(finalTime == null || finalTime.equals("")? null:LocalDateTime.parse(finalTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setRemindTime(remindTime == null || remindTime.equals("")? null:LocalDateTime.parse(remindTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setActionURL(nextWfWorkItem.getActionURL());
			wFWorkItemModel.setRootProcInstId(nextWfWorkItem.getRootProcInstID());
			wFWorkItemModel.setProcessInstId(nextWfWorkItem.getProcessInstID());
			wFWorkItemModel.setProcessInstName(nextWfWorkItem.getProcessInstName());
			wFWorkItemModel.setActivityInstId(nextWfWorkItem.getActivityInstID());
			wFWorkItemModel.setProcessDefId(nextWfWorkItem.getProcessDefID());
			wFWorkItemModel.setProcessDefName(nextWfWorkItem.getProcessDefName());
			wFWorkItemModel.setProcessChName(nextWfWorkItem.getProcessChName());
			wFWorkItemModel.setActivityDefId(nextWfWorkItem.getActivityDefID());
			wFWorkItemModel.setAssistant(nextWfWorkItem.getAssistant());
			wFWorkItemModel.setBizState(nextWfWorkItem.getBizState());
			wFWorkItemModel.setAllowAgent("0");
			wFWorkItemModel.setUrlType(nextWfWorkItem.getUrlType());
			wFWorkItemModel.setCatalogUUID(nextWfWorkItem.getCatalogUUID());
			wFWorkItemModel.setCatalogName(nextWfWorkItem.getCatalogName());
			wFWorkItemModel.setActivityInstName(nextWfWorkItem.getActivityInstName());
			wFWorkItemModel.setReceiptTitle(title);
			wFWorkItemModel.setReceiptId(receiptId);
			wFWorkItemModel.setReceiptCode(code);
			wFWorkItemModel.setEnabled(true);
			wFWorkItemModel.setParticipant(nextWfWorkItem.getParticipant());
			wFWorkItemModel.setPartiName(nextWfWorkItem.getPartiName());
			setAgent(wFWorkItemModel, appCode);
			wfWorkItemModelMapper.save(wFWorkItemModel);
			ret = 1;
		} catch (Exception e) {
			ret = 0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	
	@Override
	public int updateByWorkItemID(String workItemID, String workItemName,
			String workItemDesc, String currentState, String participant, String partiName,
			String priority, String isTimeOut, String createTime,
			String startTime, String endTime, String finalTime,
			String remindTime, String actionURL, String rootProcessInstID,
			String processInstID, String processInstName,
			String activityInstID, String activityInstName,
			String processDefID, String processDefName, String processChName,
			String activityDefID, String assistant, String bizState,
			String allowAgent, String urlType, String catalogUUID,
			String catalogName,String currentUserCode, ActBusinessStatus actBusinessStatus, String appCode) {
		// Loads the stored row by work item ID, overwrites its fields from the string arguments,
		// recomputes agents and saves it. The result of getByWorkItemID replaces the freshly built
		// object, so the row that is saved is the stored one, with its creator and receipt title,
		// id and code left as they were. If the lookup yields no row, the setters fail and the
		// method returns 0; unparseable numbers or times also give 0.
		int ret=0;
		try {
			WfWorkItemModel wFWorkItemModel = new WfWorkItemModel();
			
			wFWorkItemModel.setModifier(currentUserCode);
			
			wFWorkItemModel.setWorkItemId(Long.parseLong(workItemID));		
			wFWorkItemModel= wfWorkItemModelMapper.getByWorkItemID(Long.parseLong(workItemID));
			wFWorkItemModel.setWorkItemName(workItemName);
			wFWorkItemModel.setWorkItemDesc(workItemDesc);
			wFWorkItemModel.setCurrentState(Integer.parseInt(currentState));	
			wFWorkItemModel.setParticipant(participant);
			wFWorkItemModel.setPartiName(partiName);
			wFWorkItemModel.setPriority(Integer.parseInt(priority));
			wFWorkItemModel.setIsTimeOut(isTimeOut);
			wFWorkItemModel.setCreateTime(createTime == null || createTime.equals("")? null:LocalDateTime.parse(createTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setStartTime(startTime == null || startTime.equals("")? null:LocalDateTime.parse(startTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setEndTime(endTime == null || endTime.equals("")? null:LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setFinalTime(finalTime == null || finalTime.equals("")? null:LocalDateTime.parse(finalTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setRemindTime(remindTime == null || remindTime.equals("")? null:LocalDateTime.parse(remindTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setActionURL(actionURL);
			wFWorkItemModel.setRootProcInstId(Long.parseLong(rootProcessInstID));
			wFWorkItemModel.setProcessInstId(Long.parseLong(processInstID));
			wFWorkItemModel.setProcessInstName(processInstName);
			wFWorkItemModel.setActivityInstId(Long.parseLong(activityInstID));
			wFWorkItemModel.setProcessDefId(Long.parseLong(processDefID));
			wFWorkItemModel.setProcessDefName(processDefName);
			wFWorkItemModel.setProcessChName(processChName);
			wFWorkItemModel.setActivityDefId(activityDefID);
			wFWorkItemModel.setAssistant(assistant);
			wFWorkItemModel.setBizState(Integer.parseInt(bizState));
			// Delegation is reset to "0" and the participant set to the caller's value before
			// setAgent runs again, so a participant whose agents were removed ends up not
			// delegated.
			wFWorkItemModel.setAllowAgent("0");
			wFWorkItemModel.setUrlType(urlType);
			wFWorkItemModel.setCatalogUUID(catalogUUID);
			wFWorkItemModel.setCatalogName(catalogName);
			wFWorkItemModel.setEnabled(true);			
			setAgent(wFWorkItemModel, appCode);
			wfWorkItemModelMapper.save(wFWorkItemModel);
			ret=1;
		} catch (Exception e) {
			ret=0;
			 BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public int updateByWorkItemIdListener(WFWorkItem curWfWorkItem, String currentUserCode, String appCode) {
		// Engine-object counterpart of updateByWorkItemID: loads the stored row by the
		// WFWorkItem's ID, copies the engine's current values over it, recomputes agents and
		// saves. Fields not copied, such as the creator and receipt data, keep their stored
		// values. Returns 1 on success and 0 on any failure, including a lookup that yields no
		// row.
		int ret=0;
		try {
			WfWorkItemModel wFWorkItemModel = new WfWorkItemModel();
			Long workItemID = curWfWorkItem.getWorkItemID();
			String createTime = curWfWorkItem.getCreateTime();
			String startTime = curWfWorkItem.getStartTime();
			String endTime = curWfWorkItem.getEndTime();
			String finalTime = curWfWorkItem.getFinalTime();
			String remindTime = curWfWorkItem.getRemindTime();
			
			wFWorkItemModel.setModifier(currentUserCode);
			
			wFWorkItemModel.setWorkItemId(curWfWorkItem.getWorkItemID());	
			
			wFWorkItemModel= wfWorkItemModelMapper.getByWorkItemID(workItemID);
			
			wFWorkItemModel.setWorkItemName(curWfWorkItem.getWorkItemName());
			wFWorkItemModel.setWorkItemDesc(curWfWorkItem.getWorkItemDesc());
			wFWorkItemModel.setCurrentState(curWfWorkItem.getCurrentState());	
			wFWorkItemModel.setParticipant(curWfWorkItem.getParticipant());
			wFWorkItemModel.setPartiName(curWfWorkItem.getPartiName());
			wFWorkItemModel.setPriority(curWfWorkItem.getPriority());
			wFWorkItemModel.setIsTimeOut(curWfWorkItem.getIsTimeOut());
			wFWorkItemModel.setCreateTime(createTime == null || createTime.equals("")? null:LocalDateTime.parse(createTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setStartTime(startTime == null || startTime.equals("")? null:LocalDateTime.parse(startTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setEndTime(endTime == null || endTime.equals("")? null:LocalDateTime.parse(endTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setFinalTime(finalTime == null || finalTime.equals("")? null:LocalDateTime.parse(finalTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setRemindTime(remindTime == null || remindTime.equals("")? null:LocalDateTime.parse(remindTime,DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			wFWorkItemModel.setActionURL(curWfWorkItem.getActionURL());
			wFWorkItemModel.setRootProcInstId(curWfWorkItem.getRootProcInstID());
			wFWorkItemModel.setProcessInstId(curWfWorkItem.getProcessInstID());
			wFWorkItemModel.setProcessInstName(curWfWorkItem.getProcessInstName());
			wFWorkItemModel.setActivityInstId(curWfWorkItem.getActivityInstID());
			wFWorkItemModel.setProcessDefId(curWfWorkItem.getProcessDefID());
			wFWorkItemModel.setProcessDefName(curWfWorkItem.getProcessDefName());
			wFWorkItemModel.setProcessChName(curWfWorkItem.getProcessChName());
			wFWorkItemModel.setActivityDefId(curWfWorkItem.getActivityDefID());
			wFWorkItemModel.setAssistant(curWfWorkItem.getAssistant());
			wFWorkItemModel.setBizState(curWfWorkItem.getBizState());
			wFWorkItemModel.setAllowAgent("0");
			wFWorkItemModel.setUrlType(curWfWorkItem.getUrlType());
			wFWorkItemModel.setCatalogUUID(curWfWorkItem.getCatalogUUID());
			wFWorkItemModel.setCatalogName(curWfWorkItem.getCatalogName());
			wFWorkItemModel.setEnabled(true);	
			setAgent(wFWorkItemModel, appCode);
			wfWorkItemModelMapper.save(wFWorkItemModel);
			ret=1;
		} catch (Exception e) {
			ret=0;
			 BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
	
	//参与者设有代理人时, 将参与者替换为代理人, 原参与者记为被代理人
	private void setAgent(WfWorkItemModel wfWorkItemModel, String appCode) {
		// Asks httpNagentDataUtil for the agents of the model's participant under the given app
		// code. When any come back, participant and partiName become comma-joined agent lists and
		// the original pair moves to agentUser and agentUserName; a null or empty list leaves the
		// model untouched. For example, agents "a1" and "a2" build "a1,a2,", and dropping the last
		// character gives "a1,a2". Any exception is logged and swallowed, so the caller still
		// saves the row.
		StringBuilder agentUsernames = new StringBuilder();
		StringBuilder agentTruenames = new StringBuilder();
		String participant;
		String participantName;
		try{
			participant = wfWorkItemModel.getParticipant();
			participantName = wfWorkItemModel.getPartiName();
			List<Map<String, Object>> agents = httpNagentDataUtil.queryAgent(participant, appCode);
			if(agents != null && !agents.isEmpty()){
				int count = agents.size();
				for(int i=0;i<count;i++){
					Map<String, Object> agent = agents.get(i);
					// A missing "agentUsername" or "agentTruename" entry appends the text "null",
					// because StringBuilder.append of a null String writes those four characters;
					// a non-String value throws ClassCastException before the model is changed.
					agentUsernames.append((String)agent.get("agentUsername")).append(",");
					agentTruenames.append((String)agent.get("agentTruename")).append(",");
				}                                         
				wfWorkItemModel.setAllowAgent("1");
				// The list is non-empty here, so each builder ends in at least one comma and
				// length()-1 is never negative.
				wfWorkItemModel.setParticipant(agentUsernames.substring(0, agentUsernames.toString().length()-1));
				wfWorkItemModel.setPartiName(agentTruenames.substring(0, agentTruenames.toString().length()-1));
				// participant and participantName were read into locals before the setters above
				// replaced them, so the original user is what gets stored as the delegating user.
				wfWorkItemModel.setAgentUser(participant);
				wfWorkItemModel.setAgentUserName(participantName);
			}
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
	}

	/**
	 * 根据workItemID获取
	 * @param workItemID
	 * @return
	 */
	@Override
	public WfWorkItemModel getByWorkItemID(Long processInstId, Long workItemID) {
		// Any exception becomes null, so a null result can mean a failed lookup as well as
		// whatever the mapper returns for no match.
		try {
			return wfWorkItemModelMapper.getByWorkItemID(processInstId, workItemID);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}
	
	/**
	 * 根据workItemID获取
	 * @param workItemID
	 * @return
	 */
	@Override
	public WfWorkItemModel getByWorkItemID(Long workItemID) {
		// Same lookup keyed only by work item ID; the update methods call the mapper's version of
		// it directly rather than this wrapper.
		try {
			return wfWorkItemModelMapper.getByWorkItemID(workItemID);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}
	

	/**
	 * 根据流程实例ID删除workItem
	 */
	@Override
	public int deleteByProInsId(Long processInstID) {
		// Returns the mapper's count of deleted rows, or 0 when the delete throws, so 0 covers
		// both nothing deleted and a failure.
		int ret=0;
		try{
			ret=wfWorkItemModelMapper.deleteByProcessInst(processInstID);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
	
	@Override
	public void updateTitleByProInstID(Long processInstID, String title) {
		// The mapper takes the title first and the instance ID second; failures are only logged
		// and the method gives no result.
		try{
			wfWorkItemModelMapper.updateTitleByInstID(title, processInstID);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		
	}

	@Override
	public WfWorkItemModel getByProInstIdAAndAInstId(Long processInstID,
			String activityDefID) {
		// Looks up a single row by process instance and activity definition ID; any exception
		// gives null.
		try {
			return wfWorkItemModelMapper.getByProInstIdAAndAInstId(processInstID, activityDefID);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}


	@Override
	public List<WfWorkItemModel> queryWorkTtemDataByProInsId(
			long processInsId) {
		try{
			// Returns null on failure, unlike queryProcessInstactIds and queryWorkItems, which
			// return an empty list.
			return wfWorkItemModelMapper.queryWorkTtemDataByProInsId(processInsId);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}
	
	@Override
	public List<Map<String, Object>> queryWorkITtemDataMap(Map<String, Object> paramMap) {
		// Builds the approval history for display. paramMap must hold "processInsId" as a Long and
		// "currentUser" as a String, since both are cast directly. The rows found are reshaped
		// into new maps with a fixed key set, and finished steps are given a label for the step
		// after them. On any exception the maps built so far are returned, not necessarily an
		// empty list.
		List<Map<String, Object>> workItemsMap = Lists.newArrayList();
		List<Map<String, Object>> workItems =  Lists.newArrayList();
		try{
			Long processInsId = (Long) paramMap.get("processInsId");
			String currentUser = (String) paramMap.get("currentUser");
			List<Long> processInstanceIds = wfWorkItemModelMapper.queryProcessInstactIds(currentUser, processInsId);
			 // The fallback chain runs only when the mapper links no instances to the current
			 // user: first the sub-flow instances of processInsId, then, if those are empty too,
			 // the sub-flows of the nested process. Its results are appended to the list the
			 // mapper returned.
			 if(null==processInstanceIds||processInstanceIds.isEmpty()){
				 List<Long> proInstIds = wfWorkItemModelMapper.queryWorkTtemDataByProInsIdSubFlowLong(processInsId);
				 if(null==proInstIds||proInstIds.isEmpty()){
					// If this returns null, the next line throws and the catch returns the
					// still-empty list.
					WFProcessInstModel wfProcessInstModel = wfProcessInstModelService.queryNestProByProcessInstId(processInsId);
					Long proInsId = wfProcessInstModel.getProcessInstId();
					proInstIds = wfWorkItemModelMapper.queryWorkTtemDataByProInsIdSubFlowLong(proInsId);
				 }
				 processInstanceIds.addAll(proInstIds);
			 }
			// Both the requested instance and the collected IDs go to the row query. The loop
			// below treats row i+1 as the step after row i, so it depends on the order in which
			// the mapper returns the rows.
			workItems = wfWorkItemModelMapper.queryWorkTtemDataByProInsIdMap(processInsId, processInstanceIds);
			if(null!=workItems&&!workItems.isEmpty()){
				int count = workItems.size();
				for (int i = 0; i < count; i++) {
					Map<String, Object> workItemModelTmp = Maps.newHashMap(); 
					Map<String, Object> workItemModel = workItems.get(i);
					// Output keys are renamed to one camel-case set whatever the source label, so
					// callers read the same keys for every row.
					workItemModelTmp.put("processInsId", workItemModel.get("processinsid"));
					workItemModelTmp.put("parentproInsId", workItemModel.get("parentproinsid"));
					workItemModelTmp.put("workItemId", workItemModel.get("workItemId"));
					workItemModelTmp.put("activityInstName", workItemModel.get("activityInstName"));
					workItemModelTmp.put("workItemName", workItemModel.get("workItemName"));
					workItemModelTmp.put("participant", workItemModel.get("PARTICIPANT"));
					workItemModelTmp.put("partiName", workItemModel.get("partiName"));
					workItemModelTmp.put("workItemApproverUser", workItemModel.get("workItemApproverUser"));
					workItemModelTmp.put("endTime", workItemModel.get("endTime"));		
					workItemModelTmp.put("currentState", workItemModel.get("currentState"));	
					workItemModelTmp.put("companyName", workItemModel.get("companyName"));	
					workItemModelTmp.put("departmentName", workItemModel.get("departmentName"));	
					workItemModelTmp.put("orgName", workItemModel.get("orgName"));	
					// The state is read from the lowercase "currentstate" label and cast to
					// BigDecimal, while the copy above reads "currentState". HashMap keys are
					// case-sensitive, so each key must match the label the mapper query actually
					// returns. A null or non-BigDecimal value throws and ends the loop early.
					int currentWorkFlowState = ((BigDecimal)workItemModel.get("currentstate")).intValue();
					// Only finished items get a "nextactivity" entry. For a finished row at index
					// i, row i+1 supplies "activityinstname:partiname", and if that row's
					// agentUserName is set (not null, "" or the text "null") the suffix
					// "[被代理人为：name]" names the delegating user. A finished last row gets "结束"
					// instead. Example: rows [finished A, running B with partiname P] give A the
					// label "B:P" and B no label.
					if(currentWorkFlowState==ProcessWorkItemStateEnum.FINISH.getStateNum()){
						if(i!=workItems.size()-1){
							Map<String, Object> wfNext = workItems.get(i+1);
							String activityInstName = (String) wfNext.get("activityinstname");
							String agentUserName = (String) wfNext.get("agentUserName");//获取下一任务的被代办人姓名
							workItemModelTmp.put("nextactivity", activityInstName + ":"+ wfNext.get("partiname"));
							if(agentUserName != null && !"".equals(agentUserName) &&  !"null".equals(agentUserName)) {
								workItemModelTmp.put("nextactivity", activityInstName + ":"+ wfNext.get("partiname")+"[被代理人为："+agentUserName+"]");
							}
						}else{
								workItemModelTmp.put("nextactivity", "结束");
						}
					}
					// Every row is added whether finished or not; only the "nextactivity" key
					// depends on the state.
					workItemsMap.add(workItemModelTmp);
				}
			}
			return workItemsMap;
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return workItemsMap;
	}

	@Override
	public WfWorkItemModel queryTodoByParticipantAndProInsId(Long processInstId, String participant) {
		// Returns the mapper's to-do row for this instance and participant, or null on failure.
		try {
			return wfWorkItemModelMapper.queryTodoByParticipantAndProInsId(processInstId,
					participant);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return  null;
		}
	}
	@Override
	public List<WfWorkItemModel> queryAredayTodoByParticipantAndProInsId(Long processInstId, String assistant) {
		// Returns null rather than an empty list when the mapper throws.
		try {
			return  wfWorkItemModelMapper.queryAredayTodoByParticipantAndProInsId(processInstId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return  null;
		}
	}
	@Override
	public WfWorkItemModel queryMyCreateByParticipantAndProInsId(
			Long processInstId) {
		try {
			// Returns null on failure, like the other single-row lookups.
			return  wfWorkItemModelMapper.queryMyCreateByParticipantAndProInsId(processInstId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return  null;
		}
	}

	@Override
	public int updateEnabledByProInsIdAndActivityDefId(Long processInstId,
			String activityDefId) {
		int ret = 0;
		try{
			// Returns the mapper's count of changed rows for the instance and activity definition;
			// 0 means either nothing matched or the update threw.
			ret=wfWorkItemModelMapper.updateEnabledByProInsIdAndActivityDefId(processInstId,activityDefId);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public List<?> queryWorkTtemDataByProInsIdSubFlow(long parentProcessInsId) {
		try{
			// Returns the mapper's raw list of sub-flow data; null on failure.
			return wfWorkItemModelMapper.queryWorkTtemDataByProInsIdSubFlow(parentProcessInsId);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}
	
	@Override
	public List<Long> queryWorkTtemDataByProInsIdSubFlowLong(long parentProcessInsId) {
		try{
			// Long-ID form of the sub-flow lookup; null on failure, which callers must check
			// before iterating.
			return wfWorkItemModelMapper.queryWorkTtemDataByProInsIdSubFlowLong(parentProcessInsId);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@Override
	public List<WfWorkItemModel> getByProcessInstId(long processInsId) {
		try {
			// Returns null on failure rather than an empty list.
			return wfWorkItemModelMapper.getByProcessInstId(processInsId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@Override
	public List<WfWorkItemModel> queryAllByCurrentStateAndeAndEnabledNative() {
		try {
			// Unlike most methods here, a failure is logged with a context message and rethrown,
			// so the caller sees the error instead of a null list. Rethrowing e without a throws
			// clause compiles because the try body can throw only unchecked exceptions.
			return wfWorkItemModelMapper.queryAllByCurrentStateAndeAndEnabledNative();
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(new Exception("WfWorkItemModelService>>>>queryAllByCurrentStateAndeAndEnabledNative>>>>>>Query All Running WordkItem Failure!" + e.getMessage()));
			throw e;
		}
	}

	@Override
	public List<WfWorkItemModel> queryRunningStateWorkItemData(Long processInstId, int currentState, Boolean enabled) {
		try {
			// Same rethrow policy; the state number and enabled flag pass to the mapper unchanged.
			return wfWorkItemModelMapper.queryAllByProcessInstIdAndCurrentStateAndEnabled(processInstId, currentState, enabled);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			throw e;
		}
	}

	@Override
	public List<WfWorkItemModel> queryRunningStateWorkItemByWorkItemId(Long workItemId, int currentState) {
		try {
			// Rethrows after logging, so a query failure is never mistaken for an empty result.
			return wfWorkItemModelMapper.queryRunningStateWorkItemByWorkItemId(workItemId, currentState);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			throw e;
		}
	}

	@Override
	public int updateWorkItem(Long workItemId, String operator, String workFlag ) throws BpsWorkFlowBusinessRuntimeException {
		// Loads the row by ID and applies a rollback transition: with operator "back", workFlag
		// "current" marks the item TERMINATION with description "回退", and workFlag "target" marks
		// it RUNNING again. Any other operator or flag sends the row through the inherited
		// update() unchanged. Returns 1 when update() gives a non-null row, and wraps any
		// exception in BpsWorkFlowBusinessRuntimeException with the cause's message.
		int ret=0;
		try{
			WfWorkItemModel wfWorkItemModel = wfWorkItemModelMapper.getByWorkItemID(workItemId);
			if(!StringUtils.isEmpty(operator)) {
				if("back".equals(operator) && "current".equals(workFlag)) {
					wfWorkItemModel.setCurrentState(ProcessWorkItemStateEnum.TERMINATION.getStateNum());
					wfWorkItemModel.setWorkItemDesc("回退");
				}
				if("back".equals(operator) && "target".equals(workFlag)) {
					wfWorkItemModel.setCurrentState(ProcessWorkItemStateEnum.RUNNING.getStateNum());
				}
			}
			wfWorkItemModel = update(wfWorkItemModel);
			if(wfWorkItemModel!=null){
				ret=1;
			}
		}catch(Exception e){
			throw new BpsWorkFlowBusinessRuntimeException ("根据工作项ID更新工作项信息失败！Class:WfWorkItemModelService Method:updateWorkItem" + e.getMessage());
		}
		return ret;
	}

	@Override
	public int updateWorkItemStateByProInstId(Long processInstId, String operator) throws BpsWorkFlowBusinessRuntimeException {
		// With operator "cancel", every enabled item of the instance is disabled; any other
		// operator, null included, marks each enabled RUNNING item TERMINATION and leaves it
		// enabled. Rows are saved one at a time, and this method does not undo earlier saves if a
		// later one throws; the exception is wrapped in BpsWorkFlowBusinessRuntimeException.
		int ret = 0;
		try {
			List<WfWorkItemModel> workItemModelList = Lists.newArrayList();
			if ("cancel".equals(operator)) {
				workItemModelList = wfWorkItemModelMapper.queryAllByProcessInstIdAndEnabled(processInstId, true);
				for(WfWorkItemModel wfWorkItemModel : workItemModelList) {
					wfWorkItemModel.setEnabled(false);
					wfWorkItemModelMapper.save(wfWorkItemModel);
				}
			} else {
				workItemModelList = wfWorkItemModelMapper.queryAllByProcessInstIdAndCurrentStateAndEnabled(processInstId, ProcessWorkItemStateEnum.RUNNING.getStateNum(), true);
				for(WfWorkItemModel wfWorkItemModel : workItemModelList) {
					wfWorkItemModel.setCurrentState(ProcessWorkItemStateEnum.TERMINATION.getStateNum());
					wfWorkItemModelMapper.save(wfWorkItemModel);
				}
			}
		} catch (Exception e) {
		throw new BpsWorkFlowBusinessRuntimeException(
				"根据流程实例ID修改所有工作项为无效状态失败！Class:WfWorkItemModelService Method:updateWorkItemStateByProInstIdAndEnabled"
						+ e.getMessage());
		}
		// Reached only when no exception occurred, so the result is 1 even when no rows matched.
		ret = 1;
		return ret;
	}

	@Override
	public List<Long> queryProcessInstactIds(String currentUser, Long processInstId) {
		// Starts as an empty list, so a failed query returns an empty list rather than null.
		List<Long> processInstanceIds = Lists.newArrayList();
		try {
			processInstanceIds = wfWorkItemModelMapper.queryProcessInstactIds(currentUser, processInstId);
			return processInstanceIds;
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return processInstanceIds;
	}

	@Override
	public List<?> queryWorkItems(long processInstId, long workItemId) {
		// As in queryProcessInstactIds, a failure returns the initial empty list.
		List<WfWorkItemModel> wfWorkItemModels = Lists.newArrayList();
		try {
			wfWorkItemModels = wfWorkItemModelMapper.queryWorkItemsByProInsIdAndWorkId(processInstId, workItemId);
			return wfWorkItemModels;
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return wfWorkItemModels;
	}

	@Override
	public int updateWorkItemByProInsIdWorkItemId(Long processInstId, Long workItemId) {
		int ret=0;
		try{
			// Returns the mapper's update count, or 0 when the update throws.
			ret=wfWorkItemModelMapper.updateWorkItemByProInsIdWorkItemId(processInstId,workItemId);
		}catch(Exception e){
			ret=0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public List<WfWorkItemModel> queryWorkItemByProInstIdAndAcdefIdAndParticipant(Long processInstId,
			String activityDefId, String participant) {
		try {
			// Rethrows after logging, like the running-state queries above.
			return wfWorkItemModelMapper.queryWorkItemByProInstIdAndAcdefIdAndParticipant(processInstId, activityDefId, participant);
		}catch(Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			throw e;
		}
	}
}
