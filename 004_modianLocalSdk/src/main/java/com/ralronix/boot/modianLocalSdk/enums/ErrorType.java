/*
 * Error categories stored on exceptions; ServerException always marks itself SERVER.
 */
package com.ralronix.boot.modianLocalSdk.enums;

public enum ErrorType {
    /**
     * 客户错误，表示请求不合法。
     */
    CLIENT,
    /**
     * 服务器内部错误。
     */
    SERVER,
    /**
     * 未知，客户端无法判断错误由谁造成时使用。
     */
    Unknown
}
