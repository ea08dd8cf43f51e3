/*
 * Assigns ChoosePassengerActivity's six view fields from the inflated layout and wires the add
 * button to addNewPassenger. unbind nulls those fields, detaches the button listener and throws
 * IllegalStateException if called a second time.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.PassengerIndexBar;

public class ChoosePassengerActivity_ViewBinding implements Unbinder {
  private ChoosePassengerActivity target;

  /**
   * Only the add button has no field of its own, so it is kept here to remove its listener on
   * unbind.
   */
  private View addView;

  public ChoosePassengerActivity_ViewBinding(final ChoosePassengerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mEtSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvStation = ViewFinder.findRequiredViewAsType(source, R.id.rv_passenger, "field 'mRvStation'", RecyclerView.class);
    target.mTvOverlay = ViewFinder.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mTvOverlay'", TextView.class);
    target.mSideIndexBar = ViewFinder.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mSideIndexBar'", PassengerIndexBar.class);
    target.mEmptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", FrameLayout.class);
    // The add button is bound for its click alone.
    view = ViewFinder.findRequiredView(source, R.id.iv_add, "method 'addNewPassenger'");
    addView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewPassenger();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePassengerActivity target = this.target;
    // A second unbind fails here instead of reaching the nulled addView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mEtSearch = null;
    target.mRvStation = null;
    target.mTvOverlay = null;
    target.mSideIndexBar = null;
    target.mEmptyView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
