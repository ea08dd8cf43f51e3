/*
 * Assigns FragmentUsed's RecyclerView field from the inflated view and clears it on unbind.
 */
package yu.yftz.crhserviceguide.my.my.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class FragmentUsed_ViewBinding implements Unbinder {
  private FragmentUsed target;

  public FragmentUsed_ViewBinding(FragmentUsed target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_card_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentUsed target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field releases the view from the fragment after unbinding.
    target.mRecyclerView = null;
  }
}
