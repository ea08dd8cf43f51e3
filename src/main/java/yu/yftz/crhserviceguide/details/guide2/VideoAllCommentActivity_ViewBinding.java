/*
 * Connects VideoAllCommentActivity's comment list field to the inflated layout by id, and unbind
 * clears that field and its link to the activity exactly once.
 */
package yu.yftz.crhserviceguide.details.guide2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class VideoAllCommentActivity_ViewBinding implements Unbinder {
    private VideoAllCommentActivity target;

    public VideoAllCommentActivity_ViewBinding(VideoAllCommentActivity target, View view) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findViewAsType(view, R.id.activity_all_comment_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoAllCommentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
