/*
 * Wires the views of a HotelOrderPayActivity layout into the activity's fields and click handlers,
 * and undoes that in unbind. The constructor looks up each required view in source and assigns it
 * to the matching target field. It then keeps the three clickable views so that unbind can detach
 * their listeners. unbind sets target to null first, so a second call throws
 * IllegalStateException.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

/**
 * Binds HotelOrderPayActivity's views; fl_wx_pay and fl_ali_pay call selectPayWay with the clicked
 * view, tv_pay calls pay.
 */
public class HotelOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the binding as cleared.
   */
  private HotelOrderPayActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewWxPay;

  private View viewAliPay;

  private View viewPay;

  public HotelOrderPayActivity_ViewBinding(final HotelOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // The fields are filled one by one from source. Each lookup passes the id, a description
    // naming the target member and, for typed fields, the expected class.
    target.mTvOrderNo = ViewFinder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvBookName = ViewFinder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookMobile = ViewFinder.findRequiredViewAsType(source, R.id.tv_book_mobile, "field 'mTvBookMobile'", TextView.class);
    target.mTvHotelName = ViewFinder.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
    target.mRvRooms = ViewFinder.findRequiredViewAsType(source, R.id.rv_rooms, "field 'mRvRooms'", RecyclerView.class);
    target.mTvTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvMin1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_min1, "field 'mTvMin1'", TextView.class);
    target.mTvMin2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_min2, "field 'mTvMin2'", TextView.class);
    target.mTvSec1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_sec1, "field 'mTvSec1'", TextView.class);
    target.mTvSec2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_sec2, "field 'mTvSec2'", TextView.class);
    target.mTvPayPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mIvWxPay = ViewFinder.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'mIvWxPay'", ImageView.class);
    target.mIvAliPay = ViewFinder.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    // Both pay-way containers call the same handler with the clicked view, so selectPayWay has to
    // tell them apart from v.
    view = ViewFinder.findRequiredView(source, R.id.fl_wx_pay, "method 'selectPayWay'");
    viewWxPay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fl_ali_pay, "method 'selectPayWay'");
    viewAliPay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    // The pay button calls pay with no argument.
    view = ViewFinder.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    viewPay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    HotelOrderPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNo = null;
    target.mTvBookName = null;
    target.mTvBookMobile = null;
    target.mTvHotelName = null;
    target.mRvRooms = null;
    target.mTvTotal = null;
    target.mTvMin1 = null;
    target.mTvMin2 = null;
    target.mTvSec1 = null;
    target.mTvSec2 = null;
    target.mTvPayPrice = null;
    target.mIvWxPay = null;
    target.mIvAliPay = null;

    // The listeners are set to null so the views stop referencing the activity through the click
    // handlers.
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
