/*
 * Lets a UUMS user serve as a Spring Security principal: Lombok's getters supply getUsername and
 * getPassword, getAuthorities is always empty and all four account checks return true, so Spring
 * never rejects it as expired, locked or disabled. The org and position sets start empty and keep
 * insertion order.
 */
package com.ralronix.boot.security;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Data;
import org.springframework.security.core.GrantedAuthority;

/**
 * A UUMS user with the orgs and positions it holds in an application.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleUser implements IUser {

    private String username;

    private String truename;

    private String password;

    private String belongCompanyTypeDictValue;

    private Set<SimpleOrg> authOrgs = new LinkedHashSet<>();

    private Set<SimplePosition> authPositions = new LinkedHashSet<>();

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return Collections.emptyList();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
