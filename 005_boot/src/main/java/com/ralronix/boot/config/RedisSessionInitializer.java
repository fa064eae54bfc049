package com.ralronix.boot.config;

import org.springframework.session.web.context.AbstractHttpSessionApplicationInitializer;

/**
 * Registers the Spring Session filter, using the Redis-backed session configuration.
 */
public class RedisSessionInitializer extends AbstractHttpSessionApplicationInitializer {

    public RedisSessionInitializer() {
        // Passing a configuration class makes this initializer also create the root application
        // context.
        super(SessionConfiguration.class);
    }

}
