/*
 * Connects a Login12306Activity to its layout. The constructor fills the activity's title bar, two
 * text fields and captcha view from the source view, and sends clicks on the login button to
 * login12306. unbind undoes both, so the activity keeps no view references afterward. Build one
 * per layout, then call unbind at most once.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.TrainCaptchaView;

public class Login12306Activity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here is what makes a second unbind throw.
   */
  private Login12306Activity target;

  private View viewBtnLogin;

  public Login12306Activity_ViewBinding(final Login12306Activity target, View source) {
    this.target = target;

    target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mEtAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = ViewFinder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mCaptchaView = ViewFinder.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", TrainCaptchaView.class);
    viewBtnLogin = ViewFinder.findRequiredView(source, R.id.btn_login, "method 'login12306'");
    viewBtnLogin.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.login12306();
      }
    });
  }

  @Override
  public void unbind() {
    Login12306Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mCaptchaView = null;

    // The listener is removed as well as the field nulled, because the anonymous listener holds
    // the activity through its captured target.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
