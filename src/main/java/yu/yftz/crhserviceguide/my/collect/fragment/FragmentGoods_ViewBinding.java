/*
 * Connects FragmentGoods to its inflated layout. The constructor looks up the five views by id,
 * stores them in the fragment's fields and routes clicks on the delete button and the select-all
 * toggle to the fragment's click method; unbind undoes all of this. The binding keeps its own
 * references to the two clickable views so their listeners can still be removed after the
 * fragment's fields are nulled.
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

public class FragmentGoods_ViewBinding implements Unbinder {
  private FragmentGoods target;

  private View deleteBtnView;
  private View selectAllView;

  public FragmentGoods_ViewBinding(final FragmentGoods target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredView(source, R.id.fragment_my_collect_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateLayout = ViewFinder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'", RelativeLayout.class);
    View view;
    // This view is both a field and a click source, so it is looked up once and then checked as a
    // TextView.
    view = ViewFinder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = ViewFinder.findRequiredViewAsType(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    // Kept so unbind can detach the listener after target.mDeleteBtn has been set to null.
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
    FragmentGoods target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mDeleteBtn = null;
    target.mSelectAll = null;
    target.mEmptyView = null;

    // Listeners are removed so the views no longer call back into the fragment.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
