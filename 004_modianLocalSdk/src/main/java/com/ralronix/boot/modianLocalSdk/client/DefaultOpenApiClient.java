/*
 * Sends an open API request over HTTP and parses the reply into the request's response class. The
 * DefaultProfile given to the constructor supplies the base URL, and doAction checks it on each
 * call, failing with ClientException if it is null or blank. getResponse only casts what doAction
 * returns. doAction chooses the transport from the request's method and, for POST, from its
 * content type. It then stores the composed URL on the request, calls HttpUtil and parses the text
 * with JacksonUtil.
 */
package com.ralronix.boot.modianLocalSdk.client;

import com.ralronix.boot.modianLocalSdk.exceptions.ClientException;
import com.ralronix.boot.modianLocalSdk.exceptions.ServerException;
import com.ralronix.boot.modianLocalSdk.http.MethodType;
import com.ralronix.boot.modianLocalSdk.model.req.AbstractOpenApiRequest;
import com.ralronix.boot.modianLocalSdk.model.resp.AbstractOpenApiResponse;
import com.ralronix.boot.modianLocalSdk.profile.DefaultProfile;
import com.ralronix.boot.modianLocalSdk.utils.HttpUtil;
import com.ralronix.boot.modianLocalSdk.utils.JacksonUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.ContentType;

public class DefaultOpenApiClient implements IOpenApiClient {

    private final static Log logger = LogFactory.getLog(DefaultOpenApiClient.class);

    /**
     * Stays null until the constructor assigns it, and doAction rejects a null profile with
     * ClientException.
     */
    private DefaultProfile defaultProfile = null;

    public DefaultProfile getDefaultProfile() {
        return this.defaultProfile;
    }

    public DefaultOpenApiClient(DefaultProfile defaultProfile) {
        this.defaultProfile = defaultProfile;
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public <T extends AbstractOpenApiResponse> T getResponse(AbstractOpenApiRequest<T> request) throws ServerException, ClientException {
        // The cast is unchecked, so a result that is not a T fails with ClassCastException where
        // the caller uses it.
        return (T) doAction(request);
    }

    @Override
    public <T extends AbstractOpenApiResponse> AbstractOpenApiResponse doAction(AbstractOpenApiRequest<T> request) throws ClientException, ServerException {
        if (request == null) {
            throw new ClientException("request cann't be null");
        }
        try {
            if (defaultProfile == null || StringUtils.isBlank(defaultProfile.getBaseUrl())) {
                throw new ClientException("请设置 profile");
            }
            if (MethodType.GET.equals(request.getMethod())) {
                // GET folds the query parameters into the URL itself and sends no body.
                request.setUrl(request.composeUrl(this.getDefaultProfile().getBaseUrl(), request.getQueryParameters()));
                String result = HttpUtil.get(request.getUrl());
                return JacksonUtil.readValue(result, request.getResponseClass());
            } else if (MethodType.POST.equals(request.getMethod())) {
                // POST builds the URL from the base alone, and its parameters travel in the body.
                request.setUrl(request.composeUrl(this.getDefaultProfile().getBaseUrl()));
                String result;
                if (ContentType.APPLICATION_JSON.equals(request.getHttpContentType())) {
                    result = HttpUtil.post(request.getUrl(), request.getRequestJsonParam(), request.getHttpContentType(), request.getAuthToken());
                } else if (ContentType.MULTIPART_FORM_DATA.equals(request.getHttpContentType())) {
                    // Multipart uploads go through uploadFile, which gets neither the content type
                    // nor the auth token.
                    result = HttpUtil.uploadFile(request.getUrl(), request.getRequestBody());
                } else {
                    result = HttpUtil.post(request.getUrl(), request.getRequestBody(), request.getHttpContentType(), request.getAuthToken());
                }
                return JacksonUtil.readValue(result, request.getResponseClass());
            } else {
                // Any method other than GET or POST, such as PUT or DELETE, ends here.
                throw new ClientException("暂不支持该请求方式");
            }
        } catch (UnsupportedEncodingException e) {
            logger.error("组装url出现异常", e);
            throw new ClientException("组装url出现异常");
        }
    }
}
