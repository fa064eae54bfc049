/*
 * Builds a POST JSON request to the delete-member-by-job-number URL constant, with an auth token
 * and a memberJobNums parameter. The reply is read as EmptyParameterResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /member/member/deleteMemberByJobNum
 * 通过工号删除人员
 */
public class DeleteMemberByJobNumRequest extends AbstractOpenApiRequest<EmptyParameterResponse>{
    private String memberJobNums;

    public DeleteMemberByJobNumRequest(String authToken){
        super(UrlConstants.DELETE_MEMBER_BY_JOBNUM_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getMemberJobNums() {
        return memberJobNums;
    }

    /**
     * The whole string is put under "memberJobNums" exactly as given. This class neither splits
     * nor checks it, and it skips null or empty input without clearing an earlier value.
     */
    public void setMemberJobNums(String memberJobNums) {
        this.memberJobNums = memberJobNums;
        if(StringUtils.isNotEmpty(memberJobNums)){
            putQueryParameter("memberJobNums",memberJobNums);
        }
    }

    @Override
    public Class<EmptyParameterResponse> getResponseClass(){
        return EmptyParameterResponse.class;
    }
}
