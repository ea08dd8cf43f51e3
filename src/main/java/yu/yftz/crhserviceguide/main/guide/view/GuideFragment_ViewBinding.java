/*
 * Sets GuideFragment's recycler view field from the inflated view and clears it on unbind. Since
 * unbind nulls target, calling it twice throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.main.guide.view;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findView(source, R.id.fragment_guide_recyclerview, "field 'mRecyclerView'", SwiperRecyclerView.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
