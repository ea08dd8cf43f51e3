/*
 * Finds the category list activity's action bar and list by id in the root view and assigns them
 * to its fields. It also reads the game_sort string array from the view's context resources into
 * the activity. unbind may run only once and clears the two view fields, but leaves the string
 * array assigned.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GameListActivity_ViewBinding implements Unbinder {
  private GameListActivity target;

  public GameListActivity_ViewBinding(GameListActivity target, View source) {
    this.target = target;

    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mRvList = ViewFinder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);

    // The array is read through the root view's context during binding, so it is already filled
    // when initData picks the title from it.
    Context context = source.getContext();
    target.mGameSortRes = context.getResources().getStringArray(R.array.game_sort);
  }

  @Override
  public void unbind() {
    GameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mRvList = null;
  }
}
