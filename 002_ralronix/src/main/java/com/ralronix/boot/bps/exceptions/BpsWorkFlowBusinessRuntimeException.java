/*
 * Exception for workflow engine failures during submit or send-back; it extends Exception, so it
 * is checked and callers must declare or catch it.
 */
package com.ralronix.boot.bps.exceptions;

/**
 * Bps引擎乱七八遭情况下异常，提交回退等场景
 */
public class BpsWorkFlowBusinessRuntimeException extends Exception {

    public BpsWorkFlowBusinessRuntimeException(String message) {
        super(message);
    }

    public BpsWorkFlowBusinessRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BpsWorkFlowBusinessRuntimeException(Throwable cause) {
        super(cause);
    }
}
