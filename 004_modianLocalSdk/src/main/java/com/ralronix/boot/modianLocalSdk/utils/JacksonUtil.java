/*
 * Reads replies into typed classes and writes request parameters as JSON with one shared
 * ObjectMapper. The mapper ignores fields that a reply has but the target class lacks.
 */
package com.ralronix.boot.modianLocalSdk.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralronix.boot.modianLocalSdk.exceptions.ClientException;

/**
 * JSON for the requests and replies; fields a reply has and a class lacks are ignored.
 */
public final class JacksonUtil {

    /**
     * Configured once at class load; ObjectMapper can be shared across threads once configured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    /**
     * A parse failure becomes a checked ClientException naming the target class and Jackson's own
     * message.
     */
    public static <T> T readValue(String json, Class<T> type) throws ClientException {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new ClientException("reply is not " + type.getSimpleName() + ": " + e.getOriginalMessage());
        }
    }

    /**
     * Write failures are wrapped in an unchecked IllegalArgumentException, so callers such as
     * getRequestJsonParam need not declare them.
     */
    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
