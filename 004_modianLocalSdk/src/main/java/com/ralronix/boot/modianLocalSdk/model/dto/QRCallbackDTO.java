/*
 * Bean with three independent properties: the qrContent string, a device serial and a Long
 * timestamp. Setters accept any value, including null, without checks.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

public class QRCallbackDTO {
    private String qrContent;
    private String deviceSn;
    private Long timeStamp;

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
