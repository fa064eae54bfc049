/*
 * Builds a paged POST JSON request to the group-auth list URL constant, with an auth token and
 * optional groupName and paginator parameters. The reply is parsed into QueryGrupAuthListResponse.
 * Each value reaches the parameters only through its setter.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryGrupAuthListResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

// /group/auth/groupAuthList
/**
 * 分页查询人员权限组列表
 */
public class QueryGrupAuthListRequest extends AbstractOpenApiRequest<QueryGrupAuthListResponse>{

    public QueryGrupAuthListRequest(String authToken){
        super(UrlConstants.QUERY_GROUP_AUTH_LIST_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    /**
     * These fields are declared after the constructor, but the constructor never reads them, so
     * the order has no effect.
     */
    private String groupName;
    private PaginatorDTO paginator;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        if(StringUtils.isNotEmpty(groupName)){
            putQueryParameter("groupName",groupName);
        }
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    /**
     * The PaginatorDTO object itself is put, whatever its page fields hold, even if they are null.
     * This differs from QueryListCallbackServiceRequest, which copies pageNum and pageSize into a
     * map and requires both to be set.
     */
    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
        if(paginator != null){
            putQueryParameter("paginator",paginator);
        }
    }

    @Override
    public Class<QueryGrupAuthListResponse> getResponseClass(){
        return QueryGrupAuthListResponse.class;
    }
}
