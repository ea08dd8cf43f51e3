package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import yu.yftz.crhserviceguide.R;

/**
 * Shown when the offline page is opened off the train's Wi-Fi: it asks the user to join
 * "天路WiFi". "去连接" opens the system Wi-Fi settings, "取消" only closes.
 */
public class OfflineWifiDialog extends BaseDialog {

    private final Activity activity;

    public OfflineWifiDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.dialog_offline_wifi_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_offline_wifi_settings).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_offline_wifi;
    }
}
