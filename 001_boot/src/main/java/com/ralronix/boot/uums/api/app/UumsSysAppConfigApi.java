/*
 * Posts appcode, username and style as a form to the findAppConfigByStyle endpoint of UUMS through
 * the shared UumsSysUserinfoApi.post helper, then maps the reply's data onto SimpleConfig. A reply
 * whose data is null, as for an unknown style, gives null.
 */
package com.ralronix.boot.uums.api.app;

import com.ralronix.boot.base.web.response.JsonResponse;
import com.ralronix.boot.security.SimpleConfig;
import com.ralronix.boot.uums.api.user.UumsSysUserinfoApi;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Asks UUMS (at app.uums.address) for an application's configuration of a given style.
 */
@Component
public class UumsSysAppConfigApi {

    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${app.uums.address}")
    private String uumsAddress;

    public SimpleConfig findAppConfigByStyle(String appCode, String username, String style) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("appcode", appCode);
        form.add("username", username);
        form.add("style", style);
        JsonResponse response = UumsSysUserinfoApi.post(restTemplate, uumsAddress + "/action/app/app/findAppConfigByStyle/sso", form);
        // data arrives as a generic map; a default ObjectMapper converts it, and SimpleConfig's
        // own annotation lets unknown keys pass.
        return response.getData() == null ? null : new com.fasterxml.jackson.databind.ObjectMapper()
                .convertValue(response.getData(), SimpleConfig.class);
    }
}
