package com.ralronix.boot.config;

import org.springframework.session.web.context.AbstractHttpSessionApplicationInitializer;

/**
 * The Redis-backed session initializer. Abstract, so the servlet container does not run it beside
 * SessionInitializer, which already registers the Spring Session filter and the root context.
 */
public abstract class RedisSessionInitializer extends AbstractHttpSessionApplicationInitializer {

    public RedisSessionInitializer() {
        // Passing a configuration class makes this initializer also create the root application
        // context.
        super(SessionConfiguration.class);
    }

}
