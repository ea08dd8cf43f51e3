/*
 * Runs the first step of a password reset: the user enters a phone number, asks for a verification
 * code, then passes the number and code to the update-password screen. Each code request goes
 * through the presenter and starts a countdown in the count widget. The "get code" text view is
 * hidden and the count widget is shown after the first request. Later requests come from the
 * widget itself through onCountClick. The presenter reports back through showToast and
 * showMessage, which both end in a toast.
 */
package yu.yftz.crhserviceguide.login.forgetpassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.CommonUtils;
import unnamed.ForgetPasswordPresenterImpl;
import unnamed.ForgetPasswordView;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.login.updatepassword.UpdatePasswordActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenterImpl> implements ForgetPasswordView, CountWidght.OnCountClickListener {
    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.activity_forget_username)
    EditText mEdPhone;
    @BindView(R.id.activity_forget_code)
    EditText mEdCode;
    @BindView(R.id.count_widght_current_layout)
    CountWidght mCountWidght;
    @BindView(R.id.activity_forget_code_get)
    TextView mTvGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        // Injection fills the presenter used by click and onCountClick, so it must run before any
        // button can be pressed.
        createComponent().inject(this);
        mActionbarLayout.setTitle("重置密码");
        // The count widget calls back onCountClick, so once it is shown it handles resending the
        // code.
        mCountWidght.setOnCountClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry2() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        showToast(msg);
    }

    @OnClick({R.id.activity_forget_code_get, R.id.activity_forget_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.activity_forget_code_get:
                // Only a number that passes isValidPhone is sent to the presenter; otherwise
                // nothing changes but a toast.
                if (CommonUtils.isValidPhone(mEdPhone.getText().toString())) {
                    presenter.getCode(mEdPhone.getText().toString());
                    mCountWidght.startCountDown();
                    // Swaps the text button for the counting widget, and it is never swapped back
                    // here.
                    mTvGetCode.setVisibility(View.GONE);
                    mCountWidght.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.activity_forget_submit:
                String phone0 = mEdPhone.getText().toString();
                String code = mEdCode.getText().toString();
                // The phone check runs before the empty checks, so an empty phone shows the
                // invalid-number toast if isValidPhone rejects it.
                if (!CommonUtils.isValidPhone(phone0)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(phone0)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // The code is not checked here; phone and code travel as the "phone" and "code"
                // extras for the next screen to use.
                startActivity(new Intent(this, UpdatePasswordActivity.class).putExtra("phone", phone0).putExtra("code", code));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCountClick() {
        // Repeats the first request's validation and countdown restart but leaves visibility
        // alone, since the widget is already showing.
        if (CommonUtils.isValidPhone(mEdPhone.getText().toString())) {
            presenter.getCode(mEdPhone.getText().toString());
            mCountWidght.startCountDown();
        } else {
            ToastUtils.showToast("请输入正确的手机号");
        }
    }
}
