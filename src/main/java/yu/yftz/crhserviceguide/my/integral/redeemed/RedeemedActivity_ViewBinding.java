/*
 * Assigns the activity's RecyclerView from the layout on construction and clears it again on
 * unbind.
 */
package yu.yftz.crhserviceguide.my.integral.redeemed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class RedeemedActivity_ViewBinding implements Unbinder {

    private RedeemedActivity target;

    public RedeemedActivity_ViewBinding(RedeemedActivity target, View source) {
        this.target = target;
        target.mRecyclerView = ViewFinder.requireViewAsType(source, R.id.convert_record_list, "field 'mRecyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        RedeemedActivity tmpTar = target;
        if (tmpTar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        tmpTar.mRecyclerView = null;
    }
}
