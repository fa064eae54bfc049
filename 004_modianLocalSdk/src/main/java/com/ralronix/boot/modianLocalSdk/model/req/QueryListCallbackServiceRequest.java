/*
 * Builds a paged POST JSON request to the list-callback-servers URL constant, with an auth token
 * and a paginator parameter. The reply is parsed into QueryListCallbackServiceResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryListCallbackServiceResponse;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;

/**
 **
 * /server/callback/listCallbackServers
 * 分页查询callback配置列表
 */
public class QueryListCallbackServiceRequest extends AbstractOpenApiRequest<QueryListCallbackServiceResponse>{
    private PaginatorDTO paginator;

    public QueryListCallbackServiceRequest(String authToken){
        super(UrlConstants.QUERY_LIST_CALLBACK_SERVERS_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    /**
     * The paginator is sent only when it and both of its page fields are non-null, and the fields
     * are copied into a new map rather than putting the DTO itself. For example, pageNum 2 and
     * pageSize 10 give {pageNum=2, pageSize=10}, while a null pageSize sends no paginator at all
     * even though the field is stored.
     */
    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;
        if(paginator != null && paginator.getPageSize() != null && paginator.getPageNum() != null){
            Map<String,Object> map = new HashMap<>();
            map.put("pageNum",paginator.getPageNum());
            map.put("pageSize",paginator.getPageSize());
            putQueryParameter("paginator",map);
        }
    }

    @Override
    public Class<QueryListCallbackServiceResponse> getResponseClass(){
        return QueryListCallbackServiceResponse.class;
    }
}
