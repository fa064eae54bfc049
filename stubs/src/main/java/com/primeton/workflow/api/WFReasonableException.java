package com.primeton.workflow.api;

/**
 * Stand-in for the workflow engine's exception for a request the engine refuses for a reason
 * (for example a work item that is not running).
 */
public class WFReasonableException extends WFServiceException {

    public WFReasonableException(String code, String message) {
        super(code, message);
    }
}
