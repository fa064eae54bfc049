/*
 * Contract that maps an HTTP servlet request to a username string.
 */
package com.ralronix.boot.security.auth.provider.sso;

import javax.servlet.http.HttpServletRequest;

/**
 * <b>功能及用途描述</b>：
 * 单点认证接口
 * 实现单点认证后，在进行应用内登录时，查询用户所用的接口
 */

public interface SsoAuthenticationService {

    /**
     * Null or missing-user handling is left to each implementation.
     */
    String getUsername(HttpServletRequest request);
}
