/*
 * String constants for request parameter names, so each name is spelled in one place.
 */
package com.ralronix.boot.modianLocalSdk.constants;

public interface ParamConstants {
    /**
     * 魔点提供的认证参数
     */
    String ORG_CODE = "orgCode";
    String APP_KEY = "appKey";
    String ORG_ID = "orgId";
    String APP_TOKEN = "appToken";
    String ACCESS_TOKEN = "accessToken";
    String DEVICE_SN = "deviceSn";
}
