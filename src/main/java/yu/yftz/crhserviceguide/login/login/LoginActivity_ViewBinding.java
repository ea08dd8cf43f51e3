/*
 * Binds the login screen's views into LoginActivity and forwards clicks from four buttons to its
 * click method. The constructor fills four fields with required views found in source. It gives
 * each button a listener that calls target.click with the pressed view, so click's switch on the
 * view id tells the buttons apart. The button views are stored only so unbind can detach their
 * listeners. unbind clears the fields and the listeners and works exactly once.
 */
package yu.yftz.crhserviceguide.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The four button views are held only here, because LoginActivity has no fields for them.
     */
    private View viewLogin;
    private View viewAlipay;
    private View viewWechat;
    private View viewQq;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing any of these ids fails at bind time instead
        // of later.
        target.mTvForgetPassword = ViewFinder.findRequiredViewAsType(source, R.id.activity_login_forget_password, "field 'mTvForgetPassword'", TextView.class);
        target.mTvSignUpNow = ViewFinder.findRequiredViewAsType(source, R.id.activity_login_sign_up_now, "field 'mTvSignUpNow'", TextView.class);
        target.mEtUserName = ViewFinder.findRequiredViewAsType(source, R.id.activity_login_username, "field 'mEtUserName'", EditText.class);
        target.mEtPassword = ViewFinder.findRequiredViewAsType(source, R.id.activity_login_password, "field 'mEtPassword'", EditText.class);
        // All four buttons share one forwarding pattern, and click's switch on the view id decides
        // what each one does.
        view = ViewFinder.findRequiredView(source, R.id.activity_login_login, "method 'click'");
        viewLogin = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_login_zhi, "method 'click'");
        viewAlipay = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_login_wechat, "method 'click'");
        viewWechat = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The QQ button is bound like the others, so its clicks also reach click, where the switch
        // has no case for its id.
        view = ViewFinder.findRequiredView(source, R.id.activity_login_qq, "method 'click'");
        viewQq = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The forget-password and sign-up listeners were set by the activity with
        // setOnClickListener, not here, so only the fields are cleared.
        target.mTvForgetPassword = null;
        target.mTvSignUpNow = null;
        target.mEtUserName = null;
        target.mEtPassword = null;

        // Removing each listener stops the buttons from calling into the activity after unbind;
        // the references are then dropped.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
