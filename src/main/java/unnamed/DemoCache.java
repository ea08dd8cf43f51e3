/*
 * Static cache of the application context and the current account. setAccount also hands the
 * account to NimUIKit and AVChatKit, while clear resets only the local field.
 */
package unnamed;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {
    private static Context appContext;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void clear() {
        DemoCache.account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        // 将配置作为全局变量
        DemoCache.notificationConfig = notificationConfig;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so a passed Activity is not retained here, but
        // AVChatKit gets the context exactly as passed.
        appContext = context.getApplicationContext();
        AVChatKit.setContext(context);
    }

}
