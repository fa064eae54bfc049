/*
 * Contract for single sign-on: decrypting an encrypted username and turning a submitted
 * Authentication into an SsoUsernameAuthentication.
 */
package com.ralronix.boot.security.auth.authentication.sso;

import com.ralronix.boot.security.auth.authentication.token.SsoUsernameAuthentication;

import org.springframework.security.core.Authentication;

public interface SsoAuthenticationService {

    String decryptUsername(String encryptedUsername);

    SsoUsernameAuthentication attemptAuthentication(Authentication authentication);
}
