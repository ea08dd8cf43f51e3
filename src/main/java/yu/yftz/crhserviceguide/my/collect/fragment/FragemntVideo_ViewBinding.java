/*
 * Binds FragemntVideo's views. The recycler view, state bar, delete and select-all buttons and
 * empty view are looked up by id and stored on the fragment, and both buttons forward their clicks
 * to the fragment's click method. The two clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears every reference and may run only once.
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

public class FragemntVideo_ViewBinding implements Unbinder {
  private FragemntVideo target;

  private View viewDeleteBtn;

  private View viewSelectAll;

  public FragemntVideo_ViewBinding(final FragemntVideo target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_my_collect_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateLayout = ViewFinder.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", RelativeLayout.class);
    // A single lookup serves both the mDeleteBtn field and the click listener; castView types the
    // view as a TextView for the field.
    view = ViewFinder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = ViewFinder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.selecte_all, "field 'mSelectAll' and method 'click'");
    target.mSelectAll = ViewFinder.castView(view, R.id.selecte_all, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEmptyView = ViewFinder.findRequiredViewAsType(source, R.id.collect_img, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragemntVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching fields that are
    // already cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mDeleteBtn = null;
    target.mSelectAll = null;
    target.mEmptyView = null;

    // The listeners are removed before the references are dropped, so the buttons stop calling
    // into the fragment.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
