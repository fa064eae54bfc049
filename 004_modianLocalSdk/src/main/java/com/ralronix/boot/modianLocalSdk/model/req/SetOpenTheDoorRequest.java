/*
 * Builds the open-door request for one device, using POST and a JSON content type. Its reply is an
 * EmptyParameterResponse. The device serial is its only parameter, registered under
 * ParamConstants.DEVICE_SN.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.EmptyParameterResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 *  开启门禁
 */
public class SetOpenTheDoorRequest extends AbstractOpenApiRequest<EmptyParameterResponse> {

    /**
     * 设备的序列码
     */
    private String deviceSn;


    public SetOpenTheDoorRequest(String token) {
        super(UrlConstants.SET_OPEN_THE_DOOR_URL);
        setAuthToken(token);
        setMethod(MethodType.POST);
        setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * If deviceSn is null or "", no parameter is registered, so the request goes out with no
     * serial unless an earlier call added one.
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
