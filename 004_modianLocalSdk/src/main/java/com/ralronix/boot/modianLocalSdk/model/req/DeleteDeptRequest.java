/*
 * Describes a POST JSON request to the delete-department URL constant, sent with an auth token and
 * an optional deptId parameter. The response is read as EmptyParameterResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /dept/dept/deleteDept
 * 删除目标部门
 */
public class DeleteDeptRequest extends AbstractOpenApiRequest<EmptyParameterResponse>{
    private Long deptId;

    public DeleteDeptRequest(String authToken){
        super(UrlConstants.DELETE_DEPT_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    /**
     * Only a non-null id is passed to putQueryParameter. A null id updates the field without
     * touching any earlier parameter, so the getter and the sent value can differ.
     */
    public void setDeptId(Long deptId) {
        this.deptId = deptId;

        if(deptId !=null){
            putQueryParameter("deptId",deptId);
        }
    }

    @Override
    public Class<EmptyParameterResponse> getResponseClass(){
        return EmptyParameterResponse.class;
    }
}
