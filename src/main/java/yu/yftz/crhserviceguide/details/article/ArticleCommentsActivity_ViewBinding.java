/*
 * Connects the comments screen's views to the activity's fields and routes the send button to
 * comment(); unbind undoes both. The constructor looks up each view in source by id and stores it
 * in the matching activity field, keeping the send view so its listener can be removed later.
 */
package yu.yftz.crhserviceguide.details.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class ArticleCommentsActivity_ViewBinding implements Unbinder {
    private ArticleCommentsActivity target;

    /**
     * This view is kept only so that unbind can remove its click listener.
     */
    private View tvSendView;

    public ArticleCommentsActivity_ViewBinding(final ArticleCommentsActivity target, View source) {
        this.target = target;

        View view;
        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mRvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        target.mEtContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_send, "method 'comment'");
        tvSendView = view;
        // Each click on the send view calls target.comment().
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.comment();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleCommentsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the listener drops the references between the views and the
        // activity.
        target.mActionbarLayout = null;
        target.mRvComments = null;
        target.mEtContent = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
