/*
 * Records and maintains approval opinions (WfOptMsgModel) for workflow process instances. create
 * turns the engine's WFOptMsg list into rows, copying receipt and participant data from the given
 * work item. Later calls retitle, disable, update or look up those rows by process instance, work
 * item or subflow. queryProcessOptMsgDataMap uses the work item and process instance services to
 * widen the set of process instance ids before it queries. Error handling varies by method: some
 * swallow exceptions and return null, 0 or an empty list, others rethrow them or wrap them in
 * BpsWorkFlowBusinessRuntimeException.
 */
package com.ralronix.boot.bps.process.listener.service.impl;

import com.eos.workflow.data.WFOptMsg;
import com.google.common.collect.Lists;
import com.ralronix.boot.base.service.impl.LogicService;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessRuntimeException;
import com.ralronix.boot.bps.process.listener.mapper.WfOptMsgModelMapper;
import com.ralronix.boot.bps.process.listener.model.WFProcessInstModel;
import com.ralronix.boot.bps.process.listener.model.WfOptMsgModel;
import com.ralronix.boot.bps.process.listener.model.WfWorkItemModel;
import com.ralronix.boot.bps.process.listener.service.IWfOptMsgModelService;
import com.ralronix.boot.bps.process.listener.service.IWfProcessInstModelService;
import com.ralronix.boot.bps.process.listener.service.IWfWorkItemModelService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("wFOptMsgModelService")
public class WfOptMsgModelService extends LogicService<WfOptMsgModel, String> implements IWfOptMsgModelService {

	private static final Logger log = LoggerFactory.getLogger(WfOptMsgModelService.class);

	private WfOptMsgModelMapper wfOptMsgModelMapper;
	
	@Autowired
	private IWfWorkItemModelService wfWorkItemModelService;
	
	@Autowired
	private IWfProcessInstModelService wfProcessInstModelService;
	
	@Autowired
	public WfOptMsgModelService(WfOptMsgModelMapper wfOptMsgModelMapper) {
		super(wfOptMsgModelMapper);
		this.wfOptMsgModelMapper = wfOptMsgModelMapper;
	}
	
	@Override
	@Transactional
	public void create(String processDefID, String processInstID,
			String activityInstID, String workItemID,
			List<WFOptMsg> optMsgList, WfWorkItemModel wFWorkItemModel) {
		try {
			// An empty list saves nothing. The whole batch shares one transaction: the first
			// failure is rethrown and no entry of the batch is kept.
			String producer = "";
			//定义节点设置，步骤只创建1条审批意见
			int count = optMsgList.size();
            // 相邻报送人相同时去重
			for(int i=0; i<count; i++){
				WFOptMsg wfOptMsg = optMsgList.get(i);
                producer = wfOptMsg.getProducer();
				// Worked example: for producers [A, A, B], index 0 is skipped because index 1 has
				// the same producer, so rows are saved for index 1 (A) and index 2 (B). The last
				// entry is never skipped, and within a run of equal adjacent producers only the
				// last entry is saved. equals is called on the current producer, so it must be
				// non-null whenever a later entry exists.
				if(count>1&&(i+1)!=count){
					String nextProducer = optMsgList.get(i+1).getProducer();
					if (producer.equals(nextProducer)) {
						continue;
					}
				}
				WfOptMsgModel wFOptMsgModel = new WfOptMsgModel();
				wFOptMsgModel.setMessageid(wfOptMsg.getMessageID());
				wFOptMsgModel.setProducer(wfOptMsg.getProducer());
				// Producer name, root process, receipt fields and creator/modifier come from the
				// work item, not the message, so every row saved by one call shares them.
				wFOptMsgModel.setProducerName(wFWorkItemModel.getPartiName());
				wFOptMsgModel.setReceiver(wfOptMsg.getReceiver());
				wFOptMsgModel.setOperationtype(wfOptMsg.getOperationType());
				wFOptMsgModel.setCorrelationtype(wfOptMsg.getCorrelationType());
				wFOptMsgModel.setCorrelationid(wfOptMsg.getCorrelationID());
				wFOptMsgModel.setContent(wfOptMsg.getContent());
				// All four ids must be numeric strings. Otherwise parseLong throws, and the catch
				// below rethrows it.
				wFOptMsgModel.setProcessdefid(Long.parseLong(processDefID));
				wFOptMsgModel.setProcessinstid(Long.parseLong(processInstID));
				wFOptMsgModel.setRootProcInstId(wFWorkItemModel.getRootProcInstId());
				wFOptMsgModel.setActivityinstid(Long.parseLong(activityInstID));
				wFOptMsgModel.setWorkitemid(Long.parseLong(workItemID));
				wFOptMsgModel.setReceiptTitle(wFWorkItemModel.getReceiptTitle());
				wFOptMsgModel.setReceiptId(wFWorkItemModel.getReceiptId());
				wFOptMsgModel.setReceiptCode(wFWorkItemModel.getReceiptCode());
				wFOptMsgModel.setCreator(wFWorkItemModel.getCreator());
				wFOptMsgModel.setModifier(wFWorkItemModel.getModifier());
				
				// New rows start enabled; updateOptMsgtateByProInstId later sets them to false.
				wFOptMsgModel.setEnabled(true);
				wfOptMsgModelMapper.save(wFOptMsgModel);
			}	
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			// This compiles without a throws clause because Java treats e as only the unchecked
			// exceptions the try body can raise.
			throw e;
		}
	}

	@Override
	public void updateTitleByProInstID(Long processInstID, String title){
		try {
			wfOptMsgModelMapper.updateTitleByInstID(processInstID, title);
		} catch (Exception e) {
			// Title update failures are only reported, whereas deleteByProInstID below rethrows.
			BpsWorkFlowBusinessException.printException(e);
		}
	}
	
	@Override
	public void deleteByProInstID(Long processInstID){
		try{
			wfOptMsgModelMapper.deleteByInstID(processInstID);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			throw e;
		}
	}
	
	@Override
	public int updateByPInstIDAndWkID(WfOptMsgModel wfOptMsgModel){
		int ret = 0;
		try {
			// The stored row for this process instance and work item is located first. If there is
			// none, 0 is returned and nothing is written.
			WfOptMsgModel wfOptMsgModelNew = this.wfOptMsgModelMapper.getOneData(wfOptMsgModel.getProcessinstid(), wfOptMsgModel.getWorkitemid());
			if(wfOptMsgModelNew==null){
				return ret;
			}
			// updateNotNullField receives the incoming model and the stored one, and its boolean
			// result decides between returning 1 and 0.
			boolean flag = wfOptMsgModelMapper.updateNotNullField(wfOptMsgModel,wfOptMsgModelNew);
			if(flag){
				ret =1;
			}
		} catch (Exception e) {
			ret = 0;
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public List<WfOptMsgModel> getByProInsIdOptMsgs(Long  processInId) {
		try {
			return wfOptMsgModelMapper.getByProcessinstidNative(processInId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}
	
	@Override
	public List<Map<String, Object>> queryProcessOptMsgDataMap(Map<String, Object> paramMap){
		List<Map<String, Object>> optMsgsMap = Lists.newArrayList();
		try {
			// paramMap must hold a Long under processInsId and a String under currentUser. A value
			// of another type throws ClassCastException, and the catch turns that into the empty
			// list.
			Long processInsId = (Long) paramMap.get("processInsId");
			String currentUser = (String) paramMap.get("currentUser");
			List<Long> processInstanceIds = wfWorkItemModelService.queryProcessInstactIds(currentUser, processInsId);
			// When the user yields no ids, the fallback takes the subflow process ids of
			// processInsId. If those are empty too, it looks up the nesting process of
			// processInsId and takes that process's subflow ids instead.
			if(null == processInstanceIds || processInstanceIds.isEmpty()){
				if(null == processInstanceIds){
					processInstanceIds = Lists.newArrayList();
				}
				List<Long> proInstIds = wfWorkItemModelService.queryWorkTtemDataByProInsIdSubFlowLong(processInsId);
				if(null == proInstIds || proInstIds.isEmpty()){
					WFProcessInstModel wfProcessInstModel = wfProcessInstModelService.queryNestProByProcessInstId(processInsId);
					// A null nesting process, or a null id list from these calls, raises an
					// exception that ends in the empty-list return.
					Long proInsId = wfProcessInstModel.getProcessInstId();
					proInstIds = wfWorkItemModelService.queryWorkTtemDataByProInsIdSubFlowLong(proInsId);
				}
				processInstanceIds.addAll(proInstIds);
			}
			// Both the main process id and the collected list of ids are passed to the mapper.
			optMsgsMap = wfOptMsgModelMapper.getByProcessinstidNativeMap(processInsId, processInstanceIds);
			return optMsgsMap;
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return optMsgsMap;
		}
	}

	@Override
	public List<WfOptMsgModel> getByProcessinstid(Long processInstId){
		try {
			return wfOptMsgModelMapper.getByProcessinstid(processInstId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	@Override
	public List<WfOptMsgModel> getByProInsIdOptMsgsSubFlow(Long parentProcessInId) {
		try {
			return wfOptMsgModelMapper.getByProcessinstidSubFlow(parentProcessInId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			return null;
		}
	}

	@Override
	public int updateOptMsgtateByProInstId(Long processInstId) throws BpsWorkFlowBusinessRuntimeException {
		
		int ret = 0;
		try {
			// Each enabled row is disabled with its own save. Any failure is wrapped with the
			// original message appended, so 1 is the only value this method returns.
			List<WfOptMsgModel>  wfOptMsgModelList = wfOptMsgModelMapper.queryAllByProcessinstidAndEnabled(processInstId,true);
			for(WfOptMsgModel wfOptMsgModel : wfOptMsgModelList){
				wfOptMsgModel.setEnabled(false);
				wfOptMsgModelMapper.save(wfOptMsgModel);
			}
		} catch (Exception e) {
			throw new BpsWorkFlowBusinessRuntimeException("根据流程实例ID修改流程审批意见无无效状态失败！Class:WfWorkItemModelService Method:updateWorkItem" + e.getMessage());
		}
		ret = 1;
		return ret;
	}
	
	@Override
	public WfOptMsgModel getOneData(Long processInId, Long workItemId)throws BpsWorkFlowBusinessRuntimeException {
		try {
			return wfOptMsgModelMapper.getOneData(processInId, workItemId);
		} catch (Exception e) {
			// Any lookup failure becomes a BpsWorkFlowBusinessRuntimeException carrying the
			// original message; null is returned only when the mapper itself returns it.
			throw new BpsWorkFlowBusinessRuntimeException(" 根据流程实例ID和工作项ID 查询审批意见数据失败！Class:WfOptMsgModelService Method:getOneData" + e.getMessage());
		}
	}
	/**
	 * 更具流程实力id 和工作项id修改审批意见数据 工作项
	 * @param processInstId
	 * @param workItemId
	 * @return
	 * @throws BpsWorkFlowBusinessRuntimeException
	 */
	@Override
	public int updateOptMsgByProInsIdWorkItemId(Long processInstId, Long workItemId) throws BpsWorkFlowBusinessRuntimeException{
		int ret = 0;
		try {
			// The mapper's return value is passed through unchanged. Failures are thrown as
			// wrapped exceptions, never returned as 0.
			ret = wfOptMsgModelMapper.updateOptMsgByProInsIdWorkItemId(processInstId,workItemId);
			return ret;
		} catch (Exception e) {
			ret = 0;
			throw new BpsWorkFlowBusinessRuntimeException("根据流程实例ID修改流程审批意见无无效状态失败！Class:WfWorkItemModelService Method:updateWorkItem" + e.getMessage());
		}
	} 
}
