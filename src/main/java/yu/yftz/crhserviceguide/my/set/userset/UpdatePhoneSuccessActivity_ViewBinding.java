/*
 * Binds UpdatePhoneSuccessActivity. mTvType is taken from update_pws_success_type, and the
 * update_pws_success_finish view forwards taps to target.click. unbind clears the field, removes
 * the listener, and throws if the bindings were already cleared.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UpdatePhoneSuccessActivity_ViewBinding implements Unbinder {
  private UpdatePhoneSuccessActivity target;

  private View finishView;

  public UpdatePhoneSuccessActivity_ViewBinding(final UpdatePhoneSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvType = ViewFinder.findRequiredViewAsType(source, R.id.update_pws_success_type, "field 'mTvType'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.update_pws_success_finish, "method 'click'");
    // Saved so that unbind can remove the listener installed below.
    finishView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared after the shared reference is nulled.
    UpdatePhoneSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
