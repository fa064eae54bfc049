/*
 * At servlet startup, builds a context from SessionConfiguration and registers Spring Session's
 * filter so that requests use the Redis-backed sessions.
 */
package com.ralronix.boot.config;

import org.springframework.session.web.context.AbstractHttpSessionApplicationInitializer;

public class SessionInitializer extends AbstractHttpSessionApplicationInitializer {
	 public SessionInitializer() {
         super(SessionConfiguration.class);
     }

}
