/*
 * Describes a POST JSON request to the delete-group-auth URL constant, carrying an auth token and
 * a groupId parameter. The reply is read as EmptyParameterResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.http.entity.ContentType;

// /group/auth/deleteGroupAuth
/**
 * 删除人员权限组
 */
public class DeleteGroupAuthRequest extends AbstractOpenApiRequest<EmptyParameterResponse>{
    private Long groupId;

    public DeleteGroupAuthRequest(String authToken){
        super(UrlConstants.DELETE_GROUP_AUTH_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * The id goes in under the literal key "groupId" only when it is non-null. A null argument
     * leaves any earlier parameter as it was.
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
        if(groupId !=null){
            putQueryParameter("groupId",groupId);
        }
    }

    @Override
    public Class<EmptyParameterResponse> getResponseClass(){
        return EmptyParameterResponse.class;
    }
}
