/*
 * Connects the activity's annotated fields to views found under source and makes the back view
 * call the activity's click method. unbind clears those field references and removes the back
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SelectPointactivity_ViewBinding implements Unbinder {
  private SelectPointactivity target;

  /**
   * Kept so unbind can remove the listener that the constructor installs.
   */
  private View backView;

  public SelectPointactivity_ViewBinding(final SelectPointactivity target, View source) {
    this.target = target;

    View view;
    target.mLinearLayout = ViewFinder.findViewAsType(source, R.id.select_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvSelectState = ViewFinder.findViewAsType(source, R.id.select_state, "field 'mTvSelectState'", TextView.class);
    target.mTvTitle = ViewFinder.findViewAsType(source, R.id.activity_remind_details_actionbar_title, "field 'mTvTitle'", TextView.class);
    view = ViewFinder.findView(source, R.id.activity_remind_details_actionbar_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPointactivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTvSelectState = null;
    target.mTvTitle = null;

    // Removes the listener so the back view no longer refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
