/*
 * Connects TrainOrderCreateActivity to its inflated layout. The constructor looks up each view
 * under source by resource id, stores it in the activity's matching field, and attaches click
 * listeners that forward to the activity's handler methods. Views that get a listener are also
 * kept in this object's own fields so that unbind can detach them later. unbind reverses this work
 * only once: it nulls the activity fields, removes each listener and drops the stored views, and a
 * second call throws. The activity fields must not be used after unbind.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

/**
 * Holds the activity only between construction and unbind, so target also serves as the flag that
 * tells unbind whether it has already run.
 */
public class TrainOrderCreateActivity_ViewBinding implements Unbinder {
  private TrainOrderCreateActivity target;

  /**
   * This field and the ones below keep each view that received a click listener. That includes the
   * add-passenger and book views, which have no activity field, so unbind can still reach them to
   * remove their listeners.
   */
  private View viewStations;

  private View viewSeatA;

  private View viewSeatB;

  private View viewSeatC;

  private View viewSeatD;

  private View viewSeatF;

  private View viewSeatA2;

  private View viewSeatB2;

  private View viewSeatC2;

  private View viewSeatD2;

  private View viewSeatF2;

  private View viewInsurance;

  private View viewAddPassenger;

  private View viewBook;

  /**
   * source is the root searched for every id. Each lookup passes a description string naming the
   * field or method it serves. The anonymous listeners capture target, so they keep the activity
   * reachable until unbind removes them.
   */
  public TrainOrderCreateActivity_ViewBinding(final TrainOrderCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvDate = ViewFinder.find(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The stations view is both a field and a click target. It is found once as a plain View and
    // then cast, so the same instance is stored in the activity, kept in viewStations and given
    // the listener.
    view = ViewFinder.find(source, R.id.tv_stations, "field 'mTvStations' and method 'showStations'");
    target.mTvStations = ViewFinder.castView(view, R.id.tv_stations, "field 'mTvStations'", TextView.class);
    viewStations = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, showStations receives the clicked view itself.
        target.showStations(v);
      }
    });
    target.mTvStationBegin = ViewFinder.find(source, R.id.tv_station_begin, "field 'mTvStationBegin'", TextView.class);
    target.mTvTimeBegin = ViewFinder.find(source, R.id.tv_time_begin, "field 'mTvTimeBegin'", TextView.class);
    target.mTvTrainNum = ViewFinder.find(source, R.id.tv_train_num, "field 'mTvTrainNum'", TextView.class);
    target.mTvTimeCost = ViewFinder.find(source, R.id.tv_time_cost, "field 'mTvTimeCost'", TextView.class);
    target.mTvStationEnd = ViewFinder.find(source, R.id.tv_station_end, "field 'mTvStationEnd'", TextView.class);
    target.mTvTimeEnd = ViewFinder.find(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mTvSeatInfo = ViewFinder.find(source, R.id.tv_seat_price, "field 'mTvSeatInfo'", TextView.class);
    target.mTvOtherPrice = ViewFinder.find(source, R.id.tv_other_price, "field 'mTvOtherPrice'", TextView.class);
    target.mRvPassenger = ViewFinder.find(source, R.id.rv_passenger, "field 'mRvPassenger'", RecyclerView.class);
    target.mSeatLayout = ViewFinder.find(source, R.id.rl_seat_layout, "field 'mSeatLayout'");
    target.mMultiSeat = ViewFinder.find(source, R.id.rl_multi_seat, "field 'mMultiSeat'");
    // Ten seat cells (A, B, C, D, F and the same letters with 2) are each bound to a field and
    // each route to the same seatSelected handler. The handler tells them apart only by the
    // TextView it receives.
    view = ViewFinder.find(source, R.id.tv_seat_a, "field 'mTvSeatA' and method 'seatSelected'");
    target.mTvSeatA = ViewFinder.castView(view, R.id.tv_seat_a, "field 'mTvSeatA'", TextView.class);
    viewSeatA = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view goes through ViewFinder and is cast to TextView. seatSelected therefore
        // gets whichever seat cell was tapped, such as mTvSeatC2's view when that cell is clicked.
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_b, "field 'mTvSeatB' and method 'seatSelected'");
    target.mTvSeatB = ViewFinder.castView(view, R.id.tv_seat_b, "field 'mTvSeatB'", TextView.class);
    viewSeatB = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_c, "field 'mTvSeatC' and method 'seatSelected'");
    target.mTvSeatC = ViewFinder.castView(view, R.id.tv_seat_c, "field 'mTvSeatC'", TextView.class);
    viewSeatC = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_d, "field 'mTvSeatD' and method 'seatSelected'");
    target.mTvSeatD = ViewFinder.castView(view, R.id.tv_seat_d, "field 'mTvSeatD'", TextView.class);
    viewSeatD = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_f, "field 'mTvSeatF' and method 'seatSelected'");
    target.mTvSeatF = ViewFinder.castView(view, R.id.tv_seat_f, "field 'mTvSeatF'", TextView.class);
    viewSeatF = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_a2, "field 'mTvSeatA2' and method 'seatSelected'");
    target.mTvSeatA2 = ViewFinder.castView(view, R.id.tv_seat_a2, "field 'mTvSeatA2'", TextView.class);
    viewSeatA2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_b2, "field 'mTvSeatB2' and method 'seatSelected'");
    target.mTvSeatB2 = ViewFinder.castView(view, R.id.tv_seat_b2, "field 'mTvSeatB2'", TextView.class);
    viewSeatB2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_c2, "field 'mTvSeatC2' and method 'seatSelected'");
    target.mTvSeatC2 = ViewFinder.castView(view, R.id.tv_seat_c2, "field 'mTvSeatC2'", TextView.class);
    viewSeatC2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_d2, "field 'mTvSeatD2' and method 'seatSelected'");
    target.mTvSeatD2 = ViewFinder.castView(view, R.id.tv_seat_d2, "field 'mTvSeatD2'", TextView.class);
    viewSeatD2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    view = ViewFinder.find(source, R.id.tv_seat_f2, "field 'mTvSeatF2' and method 'seatSelected'");
    target.mTvSeatF2 = ViewFinder.castView(view, R.id.tv_seat_f2, "field 'mTvSeatF2'", TextView.class);
    viewSeatF2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.seatSelected((TextView) ViewFinder.find(v, "doClick", 0, "seatSelected", 0));
      }
    });
    target.mTvPhone = ViewFinder.find(source, R.id.tv_contact_phone, "field 'mTvPhone'", TextView.class);
    // The insurance row is bound as a LinearLayout, not a TextView. Its click calls
    // chooseInsurance with no arguments.
    view = ViewFinder.find(source, R.id.tv_insurance_layout, "field 'mTvInsurance' and method 'chooseInsurance'");
    target.mTvInsurance = ViewFinder.castView(view, R.id.tv_insurance_layout, "field 'mTvInsurance'", LinearLayout.class);
    viewInsurance = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseInsurance();
      }
    });
    target.mTvTotalPrice = ViewFinder.find(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // Add-passenger and book bind only a method and no activity field, so viewAddPassenger and
    // viewBook hold the only reference kept here.
    view = ViewFinder.find(source, R.id.tv_add_passenger, "method 'addPassenger'");
    viewAddPassenger = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.addPassenger();
      }
    });
    view = ViewFinder.find(source, R.id.btn_book, "method 'bookTicket'");
    viewBook = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.bookTicket();
      }
    });
  }

  /**
   * target is copied into a local and the field is nulled before anything else. A repeated call
   * therefore fails at once with IllegalStateException instead of touching the listeners twice.
   */
  @Override
  public void unbind() {
    TrainOrderCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor assigned is cleared, so the activity stops pointing
    // into the view tree.
    target.mTvDate = null;
    target.mTvStations = null;
    target.mTvStationBegin = null;
    target.mTvTimeBegin = null;
    target.mTvTrainNum = null;
    target.mTvTimeCost = null;
    target.mTvStationEnd = null;
    target.mTvTimeEnd = null;
    target.mTvSeatInfo = null;
    target.mTvOtherPrice = null;
    target.mRvPassenger = null;
    target.mSeatLayout = null;
    target.mMultiSeat = null;
    target.mTvSeatA = null;
    target.mTvSeatB = null;
    target.mTvSeatC = null;
    target.mTvSeatD = null;
    target.mTvSeatF = null;
    target.mTvSeatA2 = null;
    target.mTvSeatB2 = null;
    target.mTvSeatC2 = null;
    target.mTvSeatD2 = null;
    target.mTvSeatF2 = null;
    target.mTvPhone = null;
    target.mTvInsurance = null;
    target.mTvTotalPrice = null;

    // Each listener captures target, so removing it from its view breaks the view-to-activity
    // reference, and then the stored view is dropped. These calls expect the constructor to have
    // completed, because any stored view still null here would throw.
    viewStations.setOnClickListener(null);
    viewStations = null;
    viewSeatA.setOnClickListener(null);
    viewSeatA = null;
    viewSeatB.setOnClickListener(null);
    viewSeatB = null;
    viewSeatC.setOnClickListener(null);
    viewSeatC = null;
    viewSeatD.setOnClickListener(null);
    viewSeatD = null;
    viewSeatF.setOnClickListener(null);
    viewSeatF = null;
    viewSeatA2.setOnClickListener(null);
    viewSeatA2 = null;
    viewSeatB2.setOnClickListener(null);
    viewSeatB2 = null;
    viewSeatC2.setOnClickListener(null);
    viewSeatC2 = null;
    viewSeatD2.setOnClickListener(null);
    viewSeatD2 = null;
    viewSeatF2.setOnClickListener(null);
    viewSeatF2 = null;
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
    viewAddPassenger.setOnClickListener(null);
    viewAddPassenger = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
  }
}
