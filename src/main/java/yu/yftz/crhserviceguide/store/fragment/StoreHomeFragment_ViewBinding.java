/*
 * Looks up the banner, the two text views and the recycler view in the source view at construction
 * and assigns them to StoreHomeFragment's fields. unbind nulls each of those references again, so
 * the fragment no longer holds its views.
 */
package yu.yftz.crhserviceguide.store.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.youth.banner.Banner;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  public StoreHomeFragment_ViewBinding(StoreHomeFragment target, View source) {
    this.target = target;

    target.mBanner = ViewFinder.findView(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvName = ViewFinder.findView(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = ViewFinder.findView(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRecyclerView = ViewFinder.findView(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreHomeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mRecyclerView = null;
  }
}
