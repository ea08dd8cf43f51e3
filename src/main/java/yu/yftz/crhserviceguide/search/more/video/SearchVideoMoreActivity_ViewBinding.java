/*
 * Binds SearchVideoMoreActivity's list field to the RecyclerView found in the inflated layout, and
 * clears that field on unbind.
 */
package yu.yftz.crhserviceguide.search.more.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SearchVideoMoreActivity_ViewBinding implements Unbinder {
    private SearchVideoMoreActivity target;

    public SearchVideoMoreActivity_ViewBinding(SearchVideoMoreActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not a RecyclerView; the quoted text names the
        // field in that error.
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.interest_details_more_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchVideoMoreActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
