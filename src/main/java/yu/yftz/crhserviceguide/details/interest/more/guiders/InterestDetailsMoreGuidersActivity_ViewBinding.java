/*
 * Binding helper for the guiders activity. The constructor finds the RecyclerView with id
 * interest_details_more_list inside source and stores it in target.mRecyclerView, and unbind
 * releases that reference.
 */
package yu.yftz.crhserviceguide.details.interest.more.guiders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class InterestDetailsMoreGuidersActivity_ViewBinding implements Unbinder {
  private InterestDetailsMoreGuidersActivity target;

  public InterestDetailsMoreGuidersActivity_ViewBinding(
      InterestDetailsMoreGuidersActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestDetailsMoreGuidersActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
