/*
 * Binding helper for the travel-guide list activity. The constructor locates the RecyclerView with
 * id interest_details_more_list in source and assigns it to target.mRecyclerView, and unbind
 * clears it again.
 */
package yu.yftz.crhserviceguide.details.interest.more.rainders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class InterestDetailsMoreRaindersActivity_ViewBinding implements Unbinder {
  private InterestDetailsMoreRaindersActivity target;

  public InterestDetailsMoreRaindersActivity_ViewBinding(
      InterestDetailsMoreRaindersActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestDetailsMoreRaindersActivity target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
