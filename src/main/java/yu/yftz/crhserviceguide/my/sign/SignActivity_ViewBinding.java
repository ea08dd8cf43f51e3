/*
 * Binds SignActivity's views and click handlers from the inflated layout. The sign button is
 * stored in mIvSignBtn and wired to sign(View). The rule view is wired to signRule(View) without a
 * field. The two text views, the list, the day row and the empty-state view are looked up by id
 * and stored. Views given listeners are kept here so unbind can detach them, and unbind nulls
 * every bound field and listener.
 */
package yu.yftz.crhserviceguide.my.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View viewSignBtn;

  private View viewSignRule;

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.sign_btn, "field 'mIvSignBtn' and method 'sign'");
    target.mIvSignBtn = ViewFinder.castView(view, R.id.sign_btn, "field 'mIvSignBtn'", ImageView.class);
    viewSignBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.sign(view);
      }
    });
    // mTvSignScor is read from the sign_scor id, separate from sign_count.
    target.mTvSignCount = ViewFinder.findRequiredViewAsType(source, R.id.sign_count, "field 'mTvSignCount'", TextView.class);
    target.mTvSignScor = ViewFinder.findRequiredViewAsType(source, R.id.sign_scor, "field 'mTvSignScor'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.sign_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutSign = ViewFinder.findRequiredViewAsType(source, R.id.sign_item_layout, "field 'mLayoutSign'", LinearLayout.class);
    target.mTvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.sign_rule, "method 'signRule'");
    viewSignRule = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.signRule(view);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // The first call nulls target, so a second unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSignBtn = null;
    target.mTvSignCount = null;
    target.mTvSignScor = null;
    target.mRecyclerView = null;
    target.mLayoutSign = null;
    target.mTvEmpty = null;

    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewSignRule.setOnClickListener(null);
    viewSignRule = null;
  }
}
