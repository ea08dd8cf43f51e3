/*
 * Connects a paid-finish screen's views to its activity: the constructor looks up two fields and
 * two clickable views from the root view, and unbind later clears them. Both clickable views call
 * the same Clicks method, so the activity has to tell the back and share buttons apart by the
 * clicked view. Unbind may run only once per binding.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class PaidFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PaidFinishActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View backToMainView;

  private View shareTodoView;

  public PaidFinishActivity_ViewBinding(final PaidFinishActivity target, View source) {
    this.target = target;

    View view;
    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.paid_finish_bar, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mTvMoney = ViewFinder.findRequiredViewAsType(source, R.id.paid_finish_success_money, "field 'mTvMoney'", TextView.class);
    // The back-to-main and share views both pass the clicked view to Clicks rather than calling
    // separate handlers.
    view = ViewFinder.findRequiredView(source, R.id.paid_finish_back_to_main, "method 'Clicks'");
    backToMainView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Clicks(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.paid_finish_share_todo, "method 'Clicks'");
    shareTodoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Clicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaidFinishActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mTvMoney = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners
    // stop holding the activity.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
    shareTodoView.setOnClickListener(null);
    shareTodoView = null;
  }
}
