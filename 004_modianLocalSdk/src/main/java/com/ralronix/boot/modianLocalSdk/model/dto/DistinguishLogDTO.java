/*
 * Plain bean whose properties are read and written only through matching getters and setters.
 * Setters store whatever they receive, including null, without checks or conversion. No equals,
 * hashCode or toString is overridden, so two instances with the same values are still unequal and
 * print by identity.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

public class DistinguishLogDTO {
    private String deviceName;
    private String deviceSn;
    private String jobNum;
    private Long memberId;
    private String memberName;
    /**
     * The face image can arrive inline as this Base64 string or by reference through snapFaceUrl,
     * and the two fields are set independently.
     */
    private String snapFaceBase64;
    /**
     * The time is held twice, as this Long and as the verifyTime string, and nothing here keeps
     * the two in agreement.
     */
    private Long verifyTimeMillis;
    private Long verifyScore;
    /**
     * Boxed so that null can mean the value was never set, and its codes are not interpreted in
     * this class.
     */
    private Integer verifyResult;
    private String deptName;
    private String snapFaceUrl;
    private Long verifyRecordId;
    private String verifyTime;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSnapFaceBase64() {
        return snapFaceBase64;
    }

    public void setSnapFaceBase64(String snapFaceBase64) {
        this.snapFaceBase64 = snapFaceBase64;
    }

    public Long getVerifyTimeMillis() {
        return verifyTimeMillis;
    }

    public void setVerifyTimeMillis(Long verifyTimeMillis) {
        this.verifyTimeMillis = verifyTimeMillis;
    }

    public Long getVerifyScore() {
        return verifyScore;
    }

    public void setVerifyScore(Long verifyScore) {
        this.verifyScore = verifyScore;
    }

    public Integer getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(Integer verifyResult) {
        this.verifyResult = verifyResult;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSnapFaceUrl() {
        return snapFaceUrl;
    }

    public void setSnapFaceUrl(String snapFaceUrl) {
        this.snapFaceUrl = snapFaceUrl;
    }

    public Long getVerifyRecordId() {
        return verifyRecordId;
    }

    public void setVerifyRecordId(Long verifyRecordId) {
        this.verifyRecordId = verifyRecordId;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
