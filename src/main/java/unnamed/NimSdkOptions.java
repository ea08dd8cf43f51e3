package unnamed;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/**
 * Options for NIMClient.init.
 */
public class NimSdkOptions {

    /**
     * A message notification opens MainActivity, which reads the messages it carries. The config is
     * also kept in DemoCache.
     */
    public static SDKOptions getOptions(Context context) {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        options.statusBarNotificationConfig = config;
        DemoCache.setNotificationConfig(config);
        options.serverConfig = ServerAddressConfig.getServerAddresses();
        return options;
    }
}
