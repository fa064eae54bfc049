/*
 * Builds a POST request with a JSON content type that registers a callback, carrying a tag, a URL
 * and a device serial. Each setter stores its field and registers the value only when it is
 * non-empty. The reply is an EmptyParameterResponse, so a caller gets nothing back beyond what the
 * base response holds.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 *  注册当前账户的回调地址。
 */
public class SetCallbackServiceRequest extends AbstractOpenApiRequest<EmptyParameterResponse> {

    //此回调的标识符
    private String callbackTag;

    //回调的url地址
    private String callbackUrl;

    //算法商注册的设备sn
    private String deviceSn;


    /**
     * The URL constant must go to super first; token, POST and JSON content type are set
     * afterwards, before any parameter is added.
     */
    public SetCallbackServiceRequest(String token) {
     super(UrlConstants.SET_CALLBACK_SERVICE_URL);
        setAuthToken(token);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getCallbackTag() {
        return callbackTag;
    }

    /**
     * null or "" is stored in the field but not registered, so omitted values simply do not appear
     * among the parameters.
     */
    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
        if (StringUtils.isNotEmpty(callbackTag)){
            putQueryParameter("callbackTag", callbackTag);
        }
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        if (StringUtils.isNotEmpty(callbackUrl)){
            putQueryParameter("callbackUrl", callbackUrl);
        }
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * Registers the serial under the shared ParamConstants.DEVICE_SN key rather than a literal,
     * the same key the other device requests use.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        if (StringUtils.isNotEmpty(deviceSn)){
            putQueryParameter(ParamConstants.DEVICE_SN, deviceSn);
        }
    }

    @Override
    public Class<EmptyParameterResponse> getResponseClass() {
        return EmptyParameterResponse.class;
    }
}
