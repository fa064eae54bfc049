/*
 * Builds a POST JSON request to the list-dept URL constant, with an auth token and an optional
 * needMember parameter. The reply is parsed into QueryListDeptResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryListDeptResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /dept/dept/listDept
 * 查询组织部门的一级子集和人员的一级子集
 */
public class QueryListDeptRequest extends AbstractOpenApiRequest<QueryListDeptResponse>{
    private Integer needMember;

    public QueryListDeptRequest(String authToken){
        super(UrlConstants.QUERY_LIST_DEPT_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public Integer getNeedMember() {
        return needMember;
    }

    /**
     * Any non-null Integer is put as given, including zero or negative values; this class does no
     * range check. A null value is not sent.
     */
    public void setNeedMember(Integer needMember) {
        this.needMember = needMember;
        if (needMember != null){
            putQueryParameter("needMember",needMember);
        }
    }

    @Override
    public Class<QueryListDeptResponse> getResponseClass(){
        return QueryListDeptResponse.class;
    }
}
