/*
 * Binding helper for the video list activity. The constructor finds the RecyclerView with id
 * interest_details_more_list in source and sets target.mRecyclerView, and unbind drops it.
 */
package yu.yftz.crhserviceguide.details.interest.more.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class InterestDetaislMoreVideoActivity_ViewBinding implements Unbinder {
  private InterestDetaislMoreVideoActivity target;

  public InterestDetaislMoreVideoActivity_ViewBinding(InterestDetaislMoreVideoActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestDetaislMoreVideoActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
