/*
 * Builds the request that creates or updates one member, with the reply typed as
 * GetOrSaveMemberResponse. The constructor fixes the endpoint, auth token, POST method and JSON
 * content type. Each setter then stores its field and passes the value to putQueryParameter under
 * a key spelled like the field, but only when the value is present: non-null for the Long fields,
 * non-empty for the String fields. Getters read the fields, not the registered parameters, so a
 * field set to null or "" can differ from what was registered earlier.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetOrSaveMemberResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 *   新增或更新算法商人员
 */
public class SaveMemberRequest extends AbstractOpenApiRequest<GetOrSaveMemberResponse> {

    /**
     * 部门id
     */
    private Long deptId;
    /**
     * 人员邮箱
     */
    private String memberEmail;

    /**
     * 人员id,存在为更新
     */
    private Long memberId;

    /**
     * 员工工号
     */
    private String memberJobNum;

    /**
     * 入职时间
     */
    private String memberJoinTime;

    /**
     * 手机号码
     */
    private String memberMobile;
    /**
     * 人员姓名
     */
    private String memberName;

    /**
     * 岗位
     */
    private String memberPosition;

    /**
     * 人员座机电话
     */
    private String memberTelphone;

    /**
     * 备注
     */
    private String remark;

    /**
     * 过闸机照片链接
     */
    private String verifyFaceUrl;

    /**
     * 用户账号
     */
    private String jobNum;


    /**
     * super must run first, so the URL constant goes straight to the base. Token, method and JSON
     * content type are then set, all before any setter can add parameters.
     */
    public SaveMemberRequest(String token) {
        super(UrlConstants.SAVE_MEMBER_URL);
        setAuthToken(token);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    /**
     * A null deptId is stored but not registered. For example, setDeptId(null) leaves the field
     * null and makes no putQueryParameter call, so a deptId registered by an earlier call is not
     * touched here.
     */
    public void setDeptId(Long deptId) {
        this.deptId = deptId;
        if (deptId != null){
            putQueryParameter("deptId", deptId);
        }
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    /**
     * StringUtils.isNotEmpty is false for both null and "", so setMemberEmail("") stores "" and
     * registers nothing. A blank such as " " is not empty, so it is registered as is.
     */
    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
        if (StringUtils.isNotEmpty(memberEmail)){
            putQueryParameter("memberEmail", memberEmail);
        }
    }

    public Long getMemberId() {
        return memberId;
    }

    /**
     * Follows the same null rule as setDeptId: the value is registered only when non-null.
     */
    public void setMemberId(Long memberId) {
        this.memberId = memberId;
        if (memberId != null){
            putQueryParameter("memberId", memberId);
        }
    }

    public String getMemberJobNum() {
        return memberJobNum;
    }

    public void setMemberJobNum(String memberJobNum) {
        this.memberJobNum = memberJobNum;
        if (StringUtils.isNotEmpty(memberJobNum)){
            putQueryParameter("memberJobNum", memberJobNum);
        }
    }

    public String getMemberJoinTime() {
        return memberJoinTime;
    }

    /**
     * The join time is kept and sent as a plain string; no date parsing or format check happens
     * here.
     */
    public void setMemberJoinTime(String memberJoinTime) {
        this.memberJoinTime = memberJoinTime;
        if (StringUtils.isNotEmpty(memberJoinTime)){
            putQueryParameter("memberJoinTime", memberJoinTime);
        }
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
        if (StringUtils.isNotEmpty(memberMobile)){
            putQueryParameter("memberMobile", memberMobile);
        }
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
        if (StringUtils.isNotEmpty(memberName)){
            putQueryParameter("memberName", memberName);
        }
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
        if (StringUtils.isNotEmpty(memberPosition)){
            putQueryParameter("memberPosition", memberPosition);
        }
    }

    public String getMemberTelphone() {
        return memberTelphone;
    }

    public void setMemberTelphone(String memberTelphone) {
        this.memberTelphone = memberTelphone;
        if (StringUtils.isNotEmpty(memberTelphone)){
            putQueryParameter("memberTelphone", memberTelphone);
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        if (StringUtils.isNotEmpty(remark)){
            putQueryParameter("remark", remark);
        }
    }

    public String getVerifyFaceUrl() {
        return verifyFaceUrl;
    }

    /**
     * The link is registered exactly as given, with no URL check in this class.
     */
    public void setVerifyFaceUrl(String verifyFaceUrl) {
        this.verifyFaceUrl = verifyFaceUrl;
        if (StringUtils.isNotEmpty(verifyFaceUrl)){
            putQueryParameter("verifyFaceUrl", verifyFaceUrl);
        }
    }

    public String getJobNum() {
        return jobNum;
    }

    /**
     * Uses its own key "jobNum", distinct from "memberJobNum"; setting one leaves the other unset.
     */
    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
        if (StringUtils.isNotEmpty(jobNum)){
            putQueryParameter("jobNum", jobNum);
        }
    }

    /**
     * Returns the Class for the type argument given to AbstractOpenApiRequest. Keep the two in
     * step if the response type changes.
     */
    @Override
    public Class<GetOrSaveMemberResponse> getResponseClass() {
        return GetOrSaveMemberResponse.class;
    }
}
