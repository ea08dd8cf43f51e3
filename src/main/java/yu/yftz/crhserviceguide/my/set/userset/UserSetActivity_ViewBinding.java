/*
 * Binds UserSetActivity. The WeChat-state and phone-number labels are stored in mTvWechatState and
 * mPhoneNumber. The bind-WeChat, update-phone and update-password views each forward their taps to
 * target.click, which tells them apart by id. unbind clears the labels, removes all three
 * listeners and drops the saved views.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  /**
   * These three views are kept only so that unbind can detach their listeners.
   */
  private View bindWechatView;

  private View updatePhoneView;

  private View updatePasswordView;

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWechatState = ViewFinder.findRequiredViewAsType(source, R.id.bind_state, "field 'mTvWechatState'", TextView.class);
    target.mPhoneNumber = ViewFinder.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.user_set_bind_wechat, "method 'click'");
    bindWechatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.user_set_update_phone, "method 'click'");
    updatePhoneView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.update_password, "method 'click'");
    updatePasswordView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable after this.target is nulled. A null target means
    // unbind already ran, so this call throws.
    UserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechatState = null;
    target.mPhoneNumber = null;

    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
  }
}
