package com.primeton.workflow.api;

/**
 * Stand-in for the workflow engine's checked service exception: a code and a message.
 */
public class WFServiceException extends Exception {

    private final String code;

    public WFServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
