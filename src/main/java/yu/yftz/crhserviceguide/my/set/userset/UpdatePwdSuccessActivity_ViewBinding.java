/*
 * Hooks the update_pws_success_finish view of UpdatePwdSuccessActivity to its click method, and
 * removes the hook in unbind. No fields of the activity are filled here, so unbind only detaches
 * the listener. A second call to unbind throws.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UpdatePwdSuccessActivity_ViewBinding implements Unbinder {
  private UpdatePwdSuccessActivity target;

  private View finishView;

  public UpdatePwdSuccessActivity_ViewBinding(final UpdatePwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.update_pws_success_finish, "method 'click'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
