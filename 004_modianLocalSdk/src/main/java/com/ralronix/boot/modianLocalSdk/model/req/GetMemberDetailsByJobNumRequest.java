/*
 * Builds a POST JSON request to the member-details-by-job-number URL constant, with an auth token
 * and a memberJobNum parameter. The reply is parsed into GetOrSaveMemberResponse, a response type
 * whose name suggests it is shared with other member calls.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetOrSaveMemberResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /member/member/getMemberDetailsByJobNum
 * 通过工号查询人员信息
 */
public class GetMemberDetailsByJobNumRequest extends AbstractOpenApiRequest<GetOrSaveMemberResponse>{
    private String memberJobNum;

    public GetMemberDetailsByJobNumRequest(String authToken){
        super(UrlConstants.GET_MEMBER_DETAILS_BY_JOBNUM_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getMemberJobNum() {
        return memberJobNum;
    }

    /**
     * The singular key "memberJobNum" is used here, unlike the plural key in the
     * delete-by-job-number request. Empty or null input is skipped and does not clear an earlier
     * value.
     */
    public void setMemberJobNum(String memberJobNum) {
        this.memberJobNum = memberJobNum;
        if(StringUtils.isNotEmpty(memberJobNum)){
            putQueryParameter("memberJobNum",memberJobNum);
        }
    }

    @Override
    public Class<GetOrSaveMemberResponse> getResponseClass(){
        return GetOrSaveMemberResponse.class;
    }
}
