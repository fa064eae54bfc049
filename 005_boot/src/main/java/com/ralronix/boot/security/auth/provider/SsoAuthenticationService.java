package com.ralronix.boot.security.auth.provider;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * 单点登录身份认证及授权服务
 */
public interface SsoAuthenticationService {
    /**
     * 从请求中获得用户名
     * @param request
     * @return
     */
    String getUsername(HttpServletRequest request);

    /**
    * 用户名匹配验证
    * @param request
    * @param userDetails
    * @return
     */
    Boolean authenticate(HttpServletRequest request, UserDetails userDetails);
}
