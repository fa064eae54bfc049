/*
 * Sends GET, JSON or form POST, and multipart POST requests with a fresh default Apache client per
 * call, and returns the reply body as UTF-8 text. The status code is never checked, so an error
 * reply's body reaches the caller the same way as a success. The caller then reads the error from
 * that body's code field. Only the two plain posts add the accessToken header, and only when the
 * token is not null; I/O failures become ClientException.
 */
package com.ralronix.boot.modianLocalSdk.utils;

import com.ralronix.boot.modianLocalSdk.constants.ParamConstants;
import com.ralronix.boot.modianLocalSdk.exceptions.ClientException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP calls of the client, with Apache HttpClient; the auth token travels in the accessToken
 * header. Replies are returned as text whatever their status.
 */
public final class HttpUtil {

    /**
     * Static helpers only; no instances.
     */
    private HttpUtil() {
    }

    public static String get(String url) throws ClientException {
        return execute(new HttpGet(url));
    }

    /**
     * The body is sent exactly as given, under the given content type.
     */
    public static String post(String url, String body, ContentType contentType, String authToken) throws ClientException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body, contentType));
        return execute(withToken(post, authToken));
    }

    /**
     * Form post: each value is turned into text with String.valueOf, so a null value is sent as
     * "null", and the pairs are encoded as UTF-8.
     */
    public static String post(String url, Map<String, Object> body, ContentType contentType, String authToken) throws ClientException {
        List<NameValuePair> form = new ArrayList<>();
        body.forEach((name, value) -> form.add(new BasicNameValuePair(name, String.valueOf(value))));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
        return execute(withToken(post, authToken));
    }

    /**
     * Multipart POST: File values go as file parts, the others as text parts.
     */
    public static String uploadFile(String url, Map<String, Object> body) throws ClientException {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        body.forEach((name, value) -> {
            if (value instanceof File) {
                builder.addBinaryBody(name, (File) value);
            } else {
                builder.addTextBody(name, String.valueOf(value), ContentType.TEXT_PLAIN.withCharset(StandardCharsets.UTF_8));
            }
        });
        HttpPost post = new HttpPost(url);
        post.setEntity(builder.build());
        return execute(post);
    }

    /**
     * A null token leaves the header off rather than sending an empty one.
     */
    private static HttpUriRequest withToken(HttpPost post, String authToken) {
        if (authToken != null) {
            post.setHeader(ParamConstants.ACCESS_TOKEN, authToken);
        }
        return post;
    }

    /**
     * Each call builds and closes its own client through try-with-resources. A reply with no
     * entity gives "", and an IOException is rethrown as ClientException naming the method and
     * URI.
     */
    private static String execute(HttpUriRequest request) throws ClientException {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            HttpEntity entity = client.execute(request).getEntity();
            return entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ClientException("HTTP " + request.getMethod() + " " + request.getURI() + " failed: " + e.getMessage());
        }
    }
}
