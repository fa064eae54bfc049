/*
 * Builds a URL-encoded form, skipping null values, then POSTs it over HttpURLConnection; an HTTP
 * error status makes getInputStream throw, surfacing as UncheckedIOException rather than a parsed
 * reply.
 */
package com.mzlion.easyokhttp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

/**
 * Replacement for easy-okhttp's HttpClient (served, but its parent POM can't be resolved here):
 * post(url).param(name, value).asBean(type) sends a form POST and reads the JSON reply with Gson.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static FormRequest post(String url) {
        return new FormRequest(url);
    }

    public static final class FormRequest {
        private final String url;
        private final StringJoiner form = new StringJoiner("&");

        FormRequest(String url) {
            this.url = url;
        }

        public FormRequest param(String name, String value) {
            if (value != null) {
                form.add(URLEncoder.encode(name, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
            return this;
        }

        public <T> T asBean(Class<T> type) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    return new Gson().fromJson(reader, type);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
