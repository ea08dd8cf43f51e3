// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the options NIMClient.init takes.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public ServerAddresses serverConfig;
    public String sdkStorageRootPath;
}
