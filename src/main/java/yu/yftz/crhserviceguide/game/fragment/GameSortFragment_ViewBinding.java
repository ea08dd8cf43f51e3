/*
 * Binds GameSortFragment's grid field to the view with id rv_sort and clears it in unbind. A
 * second unbind throws because target is already null.
 */
package yu.yftz.crhserviceguide.game.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GameSortFragment_ViewBinding implements Unbinder {

    private GameSortFragment target;

    public GameSortFragment_ViewBinding(GameSortFragment target, View source) {
        this.target = target;

        target.mRvSort = ViewFinder.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSort = null;
    }
}
