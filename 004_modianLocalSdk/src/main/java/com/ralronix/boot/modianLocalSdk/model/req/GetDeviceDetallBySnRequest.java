/*
 * Builds a POST JSON request to the device-detail-by-SN URL constant, with an auth token and the
 * device SN under the shared ParamConstants.DEVICE_SN key. The reply is parsed into
 * GetDeviceDetallBySnResponse.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.GetDeviceDetallBySnResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /device/device/deviceDetailBySn
 * 通过设备SN，查询设备详情
 */
public class GetDeviceDetallBySnRequest extends AbstractOpenApiRequest<GetDeviceDetallBySnResponse>{
    private String deviceSn;

    public GetDeviceDetallBySnRequest(String authToken){
        super(UrlConstants.GET_DEVICE_DETAIL_BY_SN_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * The SN is added only when StringUtils.isNotEmpty holds. For example, "" or null is skipped,
     * while " " is not empty and is therefore sent.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;

        if(StringUtils.isNotEmpty(deviceSn)){
            putQueryParameter(ParamConstants.DEVICE_SN,deviceSn);
        }
    }

    @Override
    public Class<GetDeviceDetallBySnResponse> getResponseClass(){
        return GetDeviceDetallBySnResponse.class;
    }
}
