/*
 * Binds the on/off reminder fragment. It finds the two card layouts, the two button images and the
 * four content and time labels, and routes clicks on both buttons to the fragment's click method,
 * which tells them apart by view id. The button views are kept so unbind can detach their
 * listeners.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class OnAndOffRemindFragment_ViewBinding implements Unbinder {
  private OnAndOffRemindFragment target;

  private View viewUpBtn;

  private View viewDownBtn;

  public OnAndOffRemindFragment_ViewBinding(final OnAndOffRemindFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutUp = ViewFinder.findRequiredViewAsType(source, R.id.up_remind_layout, "field 'mLayoutUp'", LinearLayout.class);
    target.mLayoutDown = ViewFinder.findRequiredViewAsType(source, R.id.down_remind_layout, "field 'mLayoutDown'", LinearLayout.class);
    // Each button is both a field and a click source, so it is found once, cast to ImageView for
    // the field and then given its listener.
    view = ViewFinder.findRequiredView(source, R.id.up_remind_btn, "field 'mTvUpBtn' and method 'click'");
    target.mTvUpBtn = ViewFinder.castView(view, R.id.up_remind_btn, "field 'mTvUpBtn'", ImageView.class);
    viewUpBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.down_remind_btn, "field 'mTvDownBtn' and method 'click'");
    target.mTvDownBtn = ViewFinder.castView(view, R.id.down_remind_btn, "field 'mTvDownBtn'", ImageView.class);
    viewDownBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.click(v);
      }
    });
    // The labels are plain fields with no listeners, so unbind only needs to null them.
    target.mTvUpContent = ViewFinder.findRequiredViewAsType(source, R.id.up_reming_content, "field 'mTvUpContent'", TextView.class);
    target.mTvdownContent = ViewFinder.findRequiredViewAsType(source, R.id.down_remind_content, "field 'mTvdownContent'", TextView.class);
    target.mTvUpTime = ViewFinder.findRequiredViewAsType(source, R.id.up_remind_time, "field 'mTvUpTime'", TextView.class);
    target.mTvDownTime = ViewFinder.findRequiredViewAsType(source, R.id.down_remind_time, "field 'mTvDownTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OnAndOffRemindFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutUp = null;
    target.mLayoutDown = null;
    target.mTvUpBtn = null;
    target.mTvDownBtn = null;
    target.mTvUpContent = null;
    target.mTvdownContent = null;
    target.mTvUpTime = null;
    target.mTvDownTime = null;

    // Listeners are detached before the references go, so the buttons stop calling into the
    // released fragment.
    viewUpBtn.setOnClickListener(null);
    viewUpBtn = null;
    viewDownBtn.setOnClickListener(null);
    viewDownBtn = null;
  }
}
