/*
 * Binds the password screen of UpdatePasswordActivityUserSet. The three EditTexts and the
 * countdown widget are found by id and stored in the activity's fields. The get-code and confirm
 * views forward their taps to target.click. unbind reverses all of this in one pass and cannot run
 * twice, since its first call sets target to null.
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

public class UpdatePasswordActivityUserSet_ViewBinding implements Unbinder {
  private UpdatePasswordActivityUserSet target;

  private View getCodeView;

  private View confirmView;

  public UpdatePasswordActivityUserSet_ViewBinding(final UpdatePasswordActivityUserSet target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhone = ViewFinder.findRequiredViewAsType(source, R.id.bing_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPsw1 = ViewFinder.findRequiredViewAsType(source, R.id.password_1, "field 'mEtPsw1'", EditText.class);
    target.mEtPsw2 = ViewFinder.findRequiredViewAsType(source, R.id.password_2, "field 'mEtPsw2'", EditText.class);
    target.mCountWidght = ViewFinder.findRequiredViewAsType(source, R.id.count_widght_current_layout, "field 'mCountWidght'", CountWidght.class);
    // get_verify_code has two roles. The same view is cast to a TextView for mTvGetCode and also
    // gets the click listener, so it is looked up once and reused.
    view = ViewFinder.findRequiredView(source, R.id.get_verify_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = ViewFinder.castView(view, R.id.get_verify_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.update_pws_confirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps target usable for clearing its fields after this.target is nulled.
    UpdatePasswordActivityUserSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPsw1 = null;
    target.mEtPsw2 = null;
    target.mCountWidght = null;
    target.mTvGetCode = null;

    // Only these two clickable views carry listeners, so only they need detaching.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
