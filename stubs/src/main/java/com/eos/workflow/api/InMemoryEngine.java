package com.eos.workflow.api;

import com.eos.workflow.data.WFActivityInst;
import com.eos.workflow.data.WFOptMsg;
import com.eos.workflow.data.WFProcessInst;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.PageCond;
import com.primeton.workflow.api.WFReasonableException;
import com.primeton.workflow.api.WFServiceException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the workflow engine (a host program that can't be had here): a plain in-memory
 * engine behind the client API, with only what the program calls. Nothing survives a restart.
 *
 * Relative data keys it reads:
 * - start: activityDefID (the first activity), inputUserId (its participant), inputUserName
 *   (optional name), parentProcID (optional: start as a sub-process of that process);
 * - finish: nextActivityDefID and nextParticipant (optional nextParticipantName) make the next
 *   work item; without nextParticipant the process finishes.
 * States: work item 10 running, 12 finished, 13 terminated; process 2 running, 7 finished,
 * 8 terminated. Times are yyyyMMddHHmmss text.
 */
public class InMemoryEngine implements IBPSServiceClient {

    public static final int ITEM_RUNNING = 10;
    public static final int ITEM_FINISHED = 12;
    public static final int ITEM_TERMINATED = 13;
    public static final int PROCESS_RUNNING = 2;
    public static final int PROCESS_FINISHED = 7;

    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final Map<Long, WFProcessInst> processes = new ConcurrentHashMap<>();
    private final Map<String, Long> processDefIds = new ConcurrentHashMap<>();
    private final Map<Long, WFActivityInst> activities = new ConcurrentSkipListMap<>();
    private final Map<Long, WFWorkItem> workItems = new ConcurrentSkipListMap<>();
    private final Map<Long, List<WFWorkItem>> nextItems = new ConcurrentHashMap<>();
    private final Map<Long, List<WFOptMsg>> optMsgs = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> notifications = Collections.synchronizedList(new ArrayList<>());
    private final ThreadLocal<String> currentUser = new ThreadLocal<>();

    final IWFLoginManager loginManager = new IWFLoginManager() {
        @Override
        public void setCurrentUser(String userID, String userName) {
            currentUser.set(userID);
        }

        @Override
        public void setCurrentUser(String userID, String userName, String tenantID, String language) {
            currentUser.set(userID);
        }

        @Override
        public String getCurrentUserID() {
            return currentUser.get();
        }
    };

    private final IWFProcessInstManager processInstManager = new IWFProcessInstManager() {
        @Override
        public long createAndStartProcInstAndSetRelativeData(String processDefName, String processInstName, String processInstDesc,
                                                             boolean transactionSpan, Map<String, Object> relativeData) throws WFServiceException {
            Object inputUserId = relativeData.get("inputUserId");
            if (inputUserId == null || relativeData.get("activityDefID") == null) {
                throw new WFServiceException("1003", "inputUserId and activityDefID are required to start a process");
            }
            WFProcessInst process = new WFProcessInst();
            process.setProcessInstID(ids.incrementAndGet());
            process.setProcessDefID(processDefIds.computeIfAbsent(processDefName, name -> ids.incrementAndGet()));
            process.setProcessDefName(processDefName);
            process.setProcessInstName(processInstName);
            process.setProcessInstDesc(processInstDesc);
            String creator = currentUser.get() != null ? currentUser.get() : String.valueOf(inputUserId);
            process.setCreator(creator);
            process.setOwner(creator);
            process.setCurrentState(PROCESS_RUNNING);
            process.setCreateTime(now());
            process.setStartTime(process.getCreateTime());
            Object parent = relativeData.get("parentProcID");
            process.setParentProcID(parent == null ? 0L : Long.parseLong(String.valueOf(parent)));
            processes.put(process.getProcessInstID(), process);
            newWorkItem(process, String.valueOf(relativeData.get("activityDefID")), String.valueOf(inputUserId),
                    (String) relativeData.get("inputUserName"));
            return process.getProcessInstID();
        }

        @Override
        public WFProcessInst queryProcessInstDetail(long processInstID) throws WFServiceException {
            return process(processInstID);
        }

        @Override
        public int deleteProcessInstance(long processInstID) throws WFServiceException {
            process(processInstID);
            processes.remove(processInstID);
            activities.values().removeIf(a -> a.getProcessInstID() == processInstID);
            workItems.values().removeIf(w -> w.getProcessInstID() == processInstID);
            return 1;
        }

        @Override
        public void setProcessInstAttributeBatch(long processInstID, Map<String, Object> attributes) throws WFServiceException {
            WFProcessInst process = process(processInstID);
            if (attributes.containsKey("name")) {
                process.setProcessInstName((String) attributes.get("name"));
            }
            if (attributes.containsKey("description")) {
                process.setProcessInstDesc((String) attributes.get("description"));
            }
        }
    };

    private final IWFWorkItemManager workItemManager = new IWFWorkItemManager() {
        @Override
        public void finishWorkItemWithRelativeData(long workItemID, Map<String, Object> relativeData, boolean transactionSpan) throws WFServiceException {
            WFWorkItem item = runningItem(workItemID);
            item.setCurrentState(ITEM_FINISHED);
            item.setEndTime(now());
            item.setAssistant(item.getParticipant());
            activities.get(item.getActivityInstID()).setCurrentState(ITEM_FINISHED);
            WFProcessInst process = process(item.getProcessInstID());
            Object nextParticipant = relativeData == null ? null : relativeData.get("nextParticipant");
            if (nextParticipant != null) {
                Object nextActivity = relativeData.get("nextActivityDefID");
                // The next activity and participant are taken from the caller's relative data,
                // unlike the engine, which routes by the process definition. Without
                // nextActivityDefID, the finished activity's definition is reused.
                WFWorkItem next = newWorkItem(process, nextActivity == null ? item.getActivityDefID() : String.valueOf(nextActivity),
                        String.valueOf(nextParticipant), (String) relativeData.get("nextParticipantName"));
                nextItems.put(workItemID, new ArrayList<>(Collections.singletonList(next)));
            } else {
                process.setCurrentState(PROCESS_FINISHED);
                process.setEndTime(now());
            }
        }

        @Override
        public void finishWorkItem(long workItemID, boolean transactionSpan) throws WFServiceException {
            finishWorkItemWithRelativeData(workItemID, null, transactionSpan);
        }

        @Override
        public List<WFWorkItem> queryNextWorkItemsByWorkItemID(long workItemID, boolean onlyManual) throws WFServiceException {
            item(workItemID);
            return nextItems.getOrDefault(workItemID, new ArrayList<>());
        }

        @Override
        public WFWorkItem queryWorkItemDetail(long workItemID) throws WFServiceException {
            return item(workItemID);
        }

        @Override
        public List<WFOptMsg> getApprovalMsgByTaskID(long workItemID, PageCond pageCond) throws WFServiceException {
            item(workItemID);
            return page(optMsgs.getOrDefault(workItemID, new ArrayList<>()).stream(), pageCond);
        }

        @Override
        public void addApprovalMsg(long workItemID, String approvalMsg) throws WFServiceException {
            WFWorkItem item = item(workItemID);
            WFOptMsg msg = new WFOptMsg();
            msg.setMessageID(ids.incrementAndGet());
            msg.setProducer(item.getParticipant());
            msg.setOperationType("approval");
            msg.setCorrelationType("workitem");
            msg.setCorrelationID(workItemID);
            msg.setContent(approvalMsg);
            optMsgs.computeIfAbsent(workItemID, id -> Collections.synchronizedList(new ArrayList<>())).add(msg);
        }

        @Override
        public void reassignWorkItemEx(long workItemID, WFParticipant[] participants) throws WFServiceException {
            WFWorkItem item = runningItem(workItemID);
            if (participants == null || participants.length == 0) {
                throw new WFReasonableException("1004", "no participant to reassign work item " + workItemID + " to");
            }
            item.setParticipant(participants[0].getId());
            item.setPartiName(participants[0].getName());
        }

        @Override
        public int modifyProcessInstName(long workItemID, String processInstName) throws WFServiceException {
            item(workItemID).setProcessInstName(processInstName);
            return 1;
        }

        @Override
        public List<WFWorkItem> queryWorkItemsByActivityInstID(long activityInstID, PageCond pageCond) {
            return page(workItems.values().stream().filter(w -> w.getActivityInstID() == activityInstID), pageCond);
        }
    };

    private final IWFWorklistQueryManager worklistQueryManager = (personID, permission, scope, criteria, pageCond) ->
            page(workItems.values().stream().filter(w -> personID.equals(w.getParticipant()) && criteria.matches(w)), pageCond);

    private final IWFBackActivityManager backActivityManager = (currentActivityInstID, destActivityDefID, strategy) -> {
        WFActivityInst current = activities.get(currentActivityInstID);
        if (current == null) {
            throw new WFServiceException("1001", "no activity instance " + currentActivityInstID);
        }
        WFWorkItem dest = workItems.values().stream()
                .filter(w -> w.getProcessInstID() == current.getProcessInstID() && destActivityDefID.equals(w.getActivityDefID()))
                .max((a, b) -> Long.compare(a.getWorkItemID(), b.getWorkItemID()))
                .orElseThrow(() -> new WFReasonableException("1005", "activity " + destActivityDefID + " was never reached"));
        for (WFWorkItem item : workItems.values()) {
            if (item.getActivityInstID() == currentActivityInstID && item.getCurrentState() == ITEM_RUNNING) {
                item.setCurrentState(ITEM_TERMINATED);
                item.setFinalTime(now());
            }
        }
        current.setCurrentState(ITEM_TERMINATED);
        newWorkItem(process(current.getProcessInstID()), destActivityDefID, dest.getParticipant(), dest.getPartiName());
    };

    private final IWFActivityInstManager activityInstManager = (processInstID, pageCond) ->
            page(activities.values().stream().filter(a -> a.getProcessInstID() == processInstID), pageCond);

    private final IWFNotificationManager notificationManager = new IWFNotificationManager() {
        @Override
        public void sendProcessInstNotification(String senderID, WFParticipant[] recipients, String title, String content,
                                                WFProcessInst processInst, String actionURL) throws WFServiceException {
            send("process", senderID, Stream.of(recipients).map(WFParticipant::getId).toArray(String[]::new), title, content,
                    process(processInst.getProcessInstID()).getProcessInstID());
        }

        @Override
        public void sendActivityInstNotification(String senderID, WFParticipant[] recipients, String title, String content,
                                                 WFActivityInst activityInst, String actionURL) throws WFServiceException {
            if (!activities.containsKey(activityInst.getActivityInstID())) {
                throw new WFServiceException("1001", "no activity instance " + activityInst.getActivityInstID());
            }
            send("activity", senderID, Stream.of(recipients).map(WFParticipant::getId).toArray(String[]::new), title, content,
                    activityInst.getActivityInstID());
        }

        @Override
        public void sendTaskNotificationToPerson(String senderID, String[] recipients, String title, String content,
                                                 WFWorkItem workItem, String actionURL) throws WFServiceException {
            send("task", senderID, recipients, title, content, item(workItem.getWorkItemID()).getWorkItemID());
        }

        @Override
        public List<Map<String, Object>> queryUnViewedProcessInstNotifications(String recipientID, String timeoutFlag, PageCond pageCond) {
            return unviewed("process", recipientID, pageCond);
        }

        @Override
        public List<Map<String, Object>> queryUnViewedActivityInstNotifications(String recipientID, String timeoutFlag, PageCond pageCond) {
            return unviewed("activity", recipientID, pageCond);
        }

        @Override
        public void confirmNotification(Long notificationID) throws WFServiceException {
            synchronized (notifications) {
                notifications.stream().filter(n -> n.get("notificationID").equals(notificationID)).findFirst()
                        .orElseThrow(() -> new WFServiceException("1001", "no notification " + notificationID))
                        .put("viewed", true);
            }
        }
    };

    @Override
    public IWFProcessInstManager getProcessInstManager() {
        return processInstManager;
    }

    @Override
    public IWFWorkItemManager getWorkItemManager() {
        return workItemManager;
    }

    @Override
    public IWFWorklistQueryManager getWorklistQueryManager() {
        return worklistQueryManager;
    }

    @Override
    public IWFBackActivityManager getBackActivityManager() {
        return backActivityManager;
    }

    @Override
    public IWFActivityInstManager getActivityInstManager() {
        return activityInstManager;
    }

    @Override
    public IWFNotificationManager getNotificationManager() {
        return notificationManager;
    }

    private WFWorkItem newWorkItem(WFProcessInst process, String activityDefID, String participant, String partiName) {
        WFActivityInst activity = new WFActivityInst();
        activity.setActivityInstID(ids.incrementAndGet());
        activity.setActivityDefID(activityDefID);
        activity.setActivityInstName(activityDefID);
        activity.setProcessInstID(process.getProcessInstID());
        activity.setCurrentState(ITEM_RUNNING);
        activities.put(activity.getActivityInstID(), activity);
        WFWorkItem item = new WFWorkItem();
        item.setWorkItemID(ids.incrementAndGet());
        item.setWorkItemName(activityDefID);
        item.setCurrentState(ITEM_RUNNING);
        item.setParticipant(participant);
        item.setPartiName(partiName == null ? participant : partiName);
        item.setCreateTime(now());
        item.setStartTime(item.getCreateTime());
        WFProcessInst root = process;
        while (root.getParentProcID() != 0 && processes.containsKey(root.getParentProcID())) {
            root = processes.get(root.getParentProcID());
        }
        item.setRootProcInstID(root.getProcessInstID());
        item.setProcessInstID(process.getProcessInstID());
        item.setProcessInstName(process.getProcessInstName());
        item.setActivityInstID(activity.getActivityInstID());
        item.setActivityInstName(activity.getActivityInstName());
        item.setProcessDefID(process.getProcessDefID());
        item.setProcessDefName(process.getProcessDefName());
        item.setProcessChName(process.getProcessDefName());
        item.setActivityDefID(activityDefID);
        item.setCatalogUUID(process.getCatalogUUID());
        item.setCatalogName(process.getCatalogName());
        workItems.put(item.getWorkItemID(), item);
        return item;
    }

    private void send(String type, String senderID, String[] recipients, String title, String content, long targetID) {
        for (String recipient : recipients) {
            Map<String, Object> notification = new HashMap<>();
            notification.put("notificationID", ids.incrementAndGet());
            notification.put("type", type);
            notification.put("senderID", senderID);
            notification.put("recipientID", recipient);
            notification.put("title", title);
            notification.put("content", content);
            notification.put("targetID", targetID);
            notification.put("viewed", false);
            notification.put("sendTime", now());
            notifications.add(notification);
        }
    }

    private List<Map<String, Object>> unviewed(String type, String recipientID, PageCond pageCond) {
        synchronized (notifications) {
            return page(notifications.stream().filter(n -> type.equals(n.get("type"))
                    && recipientID.equals(n.get("recipientID")) && Boolean.FALSE.equals(n.get("viewed"))), pageCond);
        }
    }

    private WFProcessInst process(long processInstID) throws WFServiceException {
        WFProcessInst process = processes.get(processInstID);
        if (process == null) {
            throw new WFServiceException("1001", "no process instance " + processInstID);
        }
        return process;
    }

    private WFWorkItem item(long workItemID) throws WFServiceException {
        WFWorkItem item = workItems.get(workItemID);
        if (item == null) {
            throw new WFServiceException("1001", "no work item " + workItemID);
        }
        return item;
    }

    private WFWorkItem runningItem(long workItemID) throws WFServiceException {
        WFWorkItem item = item(workItemID);
        if (item.getCurrentState() != ITEM_RUNNING) {
            throw new WFReasonableException("1002", "work item " + workItemID + " is not running");
        }
        return item;
    }

    private static <T> List<T> page(Stream<T> items, PageCond pageCond) {
        return (pageCond == null || pageCond.getLength() <= 0 ? items : items.limit(pageCond.getLength()))
                .collect(Collectors.toList());
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }
}
