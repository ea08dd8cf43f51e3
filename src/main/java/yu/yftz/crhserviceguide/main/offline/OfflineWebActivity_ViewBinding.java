/*
 * Binds the view with id webView into OfflineWebActivity.mWebView on construction and clears it on
 * unbind. Because the target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package yu.yftz.crhserviceguide.main.offline;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class OfflineWebActivity_ViewBinding implements Unbinder {
  private OfflineWebActivity target;

  public OfflineWebActivity_ViewBinding(OfflineWebActivity target, View source) {
    this.target = target;

    target.mWebView = ViewFinder.find(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    OfflineWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
