/*
 * Binds InterestFragment's refresh layout and recycler view by id in the constructor. unbind nulls
 * both once and throws IllegalStateException if it is called again.
 */
package yu.yftz.crhserviceguide.main.interest;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class InterestFragment_ViewBinding implements Unbinder {
  private InterestFragment target;

  public InterestFragment_ViewBinding(InterestFragment target, View view) {
    this.target = target;

    // Both lookups are typed and have no click handlers, so there are no listener fields to
    // release.
    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'",
        PtrFrameLayout.class);
    target.mRvInterest = ViewFinder.findRequiredViewAsType(view, R.id.rv_interest, "field 'mRvInterest'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvInterest = null;
  }
}
