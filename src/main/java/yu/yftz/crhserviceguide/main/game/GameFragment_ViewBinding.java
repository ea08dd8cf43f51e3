/*
 * Sets GameFragment's recycler view field from the inflated view and clears it again on unbind.
 * unbind nulls target, so a second call throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.main.game;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findView(source, R.id.fragment_visit_recyclerview, "field 'mRecyclerView'", SwiperRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
