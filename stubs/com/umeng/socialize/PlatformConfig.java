// Plain stand-in for Umeng share (com.umeng.socialize, not served here); nothing is ever shared: the ids of the share platforms; the WeChat app id is kept for WXCallbackActivity.
package com.umeng.socialize;

public final class PlatformConfig {
    static String weixinAppId;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
