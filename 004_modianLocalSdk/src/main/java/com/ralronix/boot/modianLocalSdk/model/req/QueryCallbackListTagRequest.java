/*
 * Builds a parameterless POST JSON request to the callback list-tag URL constant, carrying only
 * the auth token. The reply is parsed into QueryCallbackListTagResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryCallbackListTagResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /server/callback/listTag
 * 查询callbackTag的所有Tag标签
 */
public class QueryCallbackListTagRequest extends AbstractOpenApiRequest<QueryCallbackListTagResponse>{

    /**
     * The constructor is the only place the token and method are set, because this class has no
     * setters.
     */
    public QueryCallbackListTagRequest(String authToken){
        super(UrlConstants.QUERY_CALLBACK_LIST_TAG_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    @Override
    public Class<QueryCallbackListTagResponse> getResponseClass(){
        return QueryCallbackListTagResponse.class;
    }
}
