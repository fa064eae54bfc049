/*
 * Checks that the running program answers a form post and a login redirect over HTTP, and that
 * Spring Session stores its sessions in Redis.
 */
package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;

import com.ralronix.boot.base.web.response.JsonResponse;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.session.Session;
import org.springframework.session.SessionRepository;

/**
 * The program starts with the stand-ins and answers over HTTP; its sessions live in Redis.
 */
class ProgramStartTest extends ProgramTestBase {

    @Autowired
    @SuppressWarnings("rawtypes")
    private SessionRepository sessionRepository;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void answersOverHttp() throws Exception {
        // The trace endpoint answers errcode 0 for process 1.
        JsonResponse reply = post("/action/process/queryProcessInstDataLocal", "processInstId", 1);
        assertThat(reply.getErrcode()).isZero();

        HttpURLConnection login = (HttpURLConnection) new URL(http.getRootUri() + "/caslogin").openConnection();
        // Redirects are not followed, so the 302 status and its Location header ending in /index
        // can be read directly.
        login.setInstanceFollowRedirects(false);
        assertThat(login.getResponseCode()).isEqualTo(302);
        assertThat(login.getHeaderField("Location")).endsWith("/index");
    }

    @Test
    @SuppressWarnings("unchecked")
    void sessionIsKeptInRedis() {
        // The session is saved, then found under the Redis key spring:session:sessions: plus its
        // id, and its user attribute is read back through the repository.
        Session session = sessionRepository.createSession();
        session.setAttribute("user", "zhangsan");
        sessionRepository.save(session);

        assertThat(redis.hasKey("spring:session:sessions:" + session.getId())).isTrue();
        assertThat((String) ((Session) sessionRepository.findById(session.getId())).getAttribute("user")).isEqualTo("zhangsan");
    }
}
