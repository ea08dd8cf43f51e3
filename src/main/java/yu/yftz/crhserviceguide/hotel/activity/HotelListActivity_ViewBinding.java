/*
 * Binds HotelListActivity's views and routes its clicks: tv_local, tv_sort and tv_screen all call
 * tabMenuClick with the clicked view, which switches on its id, and actionbar_back calls back. The
 * four clickable views are kept in fields here so unbind can remove their listeners after nulling
 * the activity's view fields.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the binding as already cleared.
   */
  private HotelListActivity target;

  private View viewLocal;

  private View viewBack;

  private View viewSort;

  private View viewScreen;

  public HotelListActivity_ViewBinding(HotelListActivity target, View source) {
    this.target = target;

    View view;
    target.mBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'mBarLayout'", LinearLayout.class);
    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.mRvHotel = ViewFinder.findRequiredViewAsType(source, R.id.rv_hotel, "field 'mRvHotel'", RecyclerView.class);
    target.mViewMenu = ViewFinder.findRequiredView(source, R.id.menu_layout, "field 'mViewMenu'");
    // tv_local is both stored as mTvLocal and made clickable, so one lookup serves both.
    view = ViewFinder.findRequiredView(source, R.id.tv_local, "field 'mTvLocal' and method 'tabMenuClick'");
    target.mTvLocal = ViewFinder.castView(view, R.id.tv_local, "field 'mTvLocal'", TextView.class);
    viewLocal = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself; tabMenuClick tells the three menu tabs apart by its id.
        target.tabMenuClick(v);
      }
    });
    target.mEtSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The back view has no activity field; only its listener is set.
    view = ViewFinder.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_sort, "method 'tabMenuClick'");
    viewSort = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.tabMenuClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_screen, "method 'tabMenuClick'");
    viewScreen = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.tabMenuClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotelListActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLayout = null;
    target.mRefreshLayout = null;
    target.mRvHotel = null;
    target.mViewMenu = null;
    target.mTvLocal = null;
    target.mEtSearch = null;

    // Removing the listeners releases the anonymous ClickListener objects, each of which captures
    // the activity.
    viewLocal.setOnClickListener(null);
    viewLocal = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
  }
}
