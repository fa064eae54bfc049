/*
 * Adapts the workflow engine's notification API and a local notification-record service to the
 * IWFNotificationService contract. The send, query and confirm methods call the engine's
 * IWFNotificationManager, and the save, update, get and delete methods call
 * IWFNotificationInstModelService. Most methods print any exception through
 * BpsWorkFlowBusinessException and return 0 or null instead of throwing.
 * getWFNotificationInstListByProcessInstId and findAllByProcessInstIdAndStatusNative let
 * exceptions reach the caller. Engine calls report success as 1, while local-service calls pass on
 * the service's own int result.
 */
package com.ralronix.boot.bps.process.operate;

import com.eos.workflow.api.IWFNotificationManager;
import com.eos.workflow.data.WFActivityInst;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.PageCond;
import com.ralronix.boot.bps.common.WfParticipantOperator;
import com.ralronix.boot.bps.exceptions.BpsWorkFlowBusinessException;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;
import com.ralronix.boot.bps.process.listener.service.IWFNotificationInstModelService;
import com.ralronix.boot.wf.process.service.IWFNotificationService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class WFNotificationManager implements IWFNotificationService {

	@Autowired
	private IWFNotificationManager wfNotificationManager;
	
	@Autowired
	private IWFNotificationInstModelService iwfNotificationInstModelService;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int sendProcessInstNotification(String senderID, String[] recipients, String title, String content, Long processInstId) {
		
		int ret = 0;
		try{
			
			// The result of getParticipants is cast to WFParticipant[]; if it is some other type,
			// the ClassCastException is caught and the method returns 0.
			WFParticipant[] wfParticipants = (WFParticipant[])WfParticipantOperator.getParticipants(recipients);
			
			// The engine receives a process-instance object that carries only its ID; no other
			// field is set.
			WFProcessInst wfProcessInst = new WFProcessInst();
			wfProcessInst.setProcessInstID(processInstId);
			
			// The trailing argument is always null here, as in each send method.
			wfNotificationManager.sendProcessInstNotification(senderID, wfParticipants, title, content, wfProcessInst, null);
			// ret becomes 1 only when the engine call returns without throwing.
			ret = 1;
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int sendActivityInstNotification(String senderID, String[] recipients, String title, String content, Long activityInstId) {
		
		int ret = 0;
		try{
			
			WFParticipant[] wfParticipants = (WFParticipant[])WfParticipantOperator.getParticipants(recipients);
			WFActivityInst activityInst = new WFActivityInst();
			activityInst.setActivityInstID(activityInstId);
			wfNotificationManager.sendActivityInstNotification(senderID, wfParticipants, title, content, activityInst, null);
			ret = 1;
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int sendTaskNotificationToPerson(String senderID, String[] recipients, String title, String content, Long workItemId) {
		
		int ret = 0;
		try{
			
			WFWorkItem item = new WFWorkItem();
			item.setWorkItemID(workItemId);
			
			// Recipient IDs go to the engine as plain strings, with no participant conversion as
			// in the two other send methods.
			wfNotificationManager.sendTaskNotificationToPerson(senderID, recipients, title, content, item, null);
			
			ret = 1;
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<?> queryUnViewedProcessInstNotifications(String recipientID, String timeoutFlag) {
		
		try
		{
			// A newly constructed PageCond is passed, so paging follows that object's defaults.
			return wfNotificationManager.queryUnViewedProcessInstNotifications(recipientID, timeoutFlag,
					new PageCond());
		}catch(Exception e)
		{
			BpsWorkFlowBusinessException.printException(e);
		}
		// Failure yields null rather than an empty list, so callers must check for null.
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<?> queryUnViewedActivityInstNotifications(String recipientID, String timeoutFlag) {
		
		try{
			return wfNotificationManager.queryUnViewedActivityInstNotifications(recipientID, timeoutFlag,
					new PageCond());
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		
		return null;
	}

	@Override
	public int confirmNotification(Long notificationID) {
		
		int ret = 0;
		try{
			wfNotificationManager.confirmNotification(notificationID);
			ret = 1;
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}

	@Override
	public Object saveLocalNotification(Object notification) {
		
		try{
			// An argument that is not a WFNotificationInstModel throws ClassCastException, which
			// is caught, so the method returns null.
			return iwfNotificationInstModelService.saveLocalNotification((WFNotificationInstModel) notification);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@Override
	public int updateNotificationStatus(String notificationId, String status, String content) {
		
		int ret = 0;
		try{
			// The service's count is returned as is; a failure also gives 0, so a result of 0 does
			// not tell the two cases apart.
			ret = iwfNotificationInstModelService.updateNotificationStatus(notificationId, status, content);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return ret;
	}
	
	
	@Override
	public int updateNotifiContentEndActivity(String notificationId, String content) {
		int ret = 0;

		try {
			ret = iwfNotificationInstModelService.updateNotifiContentEndActivity(notificationId, content);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}

		return ret;
	}

	@Override
	public Object getWFNotificationById(String notificationId) {
		
		try {
			return iwfNotificationInstModelService.getWFNotificationById(notificationId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@Override
	public int deleteNotification(String notificationId) {
		
		int ret = 0;

		try {
			ret = iwfNotificationInstModelService.deleteNotification(notificationId);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
		}

		return ret;
	}

	@Override
	public List<?> getWFNotificationInstListByProcessInstId(Long processInstId) {
		try {
			return iwfNotificationInstModelService.getWFNotificationInstListByProcessInstId(processInstId);
		} catch (Exception e) {
			// The exception is rethrown unchanged and is not printed, unlike in most other methods
			// here.
			throw e;
		}
	}
	
	@Override
	public Object getNotificationByPmInsIdAndRecipient(String pmInstId, String recipient) {
		
		try{
			return iwfNotificationInstModelService.getNotificationByPmInsIdAndRecipient(pmInstId,recipient);
		}catch(Exception e){
			BpsWorkFlowBusinessException.printException(e);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<?> findAllByProcessInstIdAndStatusNative(Long processInstId, String status) {
		
		try {
			return iwfNotificationInstModelService
					.findAllByProcessInstIdAndStatusNative(processInstId, status);
		} catch (Exception e) {
			BpsWorkFlowBusinessException.printException(e);
			// After printing, the same exception is rethrown, so the failure is both logged and
			// passed to the caller.
			throw e;
		}
	}
}
