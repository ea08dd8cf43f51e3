/*
 * Fills CancelFragment's container field from the source view by id, and clears it in unbind,
 * which may run only once.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class CancelFragment_ViewBinding implements Unbinder {
    private CancelFragment target;

    public CancelFragment_ViewBinding(CancelFragment target, View source) {
        this.target = target;

        target.mLinearLayout = ViewFinder.findRequiredViewAsType(source, R.id.order_cancel_layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CancelFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
    }

}
