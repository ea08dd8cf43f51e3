/*
 * Looks up the action bar and comment list by id in the root view and stores them on the comment
 * activity. No listeners are attached, so unbind only checks that it has not run before and nulls
 * the two fields.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class MyGameCommentActivity_ViewBinding implements Unbinder {
  private MyGameCommentActivity target;

  public MyGameCommentActivity_ViewBinding(MyGameCommentActivity target, View source) {
    this.target = target;

    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mRvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, and throwing here stops a second clear.
    MyGameCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mRvComments = null;
  }
}
