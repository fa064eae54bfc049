/*
 * Holds shared string constants for the workflow layer: two application codes, one user account
 * name, and the path of an agency-user query interface.
 */
package com.ralronix.boot.bps.constants;

/**
 * Describe: Bps相关常量
 */
public final class CommonConstants {

    private CommonConstants() {
    }

    /*
     * 当前应用编码
     */
    public static final String COMMON_APP_CODE = "common";

    /*
     * 当前应用编码
     */
    public static final String NTYDL_APP_CODE = "ntydl";

    /*
     * UUMS系统中独立的HTTMP后台管理用户
     */
    public static final String UUMS_HTTMP_COMMON_USER = "hadmin";

    public static final String NTYDL_QUERY_AGENT_INTERFACE = "/action/queryAgency/agencyUser/sso";

}
