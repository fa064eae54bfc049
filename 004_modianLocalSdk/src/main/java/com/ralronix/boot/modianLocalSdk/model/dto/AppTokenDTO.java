package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * The Open Api token that the other requests carry.
 */
public class AppTokenDTO {

    private String appToken;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
