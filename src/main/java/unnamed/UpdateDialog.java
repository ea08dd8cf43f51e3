/*
 * Update prompt that either installs an apk already downloaded, whose path is stored under "path"
 * in SpHelper, or starts DownloadService and shows an UpdateProgressDialog. When the device is not
 * on Wi-Fi, it swaps the main panel for a confirmation panel before downloading. forceUpdate
 * decides whether the buttons and Back close the dialog or, for the cancel buttons, call
 * UpdateCancelListener instead. setUrl should be called before a download starts, because url
 * defaults to an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.update.service.DownloadService;

public class UpdateDialog extends BaseDialog implements View.OnClickListener{

    /**
     * When true, the dialog is not cancellable and only a successful action or the listener can
     * move past it.
     */
    private boolean forceUpdate = false;
    private String url = "";
    private TextView remindText;
    private LinearLayout updateBg;
    private LinearLayout wifiStatus;
    private TextView updateNowButton, noNowButton, exitWifiButton, continueWifiButton;
    private UpdateProgressDialog progressDialog;
    private UpdateCancelListener listener;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, UpdateCancelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // Created once and reused for every download started from this dialog.
        progressDialog = new UpdateProgressDialog(getContext());
        remindText = findViewById(R.id.update_remind);
        updateBg = findViewById(R.id.update_bg);
        updateNowButton = findViewById(R.id.dialog_update_now);
        noNowButton = findViewById(R.id.dialog_update_no_now);
        wifiStatus = findViewById(R.id.wifi_status);
        exitWifiButton = findViewById(R.id.dialog_update_exite_wifi);
        continueWifiButton = findViewById(R.id.dialog_update_update_wifi_continue);
        exitWifiButton.setOnClickListener(this);
        continueWifiButton.setOnClickListener(this);
        updateNowButton.setOnClickListener(this);
        noNowButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setCancelable also controls whether Back and outside touches can close the dialog.
     */
    public void setForceUpdate(boolean forceUpdate, String remindContent) {
        this.forceUpdate = forceUpdate;
        if(forceUpdate) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        remindText.setText(remindContent);
    }

    /**
     * Only hides the remind text; INVISIBLE keeps its space in the layout.
     */
    public void hideRemind(String url, String cancelContent) {
        remindText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_update_now: {
                // A saved path is used only when it is not empty and the file still exists;
                // otherwise a fresh download is needed.
                String filePath = SpHelper.getInstance().getString("path", "");
                if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    // an already downloaded apk is installed directly
                    if(new File(SpHelper.getInstance().getString("path", "")).exists()) {
                        ApkDownloader.installApk(getContext(), SpHelper.getInstance().getString("path", ""));
                    }
                    // Under a forced update the prompt stays open after the installer is launched.
                    if(!forceUpdate) {
                        dismiss();
                    }
                } else {
                    // On Wi-Fi the download starts straight away; otherwise the user is asked
                    // first.
                    if(CommonUtils.isWifi(getContext())) {
                        startDownload();
                        progressDialog.show();
                        if(!forceUpdate) {
                            dismiss();
                        }
                    } else {
                        // Shows the mobile-data warning in place of the main panel; its continue
                        // and exit buttons are handled below.
                        wifiStatus.setVisibility(View.VISIBLE);
                        updateBg.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Under a forced update cancelling does not close the dialog, and the response is left
            // to the listener.
            case R.id.dialog_update_no_now:
                if(!forceUpdate) {
                    dismiss();
                } else {
                    if(listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            case R.id.dialog_update_exite_wifi:
                if(!forceUpdate) {
                    dismiss();
                } else {
                    if(listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            // Same start as on Wi-Fi, after the user has accepted mobile data, and the warning
            // panel is hidden again.
            case R.id.dialog_update_update_wifi_continue:
                startDownload();
                progressDialog.show();
                wifiStatus.setVisibility(View.GONE);
                if(!forceUpdate) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true under a forced update consumes Back so the dialog stays; otherwise it
        // dismisses and returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!forceUpdate) {
                dismiss();
            }
            return forceUpdate;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onRelease() {

    }

    public interface UpdateCancelListener {
        void onCancel();
    }

    public void startDownload() {
        if(url.contains("http://") || url.contains("https://")) {
            startDownloadService(url);
        } else {
            startDownloadService("http://" + url);
        }
    }

    private void startDownloadService(String url) {
        Intent intent = new Intent(getContext(), DownloadService.class);
        intent.putExtra("name", "GTTourismApk");
        intent.putExtra("url", url);
        // From Android O a background start needs startForegroundService, after which the service
        // must soon call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(intent);
        }
        else {
            getContext().startService(intent);
        }
    }
}
