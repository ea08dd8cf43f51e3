/*
 * Resets a password for the phone and code passed in by intent. The two entries must match and fit
 * the letters-and-digits pattern before a hashed request goes to the presenter's resetPassword.
 * The submitting flag gates clicks so that one request runs at a time. The flag is restored by
 * each local rejection, by showMessage and by onPasswordChanged, which also opens MainActivity.
 */
package yu.yftz.crhserviceguide.login.updatepassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.ForgetPasswordContract;
import unnamed.ForgetPasswordPresenterImpl2;
import unnamed.Md5Util;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

public class UpdatePasswordActivity extends RxBlackActionbarActivity<ForgetPasswordPresenterImpl2> implements ForgetPasswordContract.ForgetPasswordView {


    @BindView(R.id.activity_forget_username)
    EditText mEdPws1;
    @BindView(R.id.activity_forget_code)
    EditText mEdPws2;


    /**
     * True means a click may start a submission; click sets it to false before validating.
     */
    private boolean submitting = true;
    private String phone, code;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showMessage(int type, String message) {
        hideLoading();
        submitting = true;
        showToast(message);
    }

    @OnClick
    void click(View view) {
        if (submitting) {
            submitting = false;
            // Two empty fields are equal but fail the emptiness check, so they end up at the
            // mismatch toast.
            if (mEdPws1.getText().toString().equals(mEdPws2.getText().toString()) && !TextUtils.isEmpty(mEdPws1.getText().toString())) {
                // Accepts 6 to 15 letters and digits that are neither all digits nor all letters:
                // '123456' and 'abcdef' fail, while 'abc123' passes.
                if (!CommonUtils.matchesPattern(mEdPws1.getText().toString(), "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{6,15}$")) {
                    ToastUtils.showToast("密码必须由6-15位的字母和数字组成");
                    submitting = true;
                    return;
                }
                Map<String, Object> para = new HashMap<>();
                para.put("phone", phone);
                para.put("code", code);
                // The pattern has already guaranteed at least six characters, so the substring
                // start is never negative; 'abc123' is hashed as 'abc123123'.
                String ps = mEdPws1.getText().toString();
                // the password is hashed with its last three characters appended
                para.put("password", Md5Util.md5(ps + ps.substring(ps.length() - 3)));
                showLoading();
                presenter.resetPassword(para);
            } else {
                ToastUtils.showToast("前后两次密码不一致");
                submitting = true;
            }
        }
    }

    @Override
    public void onPasswordChanged() {
        hideLoading();
        submitting = true;
        ToastUtils.showToast("修改成功");
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_psw;
    }
}
