package com.ralronix.boot.security;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * The logged-in user as the framework knows it.
 */
public interface IUser extends UserDetails {

    String getBelongCompanyTypeDictValue();
}
