package com.briverex.itime.api.result.enums;

/**
 * Passed as clientType to login, register and upgrade checks.
 */
public enum ClientType {
    // Android 客户端
    ANDROID,
    // iOS 客户端
    IOS,
    // 微信小程序
    WX_MINI_APP,
    // 网页
    WEB,
    // ipad
    IPAD,
    // 未知
    UNKNOWN,
}
