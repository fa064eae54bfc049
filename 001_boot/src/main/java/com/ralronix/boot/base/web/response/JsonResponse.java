/*
 * Builds the reply body through three factories: success carries data with a null message, and
 * both fail forms carry a message and errcode -1. The constructor's argument order is errcode,
 * message, data.
 */
package com.ralronix.boot.base.web.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The reply body of every endpoint: errcode 0 for success, -1 for failure.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class JsonResponse {

    public static final int SUCCESS_CODE = 0;
    public static final int FAIL_CODE = -1;

    private Integer errcode;

    private String message;

    private Object data;

    public static JsonResponse success(Object data) {
        return new JsonResponse(SUCCESS_CODE, null, data);
    }

    public static JsonResponse fail(String message) {
        return new JsonResponse(FAIL_CODE, message, null);
    }

    public static JsonResponse fail(Object data, String message) {
        return new JsonResponse(FAIL_CODE, message, data);
    }
}
