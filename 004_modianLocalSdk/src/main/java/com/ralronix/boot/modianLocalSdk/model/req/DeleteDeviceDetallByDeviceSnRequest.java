/*
 * Builds a POST JSON request to the delete-device-by-SN URL constant, with an auth token and the
 * device SN as its one parameter. The response is read as EmptyParameterResponse, so success is
 * taken from the envelope alone.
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
 * /device/device/deleteDeviceByDeviceSn
 * 通过设备SN，删除指定设备
 */
public class DeleteDeviceDetallByDeviceSnRequest extends AbstractOpenApiRequest<EmptyParameterResponse>{
    private String deviceSn;

    /**
     * The token is set before anything else, so a request made with this constructor always
     * carries it, even if no SN is ever set.
     */
    public DeleteDeviceDetallByDeviceSnRequest(String authToken){
        super(UrlConstants.DELETE_DEVICE_BY_DEVICE_SN_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * An empty or null SN is never sent. The field still takes the new value, so check getDeviceSn
     * against what was actually put if the setter is called more than once.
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
