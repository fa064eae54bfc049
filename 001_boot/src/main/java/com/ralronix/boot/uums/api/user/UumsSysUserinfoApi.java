/*
 * Fetches a UUMS user by posting username and appcode to the findByUsername endpoint, converting
 * the reply's data into SimpleUser. It also hosts the static post helper that UumsSysAppConfigApi
 * uses, so both clients send forms and read JsonResponse the same way.
 */
package com.ralronix.boot.uums.api.user;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.security.SimpleUser;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Asks UUMS (at app.uums.address) for a user with its orgs and positions in an application.
 */
@Component
public class UumsSysUserinfoApi {

    /**
     * Package-visible and shared; skips JSON keys that match no field.
     */
    static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${app.uums.address}")
    private String uumsAddress;

    public SimpleUser findByUsername(String username, String appCode) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("username", username);
        form.add("appcode", appCode);
        JsonResponse response = post(restTemplate, uumsAddress + "/action/user/user/findByUsername/sso", form);
        // Null data, as for an unknown username, gives null rather than an empty user; the
        // authOrgs and authPositions lists in data fill the two sets.
        return response.getData() == null ? null : MAPPER.convertValue(response.getData(), SimpleUser.class);
    }

    /**
     * Posts a form and reads the framework's JsonResponse.
     */
    public static JsonResponse post(RestTemplate restTemplate, String url, MultiValueMap<String, String> form) {
        // The form is sent URL-encoded; RestTemplate's default error handler throws for 4xx and
        // 5xx replies, so callers get an exception, not a failed JsonResponse.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return restTemplate.postForObject(url, new HttpEntity<>(form, headers), JsonResponse.class);
    }
}
