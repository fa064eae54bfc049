/*
 * Builds a POST JSON request to the immediate-child-departments URL constant, with an auth token
 * and a deptId parameter. The reply is parsed into QueryListChildImmediatmDeptResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryListChildImmediatmDeptResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /dept/dept/listChildImmediateDept
 * 查询部门的直属子级部门
 */
public class QueryListChildImmediatmDeptRequest extends AbstractOpenApiRequest<QueryListChildImmediatmDeptResponse>{
    private Long deptId;

    public QueryListChildImmediatmDeptRequest(String authToken){
        super(UrlConstants.QUERY_LIST_CHILD_IMMEDATE_DEPT_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Long getDeptId() {
        return deptId;
    }

    /**
     * Only a non-null id is put under "deptId". A null id leaves the request with no deptId, or
     * with one from an earlier call.
     */
    public void setDeptId(Long deptId) {
        this.deptId = deptId;

        if(deptId !=null){
            putQueryParameter("deptId",deptId);
        }
    }

    @Override
    public Class<QueryListChildImmediatmDeptResponse> getResponseClass(){
        return QueryListChildImmediatmDeptResponse.class;
    }
}
