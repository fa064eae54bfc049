package com.ralronix.boot.security.auth.provider;

import com.ralronix.boot.security.IAuthService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * 单点登录认证服务
 */
@Component
public class MochaSsoAuthenticationService implements SsoAuthenticationService, IAuthService {

    @Value("${app.portal.code}")
    private String portalCode;

    /**
     * 从请求参数中获得用户名
     * @param request
     * @return
     */
    @Override
    public String getUsername(HttpServletRequest request) {
        return request.getParameter("username");
    }

    @Override
    public Boolean authenticate(HttpServletRequest request, UserDetails userDetails) {
        return userDetails.getUsername().equals(getUsername(request));
    }

}
