// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): what the kit opens and how it logs out.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    public abstract void logout(Context context);
}
