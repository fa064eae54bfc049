/*
 * Registers a Spring REST controller under the /sso path prefix, holding an injected
 * authentication service.
 */
package com.ralronix.boot.security.auth.controller;

import com.ralronix.boot.security.IAuthService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p> Title: SSO 统一登录接口</p>
 */
@RestController
@RequestMapping(value = "/sso")
public class SsoController {

	/**
	 * Spring fills this by type at startup; without a matching IAuthService bean, the application
	 * context fails to start.
	 */
	@Autowired
	private IAuthService authService;

}
