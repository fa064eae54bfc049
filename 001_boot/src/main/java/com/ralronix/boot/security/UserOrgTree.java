package com.ralronix.boot.security;

import java.io.Serializable;

/**
 * A node of a user's organisation tree, as it is cached in Redis.
 */
public class UserOrgTree implements Serializable {
}
