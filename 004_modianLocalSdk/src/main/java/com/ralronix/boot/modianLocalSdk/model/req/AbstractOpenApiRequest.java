/*
 * Base for a typed request to one server path: the response class it decodes into, a method, a
 * content type, an auth token and one ordered parameter map. getRequestJsonParam and
 * getRequestBody expose that same map as JSON text or as a map, and composeUrl can append any map
 * as a query string.
 */
package com.ralronix.boot.modianLocalSdk.model.req;

import com.ralronix.boot.modianLocalSdk.constants.SymbolConstants;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.resp.AbstractOpenApiResponse;
import com.ralronix.boot.modianLocalSdk.utils.JacksonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;

/**
 * A request to one path of the server: its method, content type, auth token and parameters. POST
 * sends the parameters in the body (JSON for application/json), GET in the query string.
 */
public abstract class AbstractOpenApiRequest<T extends AbstractOpenApiResponse> {

    /**
     * Appended as-is after the base URL, so it needs its own leading separator.
     */
    private final String path;

    private String url;

    /**
     * GET unless a subclass or caller sets another method.
     */
    private MethodType method = MethodType.GET;

    /**
     * Defaults to application/json.
     */
    private ContentType httpContentType = ContentType.APPLICATION_JSON;

    private String authToken;

    /**
     * LinkedHashMap keeps insertion order, so both the JSON and the composed query string follow
     * the order of putQueryParameter calls; putting an existing name again replaces its value.
     */
    private final Map<String, Object> queryParameters = new LinkedHashMap<>();

    public AbstractOpenApiRequest(String path) {
        this.path = path;
    }

    public abstract Class<T> getResponseClass();

    public void putQueryParameter(String name, Object value) {
        queryParameters.put(name, value);
    }

    public Map<String, Object> getQueryParameters() {
        return queryParameters;
    }

    public String getRequestJsonParam() {
        return JacksonUtil.toJson(queryParameters);
    }

    /**
     * Returns the live map itself; changes made through it show up in the JSON and the URL too.
     */
    public Map<String, Object> getRequestBody() {
        return queryParameters;
    }

    /**
     * With no parameters the result is just the base URL plus the path.
     */
    public String composeUrl(String baseUrl) throws UnsupportedEncodingException {
        return composeUrl(baseUrl, null);
    }

    /**
     * The base URL and path, then the parameters as a query string, each value URL-encoded.
     */
    public String composeUrl(String baseUrl, Map<String, Object> parameters) throws UnsupportedEncodingException {
        // Keys and values are both URL-encoded as UTF-8, and a null value becomes the text "null".
        // For example, {name=a b} gives "a+b" as the value. The first pair follows QUESTION_MARK
        // and each later pair follows AND_SYMBOL; a null or empty map adds nothing.
        StringBuilder composed = new StringBuilder(baseUrl).append(path);
        if (parameters != null && !parameters.isEmpty()) {
            String separator = SymbolConstants.QUESTION_MARK;
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                composed.append(separator).append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
                separator = SymbolConstants.AND_SYMBOL;
            }
        }
        return composed.toString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MethodType getMethod() {
        return method;
    }

    public void setMethod(MethodType method) {
        this.method = method;
    }

    public ContentType getHttpContentType() {
        return httpContentType;
    }

    public void setHttpContentType(ContentType httpContentType) {
        this.httpContentType = httpContentType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
