/*
 * Connects FragmentRaiders to its layout. The constructor finds the recycler view, state panel,
 * delete button, select-all toggle and empty view by id, assigns them to the fragment's fields and
 * sends clicks on the two buttons to the fragment's click method. unbind reverses this, clearing
 * the fields and removing both listeners through references the binding holds itself.
 */
package yu.yftz.crhserviceguide.my.collect.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class FragmentRaiders_ViewBinding implements Unbinder {
  private FragmentRaiders target;

  private View deleteBtnView;
  private View selectAllView;

  public FragmentRaiders_ViewBinding(final FragmentRaiders target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredView(source, R.id.fragment_my_collect_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateLayout = ViewFinder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'", RelativeLayout.class);
    View view;
    // The delete button is found once and used both as the typed field and as the click source.
    view = ViewFinder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = ViewFinder.findRequiredViewAsType(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    // Held here so its listener can be removed in unbind after the fragment field is cleared.
    deleteBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.selecte_all, "field 'mSelectAll' and method 'click'");
    target.mSelectAll = ViewFinder.findRequiredViewAsType(view, R.id.selecte_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEmptyView = ViewFinder.findRequiredView(source, R.id.collect_img, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentRaiders target = this.target;
    // Calling unbind twice hits this check, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mDeleteBtn = null;
    target.mSelectAll = null;
    target.mEmptyView = null;

    // Detaching both listeners stops clicks from reaching a fragment whose fields are now null.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
