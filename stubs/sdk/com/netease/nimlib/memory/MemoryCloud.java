// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): what the SDK was started with, and
// where its files go. The in-memory services of this package play the SDK and its cloud together.
package com.netease.nimlib.memory;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

public final class MemoryCloud {
    public static Context context;
    public static SDKOptions options;
    public static boolean notificationOn = true;

    private MemoryCloud() {
    }

    public static void init(Context context, SDKOptions options) {
        MemoryCloud.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MemoryCloud.options = options;
    }

    /** The logged-in account, or null. */
    public static String account() {
        return MemoryAuth.INSTANCE.account;
    }

    public static File storageRoot() {
        if (options != null && !TextUtils.isEmpty(options.sdkStorageRootPath)) {
            return new File(options.sdkStorageRootPath);
        }
        return context != null ? new File(context.getCacheDir(), "nim") : new File(System.getProperty("java.io.tmpdir"), "nim");
    }
}
