package com.eos.workflow.data;

import lombok.Data;

/**
 * Stand-in for the workflow engine's activity instance.
 */
@Data
public class WFActivityInst {

    private long activityInstID;
    private String activityDefID;
    private String activityInstName;
    private long processInstID;
    private int currentState;
}
