/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source view, assigns it to the activity's field and wires the four clickable views to the
 * activity's click method. unbind undoes all of it and may run only once.
 */
package yu.yftz.crhserviceguide.main.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TravelFreelyActivity_ViewBinding implements Unbinder {
  private TravelFreelyActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewTravelLocal;

  private View viewSortBtn;

  private View viewFilterBtn;

  private View viewActionbarBack;

  public TravelFreelyActivity_ViewBinding(final TravelFreelyActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = ViewFinder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mSortLayout = ViewFinder.findRequiredViewAsType(source, R.id.search_sort_layout, "field 'mSortLayout'", SortLayout.class);
    target.mFilterLayout = ViewFinder.findRequiredViewAsType(source, R.id.search_filter_layout, "field 'mFilterLayout'", FilterLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The location view is looked up once and serves as both the field and the click target, so it
    // is cast separately.
    view = ViewFinder.findRequiredView(source, R.id.activity_travel_local, "field 'mTvLoca' and method 'click'");
    target.mTvLoca = ViewFinder.castView(view, R.id.activity_travel_local, "field 'mTvLoca'", TextView.class);
    viewTravelLocal = view;
    // Each of the four listeners passes the tapped view to click, which switches on its id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.activity_travel_search, "field 'mEditText'", EditText.class);
    target.mPtrFrameLayout = ViewFinder.findRequiredViewAsType(source, R.id.search_refresh, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.search_sort_btn, "method 'click'");
    viewSortBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.search_filter_btn, "method 'click'");
    viewFilterBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.actionbar_back, "method 'click'");
    viewActionbarBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelFreelyActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.mContainer = null;
    target.mSortLayout = null;
    target.mFilterLayout = null;
    target.mRecyclerView = null;
    target.mTvLoca = null;
    target.mEditText = null;
    target.mPtrFrameLayout = null;

    viewTravelLocal.setOnClickListener(null);
    viewTravelLocal = null;
    viewSortBtn.setOnClickListener(null);
    viewSortBtn = null;
    viewFilterBtn.setOnClickListener(null);
    viewFilterBtn = null;
    viewActionbarBack.setOnClickListener(null);
    viewActionbarBack = null;
  }
}
