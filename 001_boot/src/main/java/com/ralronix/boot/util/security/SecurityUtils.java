/*
 * Both methods read the Authentication of the current thread's security context and return null
 * when there is none.
 */
package com.ralronix.boot.util.security;

import com.ralronix.boot.security.IUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Reads the logged-in user from Spring Security's context.
 */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    public static IUser getCurrentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any principal that is not an IUser, such as Spring's anonymous "anonymousUser" string,
        // also gives null.
        if (authentication != null && authentication.getPrincipal() instanceof IUser) {
            return (IUser) authentication.getPrincipal();
        }
        return null;
    }

    public static String getCurrentUserName() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Unlike getCurrentUser, this gives a name for any principal type; GenericService stores
        // it as creator and modifier.
        return authentication == null ? null : authentication.getName();
    }
}
