/*
 * Wires HotelDetailActivity to its layout. The constructor looks up each view in source, stores it
 * in a field of target, loads one drawable, and attaches click listeners that forward to the
 * activity's handlers; unbind reverses this. Ten clickable views are kept in fields of this class
 * so unbind can detach their listeners, while views with no handler are only written into the
 * activity. The constructor must run before the activity reads its bound fields, and unbind may
 * run only once, after which every view field it set on target is null.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.hotel.widget.CustomBanner;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null and uses that null as the
   * already-unbound marker.
   */
  private HotelDetailActivity target;

  /**
   * Kept only so unbind can clear this view's listener; each View field below follows the same
   * pattern.
   */
  private View viewCheckInDate;

  private View viewCheckOutDate;

  private View viewRoomNum;

  private View viewGuestNum;

  private View viewBack;

  private View viewInTip;

  private View viewOutTip;

  private View viewCreateOrder;

  private View viewCheckMap;

  private View viewContactServer;

  public HotelDetailActivity_ViewBinding(HotelDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that is clicked, so a view found once serves both the optional field
    // cast and the listener.
    View view;
    // The string passed with each lookup names the target member being bound.
    target.mCustomBanner = ViewFinder.findRequiredViewAsType(source, R.id.custom_banner, "field 'mCustomBanner'", CustomBanner.class);
    target.mTvHotelName = ViewFinder.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
    target.mRatingBar = ViewFinder.findRequiredViewAsType(source, R.id.hotel_rating, "field 'mRatingBar'", BaseRatingBar.class);
    target.mTvCity = ViewFinder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvArea = ViewFinder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvHotelDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_hotel_desc, "field 'mTvHotelDesc'", TextView.class);
    target.mTvHotelAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'mTvHotelAddress'", TextView.class);
    // Bound as a plain View, so no type cast is applied.
    target.mMapLayout = ViewFinder.findRequiredView(source, R.id.map_layout, "field 'mMapLayout'");
    // The description names both a field and a handler because this one view is stored as
    // mTvCheckInDate and is also a click target.
    view = ViewFinder.findRequiredView(source, R.id.tv_check_in_date, "field 'mTvCheckInDate' and method 'selectedDate'");
    target.mTvCheckInDate = ViewFinder.castView(view, R.id.tv_check_in_date, "field 'mTvCheckInDate'", TextView.class);
    viewCheckInDate = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, cast to TextView, as the only argument of selectedDate;
        // check-out date and both tip labels call the same method the same way.
        target.selectedDate((TextView) ViewFinder.castParam(v, "doClick", 0, "selectedDate", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_check_out_date, "field 'mTvCheckOutDate' and method 'selectedDate'");
    target.mTvCheckOutDate = ViewFinder.castView(view, R.id.tv_check_out_date, "field 'mTvCheckOutDate'", TextView.class);
    viewCheckOutDate = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedDate((TextView) ViewFinder.castParam(v, "doClick", 0, "selectedDate", 0));
      }
    });
    target.mTvDays = ViewFinder.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_room_num, "field 'mTvRoomNum' and method 'selectNum'");
    target.mTvRoomNum = ViewFinder.castView(view, R.id.tv_room_num, "field 'mTvRoomNum'", TextView.class);
    viewRoomNum = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // selectNum takes no argument, so the room and guest views trigger exactly the same call.
        target.selectNum();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_guest_num, "field 'mTvGuestNum' and method 'selectNum'");
    target.mTvGuestNum = ViewFinder.castView(view, R.id.tv_guest_num, "field 'mTvGuestNum'", TextView.class);
    viewGuestNum = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNum();
      }
    });
    target.mRvRooms = ViewFinder.findRequiredViewAsType(source, R.id.rv_rooms, "field 'mRvRooms'", RecyclerView.class);
    target.mRvGroupInfo = ViewFinder.findRequiredViewAsType(source, R.id.rv_group_info, "field 'mRvGroupInfo'", RecyclerView.class);
    target.mViewGroup = ViewFinder.findRequiredView(source, R.id.rl_group_info, "field 'mViewGroup'");
    target.mTvBottomPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'mTvBottomPrice'", TextView.class);
    // No activity field is set for this view; only its listener is attached and kept here.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // castParam casts this tip label for selectedDate, so it must be a TextView in the layout.
    view = ViewFinder.findRequiredView(source, R.id.tv_in_tip, "method 'selectedDate'");
    viewInTip = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedDate((TextView) ViewFinder.castParam(v, "doClick", 0, "selectedDate", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_out_tip, "method 'selectedDate'");
    viewOutTip = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedDate((TextView) ViewFinder.castParam(v, "doClick", 0, "selectedDate", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fl_create_order, "method 'makeSureOrder'");
    viewCreateOrder = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.makeSureOrder();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_check_map, "method 'checkMap'");
    viewCheckMap = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.checkMap();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_contact_server, "method 'contactServer'");
    viewContactServer = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.contactServer();
      }
    });
    // Not a view: the drawable is loaded from the source view's context rather than found in the
    // hierarchy, and unbind leaves it in place.
    target.mToolbarBg = ContextCompat.getDrawable(source.getContext(), R.drawable.bg_org_gradient);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so a second unbind finds null and
    // throws IllegalStateException instead of nulling fields again.
    HotelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomBanner = null;
    target.mTvHotelName = null;
    target.mRatingBar = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mTvHotelDesc = null;
    target.mTvHotelAddress = null;
    target.mMapLayout = null;
    target.mTvCheckInDate = null;
    target.mTvCheckOutDate = null;
    target.mTvDays = null;
    target.mTvRoomNum = null;
    target.mTvGuestNum = null;
    target.mRvRooms = null;
    target.mRvGroupInfo = null;
    target.mViewGroup = null;
    target.mTvBottomPrice = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity; the field is then nulled so this binding holds no view either.
    viewCheckInDate.setOnClickListener(null);
    viewCheckInDate = null;
    viewCheckOutDate.setOnClickListener(null);
    viewCheckOutDate = null;
    viewRoomNum.setOnClickListener(null);
    viewRoomNum = null;
    viewGuestNum.setOnClickListener(null);
    viewGuestNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInTip.setOnClickListener(null);
    viewInTip = null;
    viewOutTip.setOnClickListener(null);
    viewOutTip = null;
    viewCreateOrder.setOnClickListener(null);
    viewCreateOrder = null;
    viewCheckMap.setOnClickListener(null);
    viewCheckMap = null;
    viewContactServer.setOnClickListener(null);
    viewContactServer = null;
  }
}
