/*
 * Screen that confirms a phone number with a verification code. The number arrives as the intent
 * extra "phone". The user requests a code, types it in, and the presenter is asked to change the
 * password with both values. Requesting a code hides the get-code button and starts the
 * CountWidght countdown, and later taps on that widget resend through onCountClick. The presenter
 * answers through onPasswordChanged, which records the phone on the shared UserHolder.userInfo and
 * opens the success screen, or through showMessage, which hides the loading indicator and shows
 * the text.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToastUtils;
import unnamed.UserHolder;
import unnamed.ForgetPasswordContract;
import unnamed.ForgetPasswordPresenterImpl2;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class VerifyCodeActivity extends RxBlackActionbarActivity<ForgetPasswordPresenterImpl2> implements ForgetPasswordContract.ForgetPasswordView, CountWidght.OnCountClickListener {
    @BindView(R.id.code_verify)
    EditText mEditText;

    @BindView(R.id.count_widght_current_layout)
    CountWidght mCountWidght;

    @BindView(R.id.code_verify_btn)
    TextView mTvGetCode;
    private String phone;

    public void initListener() {

    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getStringExtra yields null when the starting intent lacks the extra, and the value is
        // passed unchanged to both presenter calls.
        phone = getIntent().getStringExtra("phone");
        mCountWidght.setOnCountClickListener(this);
    }

    @OnClick
    void click(View view) {

        switch (view.getId()) {

            case R.id.update_verify_code_confirm:
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                // Surrounding whitespace is trimmed from the typed code; an empty entry is still
                // sent.
                params.put("code", mEditText.getText().toString().trim());
                // The loading indicator shown here is hidden again in onPasswordChanged or
                // showMessage.
                showLoading();
                presenter.changePassword(params);
                break;

            case R.id.code_verify_btn:
                // On the first request the text button is replaced by the countdown widget, which
                // handles further requests through onCountClick.
                presenter.sendRegistCode(phone);
                mCountWidght.startCountDown();
                mCountWidght.setVisibility(View.VISIBLE);
                mTvGetCode.setVisibility(View.GONE);
                break;


        }

    }


    @Override
    public void onPasswordChanged() {
        hideLoading();
        UserHolder.userInfo.setPhone(phone);
        startActivity(new Intent(this, UpdatePhoneSuccessActivity.class));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onCountClick() {
        presenter.sendRegistCode(phone);
        mCountWidght.startCountDown();
    }

    @Override
    public String getTitleText() {
        return "验证码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_verify_code;
    }
}
