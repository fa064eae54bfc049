/*
 * Declares sending notifications through the engine at process, activity or work-item level,
 * reading the unviewed ones, and keeping local notification rows that are addressed by string ids.
 */
package com.ralronix.boot.wf.process.service;

import java.util.List;

/**
 * Notifications through the engine and in the local store.
 */
public interface IWFNotificationService {

    /**
     * The three send methods share the sender, recipient array, title and content, and differ only
     * in which id the notice is tied to.
     */
    int sendProcessInstNotification(String senderID, String[] recipients, String title, String content, Long processInstId);

    int sendActivityInstNotification(String senderID, String[] recipients, String title, String content, Long activityInstId);

    int sendTaskNotificationToPerson(String senderID, String[] recipients, String title, String content, Long workItemId);

    List<?> queryUnViewedProcessInstNotifications(String recipientID, String timeoutFlag);

    List<?> queryUnViewedActivityInstNotifications(String recipientID, String timeoutFlag);

    int confirmNotification(Long notificationID);

    /**
     * Local rows are passed and returned as Object, so callers cast them to the concrete type.
     */
    Object saveLocalNotification(Object notification);

    int updateNotificationStatus(String notificationId, String status, String content);

    int updateNotifiContentEndActivity(String notificationId, String content);

    Object getWFNotificationById(String notificationId);

    int deleteNotification(String notificationId);

    List<?> getWFNotificationInstListByProcessInstId(Long processInstId);

    Object getNotificationByPmInsIdAndRecipient(String pmInstId, String recipient);

    List<?> findAllByProcessInstIdAndStatusNative(Long processInstId, String status);
}
