/*
 * Lets a logged-in user set a new password, using a verification code sent to the phone stored in
 * AppSession.userInfo. Tapping get_verify_code asks the presenter to send the code and swaps the
 * text button for the countdown widget. Later taps on that widget come back through onCountClick
 * to resend. The confirm tap checks both password fields, builds the request map and calls
 * resetPassword. The presenter answers through onPasswordChanged or showMessage, and the canSubmit
 * flag shared by click and both callbacks allows one request at a time.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.ForgetPasswordContract;
import unnamed.ForgetPasswordPresenterImpl2;
import unnamed.Md5Util;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.CountWidght;

/**
 * describle 修改密码
 */

public class UpdatePasswordActivityUserSet extends RxBlackActionbarActivity<ForgetPasswordPresenterImpl2> implements ForgetPasswordContract.ForgetPasswordView, CountWidght.OnCountClickListener
{


    @BindView(R.id.bing_phone)
    EditText mEtPhone;
    @BindView(R.id.password_1)
    EditText mEtPsw1;
    @BindView(R.id.password_2)
    EditText mEtPsw2;
    @BindView(R.id.count_widght_current_layout)
    CountWidght mCountWidght;
    @BindView(R.id.get_verify_code)
    TextView mTvGetCode;

    /**
     * Cleared when a confirm starts, and set back on every path that ends it: a failed check,
     * showMessage or onPasswordChanged.
     */
    private boolean canSubmit = true;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public void onPostCreate() {

    }

    @Override
    public void initData() {
        // The hint shows the bound phone number, but the text typed into this field is later sent
        // as the verification code.
        mEtPhone.setHint("已绑定" + AppSession.userInfo.getPhone());
        mCountWidght.setOnCountClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_update_password;
    }

    @OnClick
    void click(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code:
                presenter.sendRegistCode(AppSession.userInfo.getPhone());
                mCountWidght.startCountDown();
                mCountWidght.setVisibility(View.VISIBLE);
                mTvGetCode.setVisibility(View.GONE);
                break;
            case R.id.update_pws_confirm:

                if (!canSubmit) return;

                canSubmit = false;

                // Requires six to fifteen letters or digits, not all digits and not all letters.
                // For example, abc123 passes, while 123456, abcdef and abc_12 fail.
                if (!CommonUtils.matchesPattern(mEtPsw1.getText().toString(), "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{6,15}$")) {
                    canSubmit = true;
                    ToastUtils.show("密码必须由6-15位的字母和数字组成");
                    return;
                }

                if (mEtPsw1.getText().toString().equals(mEtPsw2.getText().toString()) && !TextUtils.isEmpty(mEtPsw1.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", AppSession.userInfo.getPhone());
                    map.put("code", mEtPhone.getText().toString());
                    String pwd = mEtPsw1.getText().toString();
                    // The last three characters are appended before hashing, so abc123 becomes
                    // abc123123. The regex check above guarantees at least six characters, so the
                    // substring index is never negative.
                    String pwdNew = pwd + pwd.substring(pwd.length() - 3);
                    map.put("password", Md5Util.md5(pwdNew));//字符处理
                    showLoading();
                    presenter.resetPassword(map);
                } else {
                    ToastUtils.show("前后两次密码不一致");
                    canSubmit = true;
                }
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        hideLoading();
        canSubmit = true;
        showToast(message);
    }

    @Override
    public void onPasswordChanged() {
        hideLoading();
        canSubmit = true;
        startActivity(new Intent(this, UpdatePwdSuccessActivity.class));
    }

    @Override
    public void onCountClick() {
        presenter.sendRegistCode(AppSession.userInfo.getPhone());
        mCountWidght.startCountDown();
    }
}
