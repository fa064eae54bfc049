/*
 * Declares the notification calls: sending to participants or persons for a process, activity or
 * work item, listing unviewed notifications, and confirming one.
 */
package com.eos.workflow.api;

import com.eos.workflow.data.WFActivityInst;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.PageCond;
import com.primeton.workflow.api.WFServiceException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the workflow engine's client API (see InMemoryEngine); only what the program calls.
 */
public interface IWFNotificationManager {

    void sendProcessInstNotification(String senderID, WFParticipant[] recipients, String title, String content,
                                     WFProcessInst processInst, String actionURL) throws WFServiceException;

    void sendActivityInstNotification(String senderID, WFParticipant[] recipients, String title, String content,
                                      WFActivityInst activityInst, String actionURL) throws WFServiceException;

    void sendTaskNotificationToPerson(String senderID, String[] recipients, String title, String content,
                                      WFWorkItem workItem, String actionURL) throws WFServiceException;

    List<Map<String, Object>> queryUnViewedProcessInstNotifications(String recipientID, String timeoutFlag, PageCond pageCond) throws WFServiceException;

    List<Map<String, Object>> queryUnViewedActivityInstNotifications(String recipientID, String timeoutFlag, PageCond pageCond) throws WFServiceException;

    void confirmNotification(Long notificationID) throws WFServiceException;
}
