/*
 * Binds SearchProduceMoreActivity's RecyclerView. The constructor looks up the view with id
 * interest_details_more_list in the source view, and unbind drops both the target reference and
 * the bound field.
 */
package yu.yftz.crhserviceguide.search.more.produce;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SearchProduceMoreActivity_ViewBinding implements Unbinder {
  private SearchProduceMoreActivity target;

  public SearchProduceMoreActivity_ViewBinding(SearchProduceMoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchProduceMoreActivity target = this.target;
    // Guards against unbinding twice; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
