/*
 * Logs into a 12306 account using account, password and a picture captcha, with one progress
 * dialog shown during each network step. initData and the title bar's right button request a
 * captcha from the presenter, and showImage dismisses the dialog and displays the picture.
 * login12306 checks the inputs and captcha selection before calling presenter.login. hideProgress
 * closes the screen on success. showMessage counts failures and fetches a new captcha until the
 * count passes three. Page visits are reported to the Umeng analytics agent on resume and pause.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtils;
import unnamed.ImageDisplayContract;
import unnamed.LoginPresenterImpl;
import android.app.ProgressDialog;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity1;
import yu.yftz.crhserviceguide.widght.TrainCaptchaView;

public class Login12306Activity extends BaseActivity1<LoginPresenterImpl> implements ImageDisplayContract.ImageDisplayView {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.captcha_view)
    TrainCaptchaView mCaptchaView;

    /**
     * Created lazily and reused for every step, so each step only changes its message.
     */
    private ProgressDialog loadingDialog;

    // 刷新次数
    private int failCount = 0;
    // tag
    private final String tag = Login12306Activity.class.getSimpleName();

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Login12306Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        mTitleBarView.setOnRightClickListener(this::refreshCaptcha);
        // 获取验证码
        presenter.loadCaptcha();
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage("正在获取验证图...");
        // The refresh button stays hidden until showImage shows it again, so a second captcha load
        // cannot start during one in progress.
        mTitleBarView.setRightVisible(View.GONE);
    }

    /**
     * 刷新验证图
     */
    private void refreshCaptcha(View view) {
        // A manual refresh resets the counter, allowing three more automatic captcha reloads.
        failCount = 0;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage("正在刷新...");
        presenter.loadCaptcha();
        mTitleBarView.setRightVisible(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_12306;
    }



    @Override
    public void showImage(Bitmap bitmap) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        mTitleBarView.setRightVisible(View.VISIBLE);
        mCaptchaView.setCaptchaImage(bitmap);
    }


    @OnClick(R.id.btn_login)
    void login12306() {
        CommonUtils.hideKeyboard(activity);
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // An empty selection string means no captcha picture was chosen.
        String selectedIndex = mCaptchaView.getSelectedPosList();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(selectedIndex)) {
            showToast("未选择图片");
            return;
        }
        presenter.login(selectedIndex, account, password);
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage("正在登录...");
    }

    @Override
    public void hideProgress() {
        // Serves as the success callback: toast, dismiss, then close the screen.
        showToast("登录成功");
        if (loadingDialog != null)
            loadingDialog.dismiss();
        finish();
    }

    @Override
    public void showMessage(int code, String msg) {
        // Trace: failures one to three each show the message and reload the captcha; the fourth
        // only dismisses the dialog, and the user must tap refresh to reset the count.
        failCount++;
        ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
        if (failCount > 3) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            return;
        }
        presenter.loadCaptcha();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPageStart pair with onPause and onPageEnd, using the same class-name tag.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(tag);
    }
}
