/*
 * Connects a TicketsActivity to its layout. The constructor assigns seven view fields and wires
 * five click handlers, and unbind clears that same set. The start and destination views are both a
 * field and a click target, so each is looked up once as a plain view, cast for the field, and
 * kept for unbinding. The swap, calendar and search views are kept only for their listeners. Call
 * unbind at most once; a second call throws.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TicketsActivity_ViewBinding implements Unbinder {
  private TicketsActivity target;

  /**
   * These five view fields exist only so that unbind can remove the click listeners it set.
   */
  private View viewTvStart;

  private View viewTvDestination;

  private View viewIvReplace;

  private View viewIvCalender;

  private View viewBtnSearch;

  public TicketsActivity_ViewBinding(final TicketsActivity target, View source) {
    this.target = target;

    target.mIvAd = ViewFinder.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mRgWay = ViewFinder.findRequiredViewAsType(source, R.id.rg_way, "field 'mRgWay'", RadioGroup.class);
    viewTvStart = ViewFinder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'selectStationName'");
    // The same view object backs both the field and the listener, so only one lookup is made per
    // id.
    target.mTvStart = ViewFinder.castView(viewTvStart, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Both station views call selectStationName, which tells them apart by the clicked view's
        // id.
        target.selectStationName(v);
      }
    });
    viewTvDestination = ViewFinder.findRequiredView(source, R.id.tv_destination, "field 'mTvDestination' and method 'selectStationName'");
    target.mTvDestination = ViewFinder.castView(viewTvDestination, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    viewTvDestination.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStationName(v);
      }
    });
    target.mTvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWeek = ViewFinder.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mCbStudent = ViewFinder.findRequiredViewAsType(source, R.id.cb_student, "field 'mCbStudent'", CheckBox.class);
    viewIvReplace = ViewFinder.findRequiredView(source, R.id.iv_replace, "method 'replaceDestination'");
    viewIvReplace.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceDestination();
      }
    });
    viewIvCalender = ViewFinder.findRequiredView(source, R.id.iv_calender, "method 'selectCalender'");
    viewIvCalender.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCalender();
      }
    });
    viewBtnSearch = ViewFinder.findRequiredView(source, R.id.btn_search, "method 'searchTrains'");
    viewBtnSearch.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.searchTrains();
      }
    });
  }

  @Override
  public void unbind() {
    TicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call hits the check above instead of
    // clearing again.
    this.target = null;

    target.mIvAd = null;
    target.mRgWay = null;
    target.mTvStart = null;
    target.mTvDestination = null;
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mCbStudent = null;

    // Listeners are removed because each anonymous ClickListener holds the activity.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvDestination.setOnClickListener(null);
    viewTvDestination = null;
    viewIvReplace.setOnClickListener(null);
    viewIvReplace = null;
    viewIvCalender.setOnClickListener(null);
    viewIvCalender = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
