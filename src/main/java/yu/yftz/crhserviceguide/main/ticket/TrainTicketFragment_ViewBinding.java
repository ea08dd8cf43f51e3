/*
 * Connects TrainTicketFragment's view fields and click handlers to views found in the given root,
 * and unbind undoes both. tv_start and tv_destination go to selectStationName with the clicked
 * view, whose id tells the two apart. tv_date, tv_week and iv_calender all open the calendar
 * through selectCalender, btn_search runs searchTrains, and cb_student is only a field.
 */
package yu.yftz.crhserviceguide.main.ticket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainTicketFragment_ViewBinding implements Unbinder {
  private TrainTicketFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; iv_calender and btn_search have
   * no field on the fragment, so only these references reach them.
   */
  private View startView;

  private View destinationView;

  private View dateView;

  private View weekView;

  private View calendarIconView;

  private View searchButtonView;

  public TrainTicketFragment_ViewBinding(final TrainTicketFragment target, View source) {
    this.target = target;

    View view;
    // The same view object serves as the field and the click target, so one lookup gives both.
    view = ViewFinder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'selectStationName'");
    target.mTvStart = ViewFinder.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    // Each listener forwards to the fragment method through ClickListener's doClick.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectStationName(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_destination, "field 'mTvDestination' and method 'selectStationName'");
    target.mTvDestination = ViewFinder.castView(view, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    destinationView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectStationName(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'selectCalender'");
    target.mTvDate = ViewFinder.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCalender();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'selectCalender'");
    target.mTvWeek = ViewFinder.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCalender();
      }
    });
    // The checkbox gets no listener; its state is read only when a search runs.
    target.mCbStudent = ViewFinder.findRequiredViewAsType(source, R.id.cb_student, "field 'mCbStudent'", CheckBox.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_calender, "method 'selectCalender'");
    calendarIconView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCalender();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_search, "method 'searchTrains'");
    searchButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchTrains();
      }
    });
  }

  @Override
  public void unbind() {
    TrainTicketFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTvDestination = null;
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mCbStudent = null;

    // The listeners capture target, so removing them drops the views' references to the fragment.
    startView.setOnClickListener(null);
    startView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    calendarIconView.setOnClickListener(null);
    calendarIconView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
