/*
 * Binds UpdatePhoneActivity. mEditText is filled from phone_update, and taps on update_phone_next
 * are forwarded to target.click. unbind clears both, and throws if the bindings were already
 * cleared.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View nextView;

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.phone_update, "field 'mEditText'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.update_phone_next, "method 'click'");
    // Stored so that unbind can detach the listener from this same view.
    nextView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that its field can still be cleared after this.target is set to null.
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
