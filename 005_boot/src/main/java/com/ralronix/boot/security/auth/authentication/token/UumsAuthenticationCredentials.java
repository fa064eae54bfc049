/*
 * Holds the password and application code carried as unified-authentication credentials; Lombok
 * generates accessors, a builder and both constructors.
 */
package com.ralronix.boot.security.auth.authentication.token;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一认证用户身份凭证中携带的信息
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UumsAuthenticationCredentials {

    private String password;
    private String appcode;
}
