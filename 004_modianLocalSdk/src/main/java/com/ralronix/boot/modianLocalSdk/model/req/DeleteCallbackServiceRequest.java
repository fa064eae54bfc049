/*
 * Builds a POST request with a JSON content type aimed at the delete-callback-service URL
 * constant, carrying an auth token and optional callbackTag and device SN parameters, and reads
 * the reply as EmptyParameterResponse. Callers create it with a token and then call the setters,
 * because a setter is the only place a value is handed to putQueryParameter; assigning the field
 * alone would not add it to the request.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /server/callback/delete
 * 删除callback的配置服务
 */
public class DeleteCallbackServiceRequest extends AbstractOpenApiRequest<EmptyParameterResponse>{
    private String callbackTag;
    private String deviceSn;

    public DeleteCallbackServiceRequest(String authToken){
        super(UrlConstants.DELETE_CALLBACK_SERVICE_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getCallbackTag() {
        return callbackTag;
    }

    /**
     * The field is always overwritten, but the parameter is added only for a non-null, non-empty
     * tag. A later call with null or "" does not remove a value put by an earlier call.
     */
    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
        if(StringUtils.isNotEmpty(callbackTag)){
            putQueryParameter("callbackTag",callbackTag);
        }
    }

    public String getDeviceSn() {
        return deviceSn;
    }
    /**
     * Uses the shared ParamConstants.DEVICE_SN key, not a literal, so the key name matches the
     * other SN-based requests.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        if(StringUtils.isNotEmpty(deviceSn)){
            putQueryParameter(ParamConstants.DEVICE_SN,deviceSn);
        }
    }

    @Override
    public Class<EmptyParameterResponse> getResponseClass(){
        return EmptyParameterResponse.class;
    }
}
