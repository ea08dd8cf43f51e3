/*
 * Binds the product comment list's RecyclerView to AllProduceCommentActivity and releases it on
 * unbind. It uses the same layout id as the guider comment screen.
 */
package yu.yftz.crhserviceguide.details.guide.allcommentproduce;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class AllProduceCommentActivity_ViewBinding implements Unbinder {
  private AllProduceCommentActivity target;

  public AllProduceCommentActivity_ViewBinding(AllProduceCommentActivity target, View source) {
    this.target = target;

    // The lookup uses the same list id as the guider comment screen, because both activities
    // inflate activity_all_comment.
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.activity_all_comment_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllProduceCommentActivity target = this.target;
    // unbind throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
