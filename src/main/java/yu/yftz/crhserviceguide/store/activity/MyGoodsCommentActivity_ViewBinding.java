/*
 * Binds MyGoodsCommentActivity's action bar and comment list from the root view and nulls them in
 * unbind, which throws on a second call.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class MyGoodsCommentActivity_ViewBinding implements Unbinder {
    private MyGoodsCommentActivity target;

    public MyGoodsCommentActivity_ViewBinding(MyGoodsCommentActivity target, View source) {
        this.target = target;

        target.mActionbarLayout = ViewFinder.findRequiredTypedView(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mRvComments = ViewFinder.findRequiredTypedView(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyGoodsCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so a repeated unbind reaches the exception above.
        this.target = null;

        target.mActionbarLayout = null;
        target.mRvComments = null;
    }
}
