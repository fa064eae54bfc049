/*
 * String constants naming callback tags, where each value equals its constant's name.
 */
package com.ralronix.boot.modianLocalSdk.constants;

public interface CallbackTag {
    /**
     * 注册成功回调标签
     */
    String REC_SUCCESS = "REC_SUCCESS";
    /**
     * Server在线状态回调标签
     */
    String ONLINE_CHECK = "ONLINE_CHECK";
    /**
     * 二维码识别记录回调标签
     */
    String QR_CHECK = "QR_CHECK";
}
