/*
 * Declares the service contract for WFNotificationInstModel on top of the generic ILogicService.
 * It covers saving local notifications, updating status or content, deleting by id, and looking
 * notifications up by process instance, recipient, status or id.
 */
package com.ralronix.boot.bps.process.listener.service;

import com.ralronix.boot.base.service.ILogicService;
import com.ralronix.boot.bps.process.listener.model.WFNotificationInstModel;

import java.util.List;

public interface IWFNotificationInstModelService extends ILogicService<WFNotificationInstModel, String> {

	WFNotificationInstModel saveLocalNotification(WFNotificationInstModel notificationInstModel);

	int updateNotificationStatus(String notificationId, String status, String content);

	int updateNotifiContentEndActivity(String id, String content);

	List<WFNotificationInstModel> getNotificationByProInstIdAndStatus(Long processInstId, String recipient, String status);

	WFNotificationInstModel getNotificationByPmInsIdAndRecipient(String pmInsId, String recipient);

	int deleteNotification(String id);

	/**
	 * These lookups return untyped lists, so callers must know which element type the
	 * implementation supplies.
	 */
	List<?> getWFNotificationInstListByProcessInstId(Long procId);
	WFNotificationInstModel getWFNotificationById(String id);

	List<?> findAllByProcessInstIdAndStatusNative(Long procInstId, String status);

}
