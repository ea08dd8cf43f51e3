/*
 * Assigns FragmentExpired's RecyclerView field from the inflated view, and clears it when unbound.
 */
package yu.yftz.crhserviceguide.my.my.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class FragmentExpired_ViewBinding implements Unbinder {
  private FragmentExpired target;

  public FragmentExpired_ViewBinding(FragmentExpired target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_card_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentExpired target = this.target;
    // The first unbind sets target to null, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment from keeping the destroyed view.
    target.mRecyclerView = null;
  }
}
