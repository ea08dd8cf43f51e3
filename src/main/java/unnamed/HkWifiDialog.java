package unnamed;

import android.app.Activity;

import yu.yftz.crhserviceguide.R;

/**
 * Shown from the home Wi-Fi box while located in Hong Kong, where no traffic package is sold:
 * it tells the user how to get on the train's Wi-Fi. "知道了" closes it.
 */
public class HkWifiDialog extends BaseDialog {

    public HkWifiDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.dialog_hk_wifi_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hk_wifi;
    }
}
