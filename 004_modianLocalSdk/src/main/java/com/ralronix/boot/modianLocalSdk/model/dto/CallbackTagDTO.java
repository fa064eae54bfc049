/*
 * Plain holder for a callback tag, the URL called back for it and a device serial number.
 * OpenApiClientTest sets such a URL for a tag, reads it back through the tag and then deletes it.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * 回调服务地址: the address called back for a tag (see CallbackTag), optionally for one device.
 */
public class CallbackTagDTO {

    private String callbackTag;

    private String callbackUrl;

    private String deviceSn;

    public String getCallbackTag() {
        return callbackTag;
    }

    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
}
