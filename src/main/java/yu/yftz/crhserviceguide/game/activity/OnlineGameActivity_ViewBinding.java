/*
 * Assigns the online game activity's action bar, banner and list fields by finding each by id in
 * the root view and casting it to the field's type. It sets no click listeners, so unbind only has
 * to guard against a second call and clear these three fields.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.youth.banner.RoundedBanner;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class OnlineGameActivity_ViewBinding implements Unbinder {
  private OnlineGameActivity target;

  public OnlineGameActivity_ViewBinding(OnlineGameActivity target, View source) {
    this.target = target;

    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mBanner = ViewFinder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", RoundedBanner.class);
    target.mRvGame = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvGame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; throwing here prevents the fields from being cleared
    // twice.
    OnlineGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mBanner = null;
    target.mRvGame = null;
  }
}
