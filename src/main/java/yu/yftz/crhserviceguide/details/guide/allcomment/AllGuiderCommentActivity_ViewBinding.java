/*
 * Binds the guider comment list's RecyclerView to AllGuiderCommentActivity and releases it on
 * unbind. A second unbind call throws.
 */
package yu.yftz.crhserviceguide.details.guide.allcomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class AllGuiderCommentActivity_ViewBinding implements Unbinder {
  private AllGuiderCommentActivity target;

  public AllGuiderCommentActivity_ViewBinding(AllGuiderCommentActivity target, View source) {
    this.target = target;

    // The description string names the field for error reporting when the view lookup fails.
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.activity_all_comment_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllGuiderCommentActivity target = this.target;
    // Repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
