/*
 * Builds the request that fetches an app token from the API-token URL constant, sending orgCode
 * and appKey as parameters. Unlike the other requests here, it sets no auth token. The no-arg
 * constructor is the one that applies POST and JSON; the url constructor only stores the url.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryAppTokenResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

public class QueryAppTokenRequest extends AbstractOpenApiRequest<QueryAppTokenResponse>{

    /**
     * Delegates to the url constructor and then sets POST and the JSON content type. Only this
     * path configures them.
     */
    public QueryAppTokenRequest(){
        this(UrlConstants.GET_API_TOKEN_URL);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    private String orgCode;
    private String appKey;

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        if(StringUtils.isNotEmpty(orgCode)){
            putQueryParameter(ParamConstants.ORG_CODE,orgCode);
        }
    }

    /**
     * The check here is null-only, so an empty appKey is still put. orgCode, by contrast, skips an
     * empty string.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
        if(appKey !=null) {
            putQueryParameter(ParamConstants.APP_KEY, appKey);
        }
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Only passes the url to super, so method and content type stay at whatever the base class
     * defaults to unless the caller sets them.
     */
    public QueryAppTokenRequest(String url){
        super(url);
    }

    @Override
    public Class<QueryAppTokenResponse> getResponseClass(){
        return QueryAppTokenResponse.class;
    }
}
