/*
 * Binds the RecyclerView with id rv_raiders into RaindersFragment.mRvRaiders on construction and
 * nulls it on unbind. The target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package yu.yftz.crhserviceguide.main.rainders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class RaindersFragment_ViewBinding implements Unbinder {
  private RaindersFragment target;

  public RaindersFragment_ViewBinding(RaindersFragment target, View source) {
    this.target = target;

    target.mRvRaiders = ViewFinder.find(source, R.id.rv_raiders, "field 'mRvRaiders'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RaindersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRaiders = null;
  }
}
