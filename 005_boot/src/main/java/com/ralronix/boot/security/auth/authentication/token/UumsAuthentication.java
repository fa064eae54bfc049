/*
 * A separate subclass of UsernamePasswordAuthenticationToken for unified-authentication logins,
 * adding no fields or behaviour of its own.
 */
package com.ralronix.boot.security.auth.authentication.token;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

/**
 * 统一认证用户身份凭证
 *
 */
public class UumsAuthentication extends UsernamePasswordAuthenticationToken {
    public UumsAuthentication(Object principal, Object credentials) {
        // The two-argument parent constructor leaves the token marked unauthenticated.
        super(principal, credentials);
    }
}
