/*
 * Wires a TravelSearchActivity to its inflated layout. The constructor looks up four required
 * views by id from source and stores them in the activity's fields. Taps on the back and search
 * icons go to the activity's single onViewClicked handler, which tells them apart by the view
 * passed in. unbind undoes all of this and may run only once per binding.
 */
package yu.yftz.crhserviceguide.main.travel.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TravelSearchActivity_ViewBinding implements Unbinder {
  private TravelSearchActivity target;

  /**
   * Kept so unbind can detach the click listener installed here; the activity itself holds no
   * field for this view.
   */
  private View backView;

  private View searchView;

  public TravelSearchActivity_ViewBinding(final TravelSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    target.mEtSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvResult = ViewFinder.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
    target.mTvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TravelSearchActivity target = this.target;
    // A second unbind finds target already null and fails here, so the clearing below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtSearch = null;
    target.mRvResult = null;
    target.mTvEmpty = null;

    // Removing the listeners drops the anonymous ClickListeners, which capture target, so these
    // views stop referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
