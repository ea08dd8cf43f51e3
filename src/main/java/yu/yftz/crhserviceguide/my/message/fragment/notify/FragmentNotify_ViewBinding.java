/*
 * Binds FragmentNotify.mRecyclerView from the inflated view on construction and clears it on
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package yu.yftz.crhserviceguide.my.message.fragment.notify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class FragmentNotify_ViewBinding implements Unbinder {

    private FragmentNotify target;

    public FragmentNotify_ViewBinding(FragmentNotify target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentNotify target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.mRecyclerView = null;
    }
}
