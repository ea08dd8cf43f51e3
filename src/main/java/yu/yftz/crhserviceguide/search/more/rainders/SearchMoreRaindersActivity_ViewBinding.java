/*
 * Connects SearchMoreRaindersActivity to its layout by assigning mRecyclerView from the source
 * view, and clears that field again when unbind is called.
 */
package yu.yftz.crhserviceguide.search.more.rainders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SearchMoreRaindersActivity_ViewBinding implements Unbinder {
  private SearchMoreRaindersActivity target;

  public SearchMoreRaindersActivity_ViewBinding(SearchMoreRaindersActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchMoreRaindersActivity target = this.target;
    // Unbinding works only once: target is set to null just below, so any later call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
