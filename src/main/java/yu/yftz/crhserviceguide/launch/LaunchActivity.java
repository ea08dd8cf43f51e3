/*
 * Splash screen whose first instance in a process requests runtime permissions and then either
 * renews an expired login token, starts the presenter, or shows a 4-second skip countdown for
 * users who are not logged in. Later instances skip all of this and call showProgress at once,
 * which opens the guide the first time and the main screen after that, then finishes. The
 * countdown ends either with a tap on the counter or in onFinish, and both call presenter.refresh.
 * If the timer ends while paused, pendingJump defers the refresh to onResume.
 */
package yu.yftz.crhserviceguide.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.LoadingContract;
import unnamed.PermissionHelper;
import unnamed.SpHelper;
import rx.Subscription;
import unnamed.ToastUtils;
import unnamed.UserInfoPresenter2;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.RefreshTokenProtocol;
import yu.yftz.crhserviceguide.bean.LoginBean;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/**
 * 加载页面
 */

public class LaunchActivity extends BaseActivity<UserInfoPresenter2> implements LoadingContract.View2 {
    /**
     * Static, so it outlives activity recreation within one process; only the first instance runs
     * the permission and login branch.
     */
    private static boolean firstLaunch = true;
    private static void showPermissionWarning(Boolean granted) {
        // Only a denial shows a notice; a full grant passes silently.
        if (!granted) {
            ToastUtils.showToast("未全部授权，部分功能可能无法正常运行！");
        }
    }

    @BindView(R.id.count_time)
    TextView mTextView;
    private Boolean pendingJump = false;
    private SkipCountDownTimer skipTimer = null;

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {

        if (firstLaunch) {
            firstLaunch = false;
            Subscription subscription = new PermissionHelper(this)
                    .requestPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(LaunchActivity::showPermissionWarning);
            presenter.addSubscription(subscription);
            // 4000 ms in total with a tick every 1000 ms; the same timer serves every countdown
            // path below.
            skipTimer = new SkipCountDownTimer(1000 * 4, 1000);

            boolean isLoging = SpHelper.getInstance().getBoolean("loging_tag", false);
            if (isLoging) {//已经登陆的用户
                long lastDate = SpHelper.getInstance().getLong("token_time", 0);
                int expiresIn = SpHelper.getInstance().getInt("expiresIn");
                // Counts as expired once the elapsed time reaches the lifetime minus one second:
                // with expiresIn 7200 s, a token stored 7,199,000 ms ago or earlier is expired.
                boolean tokenValidFlag = ((System.currentTimeMillis() - lastDate) >= expiresIn * 1000L - 1000L);//true是token已经过时了
                if (tokenValidFlag) {//true是token已经过时了
                    RefreshTokenProtocol refreshTokenProtocol = new RefreshTokenProtocol(this, new BaseModel.OnResultListener<LoginBean>() {
                        @Override
                        public void onResultListener(LoginBean result) {
                            handleLoginBean(result);
                        }

                        public void handleLoginBean(LoginBean result) {
                            presenter.start("", "");
                        }

                        @Override
                        public void onFailureListener(int errorCode, String errorMsg) {
                            if (null != mTextView) {
                                mTextView.setVisibility(View.VISIBLE);
                            }
                            // A failed renewal falls back to the same countdown as a logged-out
                            // user.
                            skipTimer.start();
                        }
                    });
                    refreshTokenProtocol.postRequest();
                } else {
                    presenter.start("", "");
                }
            } else {
                mTextView.setVisibility(View.VISIBLE);
                // 没有登记过的用户需要设置这个控件的显示倒计时
                skipTimer.start();
            }
        } else {
            // A recreated splash skips permissions and login and moves on at once.
            showProgress();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // 如果需要跳转的话，进行跳转
        if (pendingJump) {
            // Carries out the jump that onFinish deferred because the screen was paused then.
            presenter.refresh((Context) this);
        }
        paused = false;
    }

    @Override
    public void onDestroy() {
        // The countdown ends with the screen: its onFinish would draw into the unbound views.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.count_time)
    void click(View view) {
        // Cancelling first keeps onFinish from firing a second refresh after the tap.
        skipTimer.cancel();
        presenter.refresh((Context) this);
    }


    @Override
    public void showProgress() {
        // 首次启动时进入引导页，否则进入主页面
        if (!SpHelper.getInstance().getBoolean("v1.0.0_loaded", false)) {
            // Set before the guide opens, so the guide appears at most once even if it is left
            // without tapping its last page.
            SpHelper.getInstance().putBoolean("v1.0.0_loaded", true);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing removes the splash from the back stack, whichever screen was opened.
        finish();
    }

    /**
     * Shows the skip counter and starts the countdown, the same way a logged-out start does.
     */
    @Override
    public void hideProgress() {
        if (null != mTextView) {
            mTextView.setVisibility(View.VISIBLE);
        }
        skipTimer.start();
    }

    private boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }


    /**
     * Clears the stored login flag, so the next first launch takes the logged-out countdown
     * branch, and starts the countdown now.
     */
    @Override
    public void showMessage(int errorCode, String errorMsg) {
        //错误时候
        SpHelper.getInstance().putBoolean("loging_tag", false);
        if (null != mTextView) {
            mTextView.setVisibility(View.VISIBLE);
        }

        skipTimer.start();

    }

    @Override
    public void showError(String msg) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    class SkipCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {


            String time = "0";
            String str = time + " S" + "\n" + "跳过";
            // onFinish draws the final 0 itself, because onTick only shows whole seconds still
            // remaining.
            CommonUtils.highlightTextSize(mTextView, DensityUtil.dp2px(LaunchActivity.this, 20.0F), time, str);

            skipTimer.cancel();
            //  时间到了 之后 跳转页面
            // 否则标记 出来，等页面唤醒再处理
            if (!paused) {
                presenter.refresh((Context) LaunchActivity.this);
            } else {
                // Deferred while paused; onResume then performs the refresh.
                pendingJump = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != mTextView) {
                // Integer division rounds down, so 3999 ms remaining reads 3.
                String time = millisUntilFinished / 1000 + "";
                String str = time + " S" + "\n" + "跳过";
                CommonUtils.highlightTextSize(mTextView, DensityUtil.dp2px(LaunchActivity.this, 20.0F), time, str);
            }


        }
    }
}
