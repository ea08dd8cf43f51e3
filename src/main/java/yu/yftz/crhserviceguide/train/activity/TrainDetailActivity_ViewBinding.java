/*
 * Connects a TrainDetailActivity's view fields to views found by resource id in a source view, and
 * sends taps on the stations view to showStations and taps on the current, previous and next date
 * views to optionClick. The constructor does every lookup and listener setup. The four clickable
 * views are kept in fields so that unbind can later remove their listeners. unbind clears target
 * before doing anything else, so a second call throws IllegalStateException instead of clearing
 * the fields again.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind treats a null value as proof the bindings were
   * already cleared.
   */
  private TrainDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose.
   */
  private View viewStations;

  private View viewPreDay;

  private View viewNextDay;

  private View viewCurrentDate;

  public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The view is looked up once as a plain View so that one instance can be cast into the field,
    // stored for unbind and given the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_stations, "field 'mTvStations' and method 'showStations'");
    target.mTvStations = ViewFinder.castView(view, R.id.tv_stations, "field 'mTvStations'", TextView.class);
    viewStations = view;
    // The listener captures the final target parameter, not the field, so nulling the field in
    // unbind does not stop it; removing the listener does.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.showStations(v);
      }
    });
    target.mTvStationBegin = ViewFinder.findRequiredViewAsType(source, R.id.tv_station_begin, "field 'mTvStationBegin'", TextView.class);
    target.mTvTimeBegin = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_begin, "field 'mTvTimeBegin'", TextView.class);
    target.mTvTrainNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_train_num, "field 'mTvTrainNum'", TextView.class);
    target.mTvTimeCost = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_cost, "field 'mTvTimeCost'", TextView.class);
    target.mTvStationEnd = ViewFinder.findRequiredViewAsType(source, R.id.tv_station_end, "field 'mTvStationEnd'", TextView.class);
    target.mTvTimeEnd = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    // The current, previous and next date views all forward to the same optionClick, so the
    // activity has to tell them apart by the clicked view.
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
    target.mRvSeats = ViewFinder.findRequiredViewAsType(source, R.id.rv_seats, "field 'mRvSeats'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still clear
    // the activity's fields.
    TrainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvStations = null;
    target.mTvStationBegin = null;
    target.mTvTimeBegin = null;
    target.mTvTrainNum = null;
    target.mTvTimeCost = null;
    target.mTvStationEnd = null;
    target.mTvTimeEnd = null;
    target.mTvCurrentDate = null;
    target.mTvPreDate = null;
    target.mTvNextDate = null;
    target.mRvSeats = null;

    // These four view fields are all set whenever the constructor completes, so they are not null
    // here on the first call.
    viewStations.setOnClickListener(null);
    viewStations = null;
    viewCurrentDate.setOnClickListener(null);
    viewCurrentDate = null;
    viewPreDay.setOnClickListener(null);
    viewPreDay = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
  }
}
