/*
 * Builds a POST JSON request to the get-group-auth-by-id URL constant, with an auth token and a
 * groupId parameter. The reply is parsed into GetGrupAuthByIdResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetGrupAuthByIdResponse;

import org.apache.http.entity.ContentType;

// /group/auth/getGroupAuthById
/**
 * 通过ID查询人员权限组
 */
public class GetGrupAuthByIdRequest extends AbstractOpenApiRequest<GetGrupAuthByIdResponse>{
    private Long groupId;

    public GetGrupAuthByIdRequest(String authToken){
        super(UrlConstants.GET_GROUP_AUTH_BY_ID_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * Only a non-null id is put under "groupId". A null id leaves any value already put, so the
     * field and the parameter can then disagree.
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
        if(groupId !=null){
            putQueryParameter("groupId",groupId);
        }
    }

    @Override
    public Class<GetGrupAuthByIdResponse> getResponseClass(){
        return GetGrupAuthByIdResponse.class;
    }
}
