/*
 * Runs the settings screen. A single click handler dispatches on view id to open other screens,
 * toggle push, clear the cache, check for updates or log out. initData does four things: it syncs
 * the push toggle with JPush, shows the logout row only when the "loging_tag" preference is true,
 * requests storage write permission and fills the cache-size text from the result, and shows the
 * stored video play state. The presenter, injected in initViews, runs the update check and holds
 * the permission subscription; update results arrive through showUpdateList. Dialogs are created
 * on first use and reused.
 */
package yu.yftz.crhserviceguide.my.set;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppSession;
import unnamed.ClearDialog;
import unnamed.CommonUtils;
import rx.functions.Action1;
import unnamed.FileUtils2;
import unnamed.LogoutDialog;
import unnamed.PathUtils;
import unnamed.PermissionHelper;
import unnamed.SpHelper;
import rx.Subscription;
import unnamed.ToastUtils;
import unnamed.UpdateContract;
import unnamed.UpdateDialog;
import unnamed.UpdatePresenterImpl;
import unnamed.UpdateProgressDialog;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.UpdateBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.set.feedback.FeedBackActivity;
import yu.yftz.crhserviceguide.my.set.userset.UserSetActivity;

public class SettingActivity extends RxBlackActionbarActivity<UpdatePresenterImpl> implements LogoutDialog.OnLogoutListener,UpdateContract.UpdateView2{

    @BindView(R.id.setting_push_btn) ImageView mIvPushBtn;
    @BindView(R.id.setting_logout) TextView mLogoutBtn;
    @BindView(R.id.setting_version_code) TextView mVersionCode;
    @BindView(R.id.setting_clear_size) TextView mTvCach;
    @BindView(R.id.setting_vedio_state) TextView mTvState;

    /**
     * Mirrors JPush's stopped state. It is set in initData, flipped on each push-row click and
     * then written to the "push" preference.
     */
    private boolean pushEnabled = true;
    private LogoutDialog logoutDialog;
    private UpdateDialog updateDialog;
    private PermissionHelper permissionHelper;
    private ClearDialog clearCacheDialog;

    /**
     * Has no ids here; SettingActivity_ViewBinding attaches this method to ten views, and each of
     * them has a case below.
     */
    @OnClick
    void click(View v){
        switch (v.getId()) {
            case R.id.setting_user_set:                                     //个人信息
                // Without the "loging_tag" preference the user is sent to the login screen instead
                // of UserSetActivity.
                if (isLoggedIn()) {
                    startActivity(new Intent(this, UserSetActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.setting_push:                                         //推送
                // Enabled means stop push, then delete the alias. Disabled means set the alias,
                // then resume. Both alias calls pass AppSession.userId narrowed to int.
                if (pushEnabled) {
                    JPushInterface.stopPush(this);
                    JPushInterface.deleteAlias(activity, (int) AppSession.userId);
                } else {
                    JPushInterface.setAlias(activity, (int) AppSession.userId, "");
                    JPushInterface.resumePush(this);
                }
                // The flag, the stored preference and the button's selected state are updated
                // together, after the JPush calls.
                pushEnabled = !pushEnabled;
                SpHelper.getInstance().putBoolean("push",pushEnabled);
                mIvPushBtn.setSelected(pushEnabled);
                break;
            case R.id.setting_video_set:                                    //视频自动播放
                startActivity(new Intent(this,SettingVideoSetActivity.class));
                break;
            case R.id.setting_about:                                       //关于
                startActivity(new Intent(this,AboutActivity.class));
                break;
            case R.id.setting_font_set:                                   //字号设置
                startActivity(new Intent(this,FontSetSizeActivity.class));
                break;
            // The dialog opens first. clearCache() dismisses it, at once when write permission is
            // not granted.
            case R.id.setting_clear: //清理缓存    清理缓存需要读写SD卡权限
                if (clearCacheDialog == null)
                    clearCacheDialog = new ClearDialog(this);
                clearCacheDialog.show();
                clearCache();
                break;
            case R.id.setting_check_update://检测更新
                // When App.initialized is false the presenter queries for updates; otherwise an
                // UpdateProgressDialog is shown and no new check starts.
                if (!App.initialized)
                    presenter.checkUpdate();
                else
                    new UpdateProgressDialog(this).show();
                break;
            case R.id.setting_user_protocol://用户协议
                startActivity(new Intent(this,UserProtocolActivity.class));
                break;
            case R.id.setting_user_feedback: //用户反馈
                startActivity(new Intent(this,FeedBackActivity.class));
               break;
            case R.id.setting_logout://退出登录
                if (logoutDialog == null) {
                    // The activity is passed as the OnLogoutListener, whose onLogout below logs
                    // out and finishes.
                    logoutDialog = new LogoutDialog(this,this);
                }
                logoutDialog.show();
                break;
        }
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Push counts as on unless JPush reports it stopped; the "push" preference is not read
        // here.
        pushEnabled = !JPushInterface.isPushStopped(this);
        mIvPushBtn.setSelected(pushEnabled);
        if (isLoggedIn()) {
            mLogoutBtn.setVisibility(View.VISIBLE);
        } else {
            mLogoutBtn.setVisibility(View.GONE);
        }
        mVersionCode.setText(CommonUtils.getVersionName(this));

        permissionHelper = new PermissionHelper(activity);
        // The request emits a Boolean grant result into updateCacheText. The subscription is
        // handed to the presenter through addSubscription.
        Subscription subscription = permissionHelper
                .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe((Action1<Boolean>) this::updateCacheText);
        presenter.addSubscription(subscription);
        refreshPlayState();
    }

    /**
     * When permission is granted, shows the computed cache size. When it is denied, shows "0KB"
     * without reading any directory.
     */
    private void updateCacheText(Boolean granted) {
        if (granted) {
            mTvCach.setText(calculateCacheSize());
            AppLogger.info("已授权");
        }else {
            mTvCach.setText("0KB");
            AppLogger.info("未授权 已勾选");
        }
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void refreshPlayState() {
        // Uses the same values 0, 1 and 2 that SettingVideoSetActivity writes, with the same
        // default of 0. Any other value leaves the text unchanged.
        int state = SpHelper.getInstance().getInt("play_state",0);
        switch (state){
            case 0:
                mTvState.setText("仅WiFi");
                break;
            case 1:
                mTvState.setText("移动网络和WiFi");
                break;
            case 2:
                mTvState.setText("关闭");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the play state on every resume, for example after returning from
        // SettingVideoSetActivity; it is skipped while mTvState is still null.
        if (mTvState!=null)
            refreshPlayState();
        // Runs on every resume once the update dialog has been created.
        if (updateDialog!=null)
            updateDialog.onRelease();
    }

    @Override
    public void onLogout() {
        AppSession.logout(activity);
        finish();
    }

    private boolean isLoggedIn() {
        return SpHelper.getInstance().getBoolean("loging_tag",false);
    }

    @Override
    public void showUpdateList(List<UpdateBean> list) {
        // Scans every entry and keeps the index of the last one whose version code is above the
        // installed one, not the highest. For example, with current 5 and codes [7, 6], it picks
        // index 1 (code 6). An empty list shows the up-to-date toast.
        int versionCodeCurrent = CommonUtils.getVersionCode(this);
        boolean needUpdate = false;
        int i = 0;
        for (int j = 0; j < list.size(); j++) {
            if (versionCodeCurrent < list.get(j).getAppVersionCode()) {
                needUpdate = true;
                i = j;
            }
        }

        if (needUpdate) {
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this);
            }
            // The dialog is shown first, then filled; an updateType of 1 marks the update as
            // forced.
            updateDialog.show();
            updateDialog.setForceUpdate(list.get(i).getUpdateType() == 1, list.get(i).getSummary());
            updateDialog.setUrl(list.get(i).getAppUrl());
        } else {
            ToastUtils.show("当前已是最新版本!");
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    /**
     * Adds the sizes of the cache directory and the external app directory. A zero total becomes
     * "0KB" instead of being formatted.
     */
    private String calculateCacheSize() {
        File cacheDir = new File(PathUtils.getCacheDirectory());
        File externalDir = new File(PathUtils.getExternalAppDirectory());

        long totalSize = 0;

        totalSize += FileUtils2.getFileSize(cacheDir);
        totalSize += FileUtils2.getFileSize(externalDir);

        return totalSize > 0 ? FileUtils2.formatFileSize(totalSize) : "0KB";
    }

    private void clearCache() {
        // Only with write permission: it clears both directories plus test_save_cache under the
        // external storage root, then recomputes the size text.
        if (permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            File cacheDirectory = new File(PathUtils.getCacheDirectory());
            File externalDirectory = new File(PathUtils.getExternalAppDirectory());

            FileUtils2.clearDirectory(cacheDirectory);
            FileUtils2.clearDirectory(externalDirectory);

            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String myAppPath = sdcardPath + "/test_save_cache";
            FileUtils2.clearDirectory(new File(myAppPath));

            mTvCach.setText(calculateCacheSize());

            // Keeps the dialog up 1000 ms after clearing. Handler() uses the current thread's
            // Looper, which here is the main thread that runs click().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearCacheDialog.dismiss();
                }
            }, 1000);
        } else {
            clearCacheDialog.dismiss();
        }
    }
}
