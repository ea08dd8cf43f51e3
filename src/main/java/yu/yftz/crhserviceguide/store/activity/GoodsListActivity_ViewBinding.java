/*
 * Binds GoodsListActivity's action bar and list views from the given root view, and loads the
 * sort-label string array from resources. unbind can succeed only once.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
        this.target = target;

        target.mActionbarLayout = ViewFinder.findRequiredTypedView(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mRvList = ViewFinder.findRequiredTypedView(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // The string array is read through the root view's context, so it needs no view lookup by
        // id.
        target.mGameSortRes = source.getContext().getResources().getStringArray(R.array.goods_sort);
    }

    @Override
    public void unbind() {
        GoodsListActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw rather than run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionbarLayout = null;
        target.mRvList = null;
    }
}
