/*
 * Makes Spring Session keep HTTP sessions in Redis rather than in the servlet container.
 */
package com.ralronix.boot.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

@Configuration
@EnableRedisHttpSession
public class SessionConfiguration {
}
