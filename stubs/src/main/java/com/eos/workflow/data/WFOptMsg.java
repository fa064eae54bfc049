package com.eos.workflow.data;

import lombok.Data;

/**
 * Stand-in for the workflow engine's approval message of a work item.
 */
@Data
public class WFOptMsg {

    private long messageID;
    private String producer;
    private String receiver;
    private String operationType;
    private String correlationType;
    private long correlationID;
    private String content;
}
