/*
 * Builds a parameterless POST JSON request to the list-dept-no-constructure URL constant, carrying
 * only the auth token. The reply is parsed into QueryListDeptNoConstructureResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryListDeptNoConstructureResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /dept/dept/listDeptNoConstructure
 * 查询部门的一级子集
 */
public class QueryListDeptNoConstructureRequest extends AbstractOpenApiRequest<QueryListDeptNoConstructureResponse>{

    /**
     * There are no setters, so everything the request sends is fixed here at construction.
     */
    public QueryListDeptNoConstructureRequest(String authToken){
        super(UrlConstants.QUERY_LIST_DEPT_NO_CONSTRUCTURE_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    @Override
    public Class<QueryListDeptNoConstructureResponse> getResponseClass(){
        return QueryListDeptNoConstructureResponse.class;
    }
}
