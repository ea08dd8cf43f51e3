/*
 * Binds the comments screen's action bar, list and input fields from the inflated layout and
 * routes clicks on the send view to comment(). The send view is kept in a field so unbind can
 * detach its listener; unbind also nulls the three bound fields and that reference.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GoodsCommentsActivity_ViewBinding implements Unbinder {
    private GoodsCommentsActivity target;

    private View sendView;

    public GoodsCommentsActivity_ViewBinding(final GoodsCommentsActivity target, View source) {
        this.target = target;

        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mRvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        target.mEtContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        View view;
        // The send view has no field in the activity; only its click is bound, so the reference is
        // held here for unbind.
        view = ViewFinder.findRequiredView(source, R.id.tv_send, "method 'comment'");
        sendView = view;
        // Each click on the send view calls comment() on the bound activity.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCommentsActivity target = this.target;
        // Throws on a second unbind because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionbarLayout = null;
        target.mRvComments = null;
        target.mEtContent = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
