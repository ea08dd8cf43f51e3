/*
 * Takes a phone number for sign-up and passes it to the verification screen, along with the uuid
 * received from the launching intent. The login and next buttons get lambda listeners in
 * initViews. The protocol view's click reaches click through the binding class and opens a web
 * page. A phone number that fails CommonUtils.isValidPhone keeps the user on this screen and shows
 * a toast.
 */
package yu.yftz.crhserviceguide.login.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BindPhonePresenterImpl;
import unnamed.BindPhoneView;
import unnamed.CommonUtils;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.login.verify.VerificationActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

public class RegisterActivity extends BaseActivity<BindPhonePresenterImpl> implements BindPhoneView {

    @BindView(R.id.activity_register_login_now)
    TextView mTvLogin;
    @BindView(R.id.activity_register_next)
    TextView mTvNext;
    @BindView(R.id.activity_register_username)
    EditText mEditText;
    private String uuid;

    @Override
    public void initViews() {
        // uuid can be null when the launching intent has no such extra; it is forwarded unchanged
        // to VerificationActivity.
        uuid = getIntent().getStringExtra("uuid");
        createComponent().inject(this);
        mTvLogin.setOnClickListener((t) -> onLoginClick((View) t));
        mTvNext.setOnClickListener((t) -> onNextClick((View) t));
    }

    @Override
    public void initData() {
    }

    private void onLoginClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void onNextClick(View view) {
        String phone = mEditText.getText().toString();
        // Only a number that isValidPhone accepts moves on, and the text is passed exactly as
        // typed, without trimming.
        if (CommonUtils.isValidPhone(phone)) {
            startActivity(new Intent(this, VerificationActivity.class).putExtra("uuid",uuid).putExtra("phone", phone));
        } else {
            ToastUtils.showToast("请输入正确的手机号");
        }
    }

    @OnClick
    void click(View view){
        WebActivity.start(activity,  "http://wifi.service.example/protocol");
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showMessage(int type, String message) {
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
