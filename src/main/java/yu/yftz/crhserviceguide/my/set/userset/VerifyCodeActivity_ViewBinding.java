/*
 * Binds VerifyCodeActivity's views from the inflated layout and routes its clicks. The constructor
 * looks up each required view by id and stores it in the activity's fields. It gives the get-code
 * and confirm views listeners that both call the activity's single click(View) method, which tells
 * them apart by id. The two clicked views are kept here so unbind can detach their listeners.
 * unbind then nulls every bound field and fails with IllegalStateException when called a second
 * time.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View viewGetCode;

  private View viewConfirm;

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.code_verify, "field 'mEditText'", EditText.class);
    target.mCountWidght = ViewFinder.findRequiredViewAsType(source, R.id.count_widght_current_layout, "field 'mCountWidght'", CountWidght.class);
    view = ViewFinder.findRequiredView(source, R.id.code_verify_btn, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = ViewFinder.castView(view, R.id.code_verify_btn, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The confirm view has no field in the activity; only this binding holds it.
    view = ViewFinder.findRequiredView(source, R.id.update_verify_code_confirm, "method 'click'");
    viewConfirm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mCountWidght = null;
    target.mTvGetCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
