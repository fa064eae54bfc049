/*
 * Builds a POST JSON request to the list-device URL constant, with an auth token and optional
 * deviceName and paginator parameters. The reply is parsed into QueryListDeviceResponse. As in the
 * other requests, each value reaches the parameters only through its setter.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.UrlConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.dto.PaginatorDTO;
import com.ralronix.boot.modianLocalSdk.model.resp.QueryListDeviceResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;

/**
 **
 * /device/device/listDevice
 * 查询设备列表
 */
public class QueryListDeviceRequest extends AbstractOpenApiRequest<QueryListDeviceResponse>{
    private String deviceName;
    private PaginatorDTO paginator;

    public QueryListDeviceRequest(String authToken){
        super(UrlConstants.QUERY_LIST_DEVICE_URL);
        setAuthToken(authToken);
        setMethod(MethodType.POST);
        this.setHttpContentType(ContentType.APPLICATION_JSON);
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The name is added under "deviceName" only when it is non-empty. Null or "" leaves any
     * earlier value in place.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;

        if(StringUtils.isNotEmpty(deviceName)){
            putQueryParameter("deviceName", deviceName);
        }
    }

    public PaginatorDTO getPaginator() {
        return paginator;
    }

    /**
     * The DTO is put whole whenever it is non-null, with no check of its page fields, just as the
     * group-auth list request does and unlike the map built for the callback server list.
     */
    public void setPaginator(PaginatorDTO paginator) {
        this.paginator = paginator;

        if(paginator != null){
            putQueryParameter("paginator",paginator);
        }
    }

    @Override
    public Class<QueryListDeviceResponse> getResponseClass(){
        return QueryListDeviceResponse.class;
    }
}
