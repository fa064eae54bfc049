/*
 * Builds a parameterless POST JSON request to the warn-types URL constant, authenticated only by
 * the token given to the constructor. The reply is parsed into GetWarnTypeResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetWarnTypeResponse;

import org.apache.http.entity.ContentType;

/**
 **
 * /record/warn/getWarnTypes
 * 获取告警类型
 */
public class GetWarnTypeRequest extends AbstractOpenApiRequest<GetWarnTypeResponse>{

    public GetWarnTypeRequest(String authToken){
        super(UrlConstants.GET_WARN_TYPES_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    @Override
    public Class<GetWarnTypeResponse> getResponseClass(){
        return GetWarnTypeResponse.class;
    }
}
