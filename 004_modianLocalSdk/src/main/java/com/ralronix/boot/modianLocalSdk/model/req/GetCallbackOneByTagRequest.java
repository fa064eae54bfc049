/*
 * Builds a POST JSON request to the get-callback-by-tag URL constant, with an auth token and a
 * callbackTag parameter. The reply is parsed into GetCallbackOneByTagResponse, as returned by
 * getResponseClass.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetCallbackOneByTagResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /server/callback/getOneByTag
 * 查询callback服务详情
 */
public class GetCallbackOneByTagRequest extends AbstractOpenApiRequest<GetCallbackOneByTagResponse>{
    private String callbackTag;

    public GetCallbackOneByTagRequest(String authToken){
        super(UrlConstants.GET_CALLBACK_ONE_BY_TAG_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getCallbackTag() {
        return callbackTag;
    }

    /**
     * Only a non-empty tag is put under "callbackTag". Null or "" changes the field but leaves the
     * parameters as they were, so a request built without a tag sends none.
     */
    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
        if(StringUtils.isNotEmpty(callbackTag)){
            putQueryParameter("callbackTag",callbackTag);
        }
    }

    @Override
    public Class<GetCallbackOneByTagResponse> getResponseClass(){
        return GetCallbackOneByTagResponse.class;
    }
}
