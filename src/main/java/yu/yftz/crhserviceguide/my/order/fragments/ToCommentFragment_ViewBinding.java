/*
 * Wires ToCommentFragment's mLinearLayout to the order_comment_layout view found in the given
 * source view when constructed, and clears that field again on unbind. The held target is nulled
 * by the first unbind, so a second unbind call throws IllegalStateException instead of clearing
 * twice.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class ToCommentFragment_ViewBinding implements Unbinder {

    private ToCommentFragment target;

    public ToCommentFragment_ViewBinding(ToCommentFragment target, View source) {
        this.target = target;

        target.mLinearLayout = ViewFinder.findRequiredView(source, R.id.order_comment_layout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ToCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
    }

}
