/*
 * Binds UpdateTextActivity.mEditText to the nickname view inside source with a type check, and
 * unbind clears it. unbind works once per binding.
 */
package yu.yftz.crhserviceguide.my.personal.update_text;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UpdateTextActivity_ViewBinding implements Unbinder {
  private UpdateTextActivity target;

  public UpdateTextActivity_ViewBinding(UpdateTextActivity target, View source) {
    this.target = target;

    target.mEditText = ViewFinder.findViewAsType(source, R.id.nickname, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateTextActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
