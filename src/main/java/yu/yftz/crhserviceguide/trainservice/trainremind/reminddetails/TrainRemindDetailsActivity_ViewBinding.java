/*
 * Binds the reminder details screen. It finds the pager, the two tab underline views and the
 * title, and routes clicks on the two tabs and the back button to the activity's onclick.
 * References to those clickable views are kept only so unbind can clear their listeners.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainRemindDetailsActivity_ViewBinding implements Unbinder {
  private TrainRemindDetailsActivity target;

  private View viewRemindTab;

  private View viewTimeTab;

  private View viewBack;

  public TrainRemindDetailsActivity_ViewBinding(final TrainRemindDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.activity_remind_details_viewpager, "field 'mViewPager'", ViewPager.class);
    // The underline views are bound as plain View, since the activity only changes their
    // visibility.
    target.mLineTime = ViewFinder.findRequiredView(source, R.id.tab_flag_0, "field 'mLineTime'");
    target.mLineRemind = ViewFinder.findRequiredView(source, R.id.tab_flag_1, "field 'mLineRemind'");
    target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_remind_details_actionbar_title, "field 'mTvTitle'", TextView.class);
    // Each listener forwards the tapped view, and onclick tells the tabs and the back button apart
    // by view id.
    view = ViewFinder.findRequiredView(source, R.id.remind_train_remind_tab, "method 'onclick'");
    viewRemindTab = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.remind_train_time_tab, "method 'onclick'");
    viewTimeTab = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.activity_remind_details_actionbar_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainRemindDetailsActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLineTime = null;
    target.mLineRemind = null;
    target.mTvTitle = null;

    // Listeners are cleared before the fields are nulled, so none of the three views keeps calling
    // into the released activity.
    viewRemindTab.setOnClickListener(null);
    viewRemindTab = null;
    viewTimeTab.setOnClickListener(null);
    viewTimeTab = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
