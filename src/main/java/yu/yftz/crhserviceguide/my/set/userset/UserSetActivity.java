/*
 * Shows the account settings: the WeChat binding state and the phone number from
 * AppSession.userInfo, plus entries for changing the password and phone. Binding WeChat takes two
 * steps. First, click sends an authorization request through the WeChat SDK and sets
 * awaitingWxAuth. Then onResume, when the user comes back, clears the flag and asks the presenter
 * to bind using AppSession.selectedOrderNo. The presenter reports through onBindSuccess, which
 * resets that value and marks the user as bound, or through showMessage.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSession;
import unnamed.BindWxContract;
import unnamed.BindWxPresenterImpl;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;

/**
 * describle 用户设置
 */

public class UserSetActivity extends RxBlackActionbarActivity<BindWxPresenterImpl> implements BindWxContract.BindWxView {

    @BindView(R.id.bind_state)
    TextView mTvWechatState;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    private IWXAPI wxApi;

    // set when a WeChat auth request was sent, so the result is bound on return
    private boolean awaitingWxAuth = false;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {

        if (!AppSession.userInfo.isBindFlag()) {
            mTvWechatState.setText("绑定微信");
        } else {
            mTvWechatState.setText("已绑定");
        }

        mPhoneNumber.setText(AppSession.userInfo.getPhone());

    }

    @Override
    public String getTitleText() {
        return "帐号设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @OnClick
    void click(View view) {
        switch (view.getId()) {
            case R.id.update_password: //修改密码
                startActivity(new Intent(this, UpdatePasswordActivityUserSet.class));
                break;
            case R.id.user_set_bind_wechat:
                // A tap here does nothing for users who are already bound.
                if (!AppSession.userInfo.isBindFlag()) {
                    if (wxApi == null) {
                        // Created once and reused on later taps, but registerApp still runs on
                        // every tap.
                        wxApi = WXAPIFactory.createWXAPI(this, App.WX_APP_ID, true);
                    }
                    wxApi.registerApp(App.WX_APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "yftz";
                    wxApi.sendReq(req);
                    awaitingWxAuth = true;
                }
                break;
            case R.id.user_set_update_phone:
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the call, so a later resume for any other reason does not
        // bind again. Resumes that follow no auth request skip this block.
        if (awaitingWxAuth) {
            awaitingWxAuth = false;
            presenter.bindWechat(AppSession.selectedOrderNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi exists only if the user tapped bind while unbound, so it may still be null here.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onBindSuccess() {
        AppSession.selectedOrderNo = "";
        AppSession.userInfo.setBindFlag(true);
        ToastUtils.show("绑定微信成功");
    }
}
