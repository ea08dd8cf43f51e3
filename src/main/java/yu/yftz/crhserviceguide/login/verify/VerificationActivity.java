/*
 * Handles the second sign-up step. On opening, it requests a code for the phone passed by
 * RegisterActivity and starts the CountWidght countdown in place of the get-code text. The next
 * view checks the password, then sends phone, code, password and uuid to the presenter's register.
 * onRegisterSuccess then sets a push alias and opens MainActivity, while showMessage ends the
 * loading indicator and shows the presenter's text.
 */
package yu.yftz.crhserviceguide.login.verify;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.RegisterContract;
import unnamed.RegisterPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class VerificationActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterViewContract, CountWidght.OnCountClickListener {

    @BindView(R.id.activity_verify_code)
    EditText mEtCode;
    @BindView(R.id.activity_verify_psw)
    EditText mEtPsw;
    @BindView(R.id.count_widght_current_layout)
    CountWidght mCountWidght;
    @BindView(R.id.activity_verify_get_code)
    TextView mTvGetCode;
    private String phone;
    private String uuid;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Needs an intent with extras; both values come from RegisterActivity's putExtra calls.
        uuid = getIntent().getExtras().getString("uuid");
        phone = getIntent().getExtras().getString("phone");
        presenter.getRegisterCode(phone);
        mTvGetCode.setVisibility(View.GONE);
        mCountWidght.startCountDown();
        mCountWidght.setOnCountClickListener(this);
        mCountWidght.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMessage(int typeId, String msg) {
        hideLoading3();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDestroyView() {
    }

    @OnClick
    void click(View view) {
        if (view.getId() == R.id.activity_verify_next) {
            // Applies the same 6-to-15 letters-and-digits rule as the password update; the code
            // field is not checked here, and the password is sent as typed.
            if (!CommonUtils.matchesPattern(mEtPsw.getText().toString(), "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{6,15}$")) {
                ToastUtils.showToast("密码必须由6-15位的字母和数字组成");
                return;
            }
            showLoading3();
            presenter.register(phone, mEtCode.getText().toString(), mEtPsw.getText().toString(), uuid);
        }
    }

    @Override
    public void onRegisterSuccess() {
        hideLoading3();
        // Uses AppSession.userId, cast to int, as the JPush request sequence, and uses its text
        // form as the alias.
        JPushInterface.setAlias(this, (int) AppSession.userId, String.valueOf(AppSession.userId));
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCountClick() {
        presenter.getRegisterCode(phone);
        mCountWidght.startCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }
}
