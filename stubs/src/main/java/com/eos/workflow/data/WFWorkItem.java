/*
 * Plain Lombok data holder; a new item starts with priority 60 and isTimeOut "N".
 */
package com.eos.workflow.data;

import lombok.Data;

/**
 * Stand-in for the workflow engine's work item. State 10 running, 12 finished, 13 terminated;
 * times are yyyyMMddHHmmss text.
 */
@Data
public class WFWorkItem {

    private long workItemID;
    private String workItemName;
    private String workItemDesc;
    private int currentState;
    private String participant;
    private String partiName;
    private int priority = 60;
    private String isTimeOut = "N";
    private String createTime;
    private String startTime;
    private String endTime;
    private String finalTime;
    private String remindTime;
    private String actionURL;
    private long rootProcInstID;
    private long processInstID;
    private String processInstName;
    private long activityInstID;
    private String activityInstName;
    private long processDefID;
    private String processDefName;
    private String processChName;
    private String activityDefID;
    private String assistant;
    private int bizState;
    private String urlType;
    private String catalogUUID;
    private String catalogName;
}
