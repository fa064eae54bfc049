/*
 * A checked exception for a request that failed on the client side. It carries an error code and
 * message, a request id the caller may set, and an error type that starts as CLIENT.
 */
package com.ralronix.boot.modianLocalSdk.exceptions;

import com.ralronix.boot.modianLocalSdk.enums.ErrorType;

/**
 * A request the client could not send or read; ServerException carries the server's errors.
 */
public class ClientException extends Exception {

    private static final long serialVersionUID = -2286536853441472406L;

    private String errCode;

    private String errMsg;

    private String requestId;

    /**
     * Starts as CLIENT; setErrorType can change it after construction.
     */
    private ErrorType errorType = ErrorType.CLIENT;

    /**
     * The exception message joins the two parts, so ("E1", "timeout") gives "E1 : timeout".
     */
    public ClientException(String errCode, String errMsg) {
        super(errCode + " : " + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * Only errMsg is set here; errCode stays null.
     */
    public ClientException(String message) {
        super(message);
        this.errMsg = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }
}
