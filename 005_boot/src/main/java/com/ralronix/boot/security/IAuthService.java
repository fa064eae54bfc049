package com.ralronix.boot.security;

/**
 * The authentication service behind the SSO login endpoints.
 */
public interface IAuthService {
}
