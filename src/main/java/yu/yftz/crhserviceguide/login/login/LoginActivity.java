/*
 * Drives the login screen: password login through the presenter, plus third-party login through
 * Alipay and WeChat. Password login shows a loading state that is hidden when the presenter calls
 * back with onLoginSuccess or showMessage. Alipay login first asks the presenter for a sign, then
 * runs a blocking auth call on a worker thread. It posts the result to a main-thread Handler,
 * which turns it into a type-2 thirdLogin map. On success the user id is pushed into the push
 * alias and the IM login before MainActivity opens.
 */
package yu.yftz.crhserviceguide.login.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.ChatInitializer;
import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.login.forgetpassword.ForgetPasswordActivity;
import yu.yftz.crhserviceguide.login.register.RegisterActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R.id.activity_login_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.activity_login_sign_up_now)
    TextView mTvSignUpNow;
    @BindView(R.id.activity_login_username)
    EditText mEtUserName;
    @BindView(R.id.activity_login_password)
    EditText mEtPassword;
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
        mTvForgetPassword.setOnClickListener(this::openForgetPassword);
        mTvSignUpNow.setOnClickListener(this::openRegister);
    }

    @Override
    public void initData() {
    }

    private void openForgetPassword(View view) {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    private void openRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        // Ends the loading shown when the login button was pressed, since errors arrive here
        // instead of onLoginSuccess.
        hideLoading3();
        showToast(msg);
    }

    @Override
    public void onLoginSuccess() {
        hideLoading3();
        // The user id is narrowed to int for the sequence argument, and its string form becomes
        // the push alias.
        JPushInterface.setAlias(this, (int) AppSession.userId, String.valueOf(AppSession.userId));
        // IM logs in with the user id and the IM token that the log-in saved.
        ChatInitializer.login(String.valueOf(AppSession.userId), SpHelper.getInstance().getString("im_token", ""), null);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void showBindPhone(String uuid) {
        // A third-party account without a phone is sent to registration with its uuid attached for
        // binding.
        startActivity(new Intent(this, RegisterActivity.class).putExtra("uuid", uuid));
    }

    @Override
    public void showAliSign(String sign) {
        authAlipay(sign);
    }

    @OnClick({R.id.activity_login_login, R.id.activity_login_zhi, R.id.activity_login_wechat, R.id.activity_login_qq})
    void click(View view) {
        switch (view.getId()) {
            case R.id.activity_login_login:
                // Loading starts before the request, and onLoginSuccess or showMessage is expected
                // to hide it.
                showLoading3();
                presenter.login(mEtUserName.getText().toString(), mEtPassword.getText().toString());
                break;
            case R.id.activity_login_zhi:
                // Alipay login is two-step: the presenter fetches a sign, then showAliSign runs
                // the authorization with it.
                presenter.getAliSign();
                break;
            case R.id.activity_login_wechat:
                wechatLogin();
                break;
        }
    }

    private void wechatLogin() {
        // The API object is created once per activity and reused, while registerApp runs on every
        // attempt.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, App.WX_APP_ID, true);
        }
        wxApi.registerApp(App.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for user-info scope, with the state string sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "yftz";
        wxApi.sendReq(req);
    }

    /**
     * Created as a field during activity construction, so it runs on the main thread, where
     * thirdLogin is called. It ignores msg.what and expects the obj to be the auth result map.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            Map<String, Object> map = new HashMap<>();
            map.put("type", 2);
            map.put("client", 0);
            String str = result.get("result");
            // The result string is "&"-separated pairs. For example
            // "success=true&auth_code=abc&result_code=200" yields code "abc", and a later matching
            // pair would overwrite an earlier one.
            String[] temp = str.split("&");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].contains("auth_code"))
                    map.put("code", temp[i].replace("auth_code=", ""));
            }
            presenter.thirdLogin(map);
        }
    };

    private void authAlipay(final String sign) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(sign, true);
                Message msg = new Message();
                msg.what = 10001;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // authV2 blocks until the user finishes, so it runs off the main thread, and the handler
        // carries the result back.
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty AppSession.selectedOrderNo is sent as a type-1 thirdLogin code whenever the
        // screen resumes.
        if (!TextUtils.isEmpty(AppSession.selectedOrderNo)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("code", AppSession.selectedOrderNo);
            map.put("client", 0);
            presenter.thirdLogin(map);
            // Cleared right after sending, so the next resume does not log in with the same code
            // twice.
            AppSession.selectedOrderNo = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters if a WeChat login was attempted, since wxApi is created lazily.
        if (wxApi != null)
            wxApi.unregisterApp();
    }
}
