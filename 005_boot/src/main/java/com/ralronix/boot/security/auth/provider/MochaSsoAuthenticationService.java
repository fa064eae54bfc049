/*
 * Authenticates a single sign-on request by decrypting the request's "username" parameter with the
 * injected Des3Encryptor and comparing the result with the loaded user's name.
 */
package com.ralronix.boot.security.auth.provider;

import com.ralronix.boot.security.IAuthService;
import com.ralronix.boot.util.encrypt.Des3Encryptor;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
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

    @Autowired
    private Des3Encryptor des3Encryptor;

    /**
     * 从请求参数中获得用户名：参数是以共享密钥加密的用户名，不能解密时为 null
     * @param request
     * @return
     */
    @Override
    public String getUsername(HttpServletRequest request) {
        String username = request.getParameter("username");
        // A missing parameter returns null without calling decrypt.
        return username == null ? null : des3Encryptor.decrypt(username);
    }

    @Override
    public Boolean authenticate(HttpServletRequest request, UserDetails userDetails) {
        // Compares from the UserDetails side, so a null result from getUsername yields false
        // instead of an exception; userDetails itself must be non-null.
        return userDetails.getUsername().equals(getUsername(request));
    }

}
