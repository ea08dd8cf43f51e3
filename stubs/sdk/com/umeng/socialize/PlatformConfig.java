// Stand-in for Umeng share (not served): keeps the WeChat app id and secret that the app
// registers; no share or sign-in service is reached.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
