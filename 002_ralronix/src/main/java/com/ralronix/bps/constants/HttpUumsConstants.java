/*
 * Holds the UUMS base address, the two endpoint paths that are appended to it, and the app code
 * sent with each UUMS request.
 */
package com.ralronix.bps.constants;

public final class HttpUumsConstants {

    // http方式访问UUMS时要访问的地址，在此处统一常量方便修改
    public static final String UUMS_ADDRESS = "http://localhost:8080/uums";

    // http方式访问系统用户时的接口地址
    public static final String SYS_USER_INTERFACE = "/action/user/user/findByUsername";
    // http方式访问系统用户机构信息时的接口地址
    public static final String SYS_USER_ORG_INTERFACE = "/action/org/org/queryOneOrgByUser";
    // http方式访问UUMS的系统编码
    public static final String BPS_LISTENER_APP_CODE = "BPSAPP";

    /**
     * The private constructor stops this constants holder from being instantiated.
     */
    private HttpUumsConstants() {
        // nothing to do
    }
}
