/*
 * Connects TrainOrderDetailActivity to its layout. The constructor finds each view by id under
 * source, assigns the activity's view fields, and attaches listeners so that the insurance row,
 * pay button and cancel view call chooseInsurance, payOrder and cancelOrder. The three views with
 * listeners are kept here as well. unbind may run only once: it clears the fields, detaches those
 * listeners and drops the stored views.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it to detect a repeated call.
   */
  private TrainOrderDetailActivity target;

  /**
   * This field and the two below exist only so unbind can detach listeners. The cancel view is
   * held nowhere else.
   */
  private View viewInsurance;

  private View viewPay;

  private View viewCancelOrder;

  public TrainOrderDetailActivity_ViewBinding(final TrainOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvOrderNum = ViewFinder.find(source, R.id.tv_ticket_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvStationBegin = ViewFinder.find(source, R.id.tv_station_begin, "field 'mTvStationBegin'", TextView.class);
    target.mTvTimeBegin = ViewFinder.find(source, R.id.tv_time_begin, "field 'mTvTimeBegin'", TextView.class);
    target.mTvTrainNum = ViewFinder.find(source, R.id.tv_train_num, "field 'mTvTrainNum'", TextView.class);
    target.mTvTimeCost = ViewFinder.find(source, R.id.tv_time_cost, "field 'mTvTimeCost'", TextView.class);
    target.mTvStationEnd = ViewFinder.find(source, R.id.tv_station_end, "field 'mTvStationEnd'", TextView.class);
    target.mTvTimeEnd = ViewFinder.find(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mRvPassengers = ViewFinder.find(source, R.id.rv_passenger, "field 'mRvPassengers'", RecyclerView.class);
    target.mTvPayTimer = ViewFinder.find(source, R.id.tv_pay_time, "field 'mTvPayTimer'", TextView.class);
    // The insurance text is both a field and a click target, so it is looked up once and cast, and
    // that same instance gets the listener. The pay button follows the same pattern.
    view = ViewFinder.find(source, R.id.tv_insurance, "field 'mTvInsurance' and method 'chooseInsurance'");
    target.mTvInsurance = ViewFinder.castView(view, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
    viewInsurance = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseInsurance();
      }
    });
    target.mTvTotalPrice = ViewFinder.find(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvErrorOrder = ViewFinder.find(source, R.id.tv_other_order, "field 'mTvErrorOrder'", TextView.class);
    view = ViewFinder.find(source, R.id.btn_pay, "field 'mBtnPay' and method 'payOrder'");
    target.mBtnPay = ViewFinder.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.payOrder();
      }
    });
    // Cancel binds only a method, so the activity has no field for this view.
    view = ViewFinder.find(source, R.id.tv_cancel_order, "method 'cancelOrder'");
    viewCancelOrder = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
  }

  /**
   * target is cleared before any other step, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TrainOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mTvStationBegin = null;
    target.mTvTimeBegin = null;
    target.mTvTrainNum = null;
    target.mTvTimeCost = null;
    target.mTvStationEnd = null;
    target.mTvTimeEnd = null;
    target.mRvPassengers = null;
    target.mTvPayTimer = null;
    target.mTvInsurance = null;
    target.mTvTotalPrice = null;
    target.mTvErrorOrder = null;
    target.mBtnPay = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // activity reachable after unbinding.
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
  }
}
