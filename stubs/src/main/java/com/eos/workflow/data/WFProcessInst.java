package com.eos.workflow.data;

import lombok.Data;

/**
 * Stand-in for the workflow engine's process instance. State 2 running, 7 finished, 8 terminated;
 * times are yyyyMMddHHmmss text; a top-level process has parentProcID 0.
 */
@Data
public class WFProcessInst {

    private long processInstID;
    private String processInstName;
    private String processInstDesc;
    private String creator;
    private String owner;
    private int currentState;
    private String createTime;
    private String startTime;
    private String endTime;
    private String finalTime;
    private String remindTime;
    private long parentProcID;
    private long parentActID;
    private long processDefID;
    private String isTimeOut = "N";
    private int timeOutNum;
    private String timeOutNumDesc;
    private String updateVersion;
    private String processDefName;
    private String catalogUUID;
    private String catalogName;
}
