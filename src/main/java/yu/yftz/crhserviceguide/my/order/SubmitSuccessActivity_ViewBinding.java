/*
 * Wires the come_back_home view in source to SubmitSuccessActivity.click and keeps that view so
 * unbind can remove the listener; calling unbind twice throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.my.order;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  private View backHomeView;

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.come_back_home, "method 'click'");
    backHomeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind call hit the exception above; the listener
    // is removed afterwards.
    target = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
