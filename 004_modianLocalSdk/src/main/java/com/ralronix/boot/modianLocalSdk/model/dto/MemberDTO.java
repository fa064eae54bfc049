/*
 * Plain bean for one member's details, with setters that store values as given, null included.
 * Identifiers use different types: memberId is a Long, while deptId and memberJobNum are strings.
 * No equals or hashCode is overridden, so comparison is by identity.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

public class MemberDTO {
    private String deptId;
    private String memberEmail;
    private Long memberId;
    private String memberJobNum;
    /**
     * The join time stays a raw string and is never parsed or checked for format here.
     */
    private String memberJoinTime;
    private String memberMobile;
    private String memberName;
    private String memberPosition;
    private String memberTelphone;
    private String remark;
    private String verifyFaceUrl;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberJobNum() {
        return memberJobNum;
    }

    public void setMemberJobNum(String memberJobNum) {
        this.memberJobNum = memberJobNum;
    }

    public String getMemberJoinTime() {
        return memberJoinTime;
    }

    public void setMemberJoinTime(String memberJoinTime) {
        this.memberJoinTime = memberJoinTime;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }

    public String getMemberTelphone() {
        return memberTelphone;
    }

    public void setMemberTelphone(String memberTelphone) {
        this.memberTelphone = memberTelphone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVerifyFaceUrl() {
        return verifyFaceUrl;
    }

    public void setVerifyFaceUrl(String verifyFaceUrl) {
        this.verifyFaceUrl = verifyFaceUrl;
    }

    /**
     * Reads every field through its getter, so a subclass overriding a getter changes this output.
     * The prefix is Object's class-and-hash text, which makes two members with equal fields print
     * differently. Unset fields print as null.
     */
    @Override
    public String toString() {
        return "MemberDTO(super=" + super.toString() + ", deptId=" + this.getDeptId() + ", memberEmail=" + this.getMemberEmail() + ", memberId=" + this.getMemberId() + ", memberJobNum=" + this.getMemberJobNum() + ", memberJoinTime=" + this.getMemberJoinTime() + ", memberMobile=" + this.getMemberMobile() + ", memberName=" + this.getMemberName() + ", memberPosition=" + this.getMemberPosition() + ", memberTelphone=" + this.getMemberTelphone() + ", remark=" + this.getRemark() + ", verifyFaceUrl=" + this.getVerifyFaceUrl() + ")";
    }
}
