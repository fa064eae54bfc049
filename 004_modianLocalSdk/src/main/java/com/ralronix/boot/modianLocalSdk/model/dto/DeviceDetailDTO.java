/*
 * Plain getter/setter holder for a device's serial number, name and numeric settings. Because
 * every setting is an Integer, an absent value stays null and is not read as 0. OpenApiClientTest
 * saves a config for device MD0002 with a threshold score of 90 through SaveDeviceConfigRequest.
 * It then expects getThresholdScore on the detail reply to return 90, so that field carries what
 * was saved. The class itself holds the values as given, with no checks or conversions.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * 设备详情 and its configuration.
 */
public class DeviceDetailDTO {

    private String deviceSn;

    private String deviceName;

    private Integer deviceVoice;

    private Integer genType;

    private Integer identifyDistance;

    private Integer openingTime;

    private Integer identifyModule;

    /**
     * The one setting the tests round-trip: 90 saved, 90 read back.
     */
    private Integer thresholdScore;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getDeviceVoice() {
        return deviceVoice;
    }

    public void setDeviceVoice(Integer deviceVoice) {
        this.deviceVoice = deviceVoice;
    }

    public Integer getGenType() {
        return genType;
    }

    public void setGenType(Integer genType) {
        this.genType = genType;
    }

    public Integer getIdentifyDistance() {
        return identifyDistance;
    }

    public void setIdentifyDistance(Integer identifyDistance) {
        this.identifyDistance = identifyDistance;
    }

    public Integer getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(Integer openingTime) {
        this.openingTime = openingTime;
    }

    public Integer getIdentifyModule() {
        return identifyModule;
    }

    public void setIdentifyModule(Integer identifyModule) {
        this.identifyModule = identifyModule;
    }

    public Integer getThresholdScore() {
        return thresholdScore;
    }

    public void setThresholdScore(Integer thresholdScore) {
        this.thresholdScore = thresholdScore;
    }
}
