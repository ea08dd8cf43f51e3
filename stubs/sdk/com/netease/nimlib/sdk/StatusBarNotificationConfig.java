// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): how a status-bar notification for an incoming message looks and which activity it opens.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    /** Opened by the notification, with the messages under "com.netease.nim.EXTRA.NOTIFY_CONTENT". */
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
