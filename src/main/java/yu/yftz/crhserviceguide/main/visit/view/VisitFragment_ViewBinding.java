/*
 * Binds VisitFragment's recycler view and refresh layout from the given root view. On unbind it
 * clears both fields so the fragment holds no views afterwards.
 */
package yu.yftz.crhserviceguide.main.visit.view;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.MPtrFrameLayout;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class VisitFragment_ViewBinding implements Unbinder {
  private VisitFragment target;

  public VisitFragment_ViewBinding(VisitFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_visit_recyclerview, "field 'mRecyclerView'", SwiperRecyclerView.class);
    target.mSuperSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_visit_refresh, "field 'mSuperSwipeRefreshLayout'", MPtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    VisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSuperSwipeRefreshLayout = null;
  }
}
