package com.ralronix.boot.modianLocalSdk.http;

/**
 * 标准HTTP动词。
 */
public enum MethodType {
    /**
     * GET 从服务器端读取一个或多个资源。
     */
    GET,
    /**
     * PUT 在服务器端创建或更新资源。
     */
    PUT,
    /**
     * POST 在服务器端创建资源。
     */
    POST,
    /**
     * DELETE 删除服务器端的资源。
     */
    DELETE,
    /**
     * HEAD 获取指定资源的信息。
     */
    HEAD,
    /**
     * OPTIONS 获取允许的HTTP动词及其它约束条件。
     */
    OPTIONS
}
