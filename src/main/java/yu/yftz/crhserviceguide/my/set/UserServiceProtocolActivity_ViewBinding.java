/*
 * Fills mWebView and mTextView of UserServiceProtocolActivity from the layout passed as source,
 * and clears them in unbind. No click listeners are installed, so unbind only resets the two
 * fields. It throws if called again, because the first call sets target to null.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UserServiceProtocolActivity_ViewBinding implements Unbinder {
  private UserServiceProtocolActivity target;

  public UserServiceProtocolActivity_ViewBinding(UserServiceProtocolActivity target,
      View source) {
    this.target = target;

    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.protocol_web, "field 'mWebView'", WebView.class);
    target.mTextView = ViewFinder.findRequiredViewAsType(source, R.id.protocol_text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    UserServiceProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTextView = null;
  }
}
