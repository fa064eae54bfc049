/*
 * Contract for sending an open API request and reading back its response. getResponse gives the
 * caller the request's own response type, while doAction returns the same result typed as the base
 * response class.
 */
package com.ralronix.boot.modianLocalSdk.client;

import com.ralronix.boot.modianLocalSdk.exceptions.ClientException;
import com.ralronix.boot.modianLocalSdk.exceptions.ServerException;
import com.ralronix.boot.modianLocalSdk.model.req.AbstractOpenApiRequest;
import com.ralronix.boot.modianLocalSdk.model.resp.AbstractOpenApiResponse;

/**
 * 魔点 Open Api 客户端接口
 */
public interface IOpenApiClient {

    public <T extends AbstractOpenApiResponse> T getResponse(AbstractOpenApiRequest<T> request) throws ServerException, ClientException;

    public <T extends AbstractOpenApiResponse> AbstractOpenApiResponse doAction(AbstractOpenApiRequest<T> request) throws ClientException, ServerException;

}
