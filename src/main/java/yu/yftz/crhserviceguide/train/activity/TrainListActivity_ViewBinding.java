/*
 * Connects TrainListActivity's title bar, three date views, refresh layout and train list to views
 * found by id in the source view. Taps on any of the three date views go to the activity's
 * optionClick, which separates them by view id. unbind clears all six fields and removes the three
 * listeners. It clears target first, so a second call throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainListActivity_ViewBinding implements Unbinder {
  private TrainListActivity target;

  /**
   * Kept only so unbind can remove this view's listener, as are viewPreDay and viewNextDay.
   */
  private View viewCurrentDate;

  private View viewPreDay;

  private View viewNextDay;

  public TrainListActivity_ViewBinding(final TrainListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    // A single lookup serves the field, the stored view and the listener. The ids match those in
    // the activity's @BindView and @OnClick annotations.
    view = ViewFinder.findRequiredView(source, R.id.tv_current_date, "field 'mTvCurrentDate' and method 'optionClick'");
    target.mTvCurrentDate = ViewFinder.castView(view, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    viewCurrentDate = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_pre_day, "field 'mTvPreDate' and method 'optionClick'");
    target.mTvPreDate = ViewFinder.castView(view, R.id.tv_pre_day, "field 'mTvPreDate'", TextView.class);
    viewPreDay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_next_day, "field 'mTvNextDate' and method 'optionClick'");
    target.mTvNextDate = ViewFinder.castView(view, R.id.tv_next_day, "field 'mTvNextDate'", TextView.class);
    viewNextDay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(v);
      }
    });
    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.mRvTrain = ViewFinder.findRequiredViewAsType(source, R.id.rv_train, "field 'mRvTrain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the activity's fields can still be reached
    // after the field is nulled.
    TrainListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mTvCurrentDate = null;
    target.mTvPreDate = null;
    target.mTvNextDate = null;
    target.mRefreshLayout = null;
    target.mRvTrain = null;

    // Removing the listeners drops the anonymous classes, which still hold the activity through
    // the captured constructor parameter.
    viewCurrentDate.setOnClickListener(null);
    viewCurrentDate = null;
    viewPreDay.setOnClickListener(null);
    viewPreDay = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
  }
}
