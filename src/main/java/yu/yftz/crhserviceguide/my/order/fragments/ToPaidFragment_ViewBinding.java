/*
 * Wires ToPaidFragment's mLinearLayout to the order_to_paid_layout view found in the given source
 * view when constructed, and clears that field on unbind. The held target is nulled by the first
 * unbind, so a second unbind call throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class ToPaidFragment_ViewBinding implements Unbinder {

    private ToPaidFragment target;

    public ToPaidFragment_ViewBinding(ToPaidFragment target, View source) {
        this.target = target;

        target.mLinearLayout = ViewFinder.findRequiredView(source, R.id.order_to_paid_layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ToPaidFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
    }

}
