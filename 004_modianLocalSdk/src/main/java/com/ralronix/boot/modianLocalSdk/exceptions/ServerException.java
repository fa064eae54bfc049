/*
 * Subclass of ClientException, so any catch of ClientException also catches it. Both constructors
 * mark the error type SERVER, and the three-argument form also records a request id.
 */
package com.ralronix.boot.modianLocalSdk.exceptions;

import com.ralronix.boot.modianLocalSdk.enums.ErrorType;

public class ServerException extends ClientException {

    private static final long serialVersionUID = 6677054630023492502L;

    public ServerException(String errCode, String errMsg) {
        super(errCode, errMsg);
        setErrorType(ErrorType.SERVER);
    }

    public ServerException(String errCode, String errMsg, String requestId) {
        this(errCode, errMsg);
        setRequestId(requestId);
    }
}
