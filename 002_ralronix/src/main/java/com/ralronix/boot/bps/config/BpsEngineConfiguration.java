/*
 * Exposes the workflow engine's process, work item, worklist, back-activity, activity and
 * notification managers as Spring beans, each taken from BPSServiceClientFactory's default client
 * at startup, plus a RedisTemplate for sets of UserOrgTree keyed by string. Bean names follow the
 * method names.
 */
package com.ralronix.boot.bps.config;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.eos.workflow.api.IWFActivityInstManager;
import com.eos.workflow.api.IWFBackActivityManager;
import com.eos.workflow.api.IWFNotificationManager;
import com.eos.workflow.api.IWFProcessInstManager;
import com.eos.workflow.api.IWFWorkItemManager;
import com.eos.workflow.api.IWFWorklistQueryManager;
import com.ralronix.boot.security.UserOrgTree;

import java.util.Set;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * The workflow engine's managers, from the default client of BPSServiceClientFactory, and the
 * Redis template for cached user org trees.
 */
@Configuration
public class BpsEngineConfiguration {

    @Bean
    public IWFProcessInstManager bpsProcessInstManager() {
        return BPSServiceClientFactory.getDefaultClient().getProcessInstManager();
    }

    @Bean
    public IWFWorkItemManager bpsWorkItemManager() {
        return BPSServiceClientFactory.getDefaultClient().getWorkItemManager();
    }

    @Bean
    public IWFWorklistQueryManager bpsWorklistQueryManager() {
        return BPSServiceClientFactory.getDefaultClient().getWorklistQueryManager();
    }

    @Bean
    public IWFBackActivityManager bpsBackActivityManager() {
        return BPSServiceClientFactory.getDefaultClient().getBackActivityManager();
    }

    @Bean
    public IWFActivityInstManager bpsActivityInstManager() {
        return BPSServiceClientFactory.getDefaultClient().getActivityInstManager();
    }

    @Bean
    public IWFNotificationManager bpsNotificationManager() {
        return BPSServiceClientFactory.getDefaultClient().getNotificationManager();
    }

    @Bean
    public RedisTemplate<String, Set<UserOrgTree>> userOrgTreeRedisTemplate(RedisConnectionFactory connectionFactory) {
        // Only the key serializer is set; values use the default that afterPropertiesSet installs
        // when Spring initialises the bean, which is Java serialization, so cached sets and their
        // UserOrgTree elements must be Serializable.
        RedisTemplate<String, Set<UserOrgTree>> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // String keys are stored as plain UTF-8 text.
        template.setKeySerializer(new StringRedisSerializer());
        return template;
    }
}
