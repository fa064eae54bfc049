/*
 * Holds the face-device server's base URL exactly as given, with no checks, and lets a setter
 * replace it later.
 */
package com.ralronix.boot.modianLocalSdk.profile;

/**
 * Where the face-device server answers, e.g. http://localhost:8090.
 */
public class DefaultProfile {

    private String baseUrl;

    public DefaultProfile(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
