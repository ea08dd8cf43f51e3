/*
 * Looks up R.id.rv_sort in the source view at construction and assigns it to
 * StoreSortFragment.mRvSort; unbind clears that reference again.
 */
package yu.yftz.crhserviceguide.store.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class StoreSortFragment_ViewBinding implements Unbinder {
  private StoreSortFragment target;

  public StoreSortFragment_ViewBinding(StoreSortFragment target, View source) {
    this.target = target;

    target.mRvSort = ViewFinder.findView(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreSortFragment target = this.target;
    // unbind works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSort = null;
  }
}
