/*
 * Plain bean for a record entry. Its identifier warnRecordId is a Long, while warnTime and
 * warnType stay unparsed strings. Setters store what they receive, and no equality or toString is
 * defined.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

public class RecordDTO {
    private String deviceName;
    private String snapFaceUrl;
    /**
     * Stored as text exactly as received, and no conversion to a date or time type happens here.
     */
    private String warnTime;
    private Long warnRecordId;
    private String warnType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSnapFaceUrl() {
        return snapFaceUrl;
    }

    public void setSnapFaceUrl(String snapFaceUrl) {
        this.snapFaceUrl = snapFaceUrl;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }

    public Long getWarnRecordId() {
        return warnRecordId;
    }

    public void setWarnRecordId(Long warnRecordId) {
        this.warnRecordId = warnRecordId;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }
}
