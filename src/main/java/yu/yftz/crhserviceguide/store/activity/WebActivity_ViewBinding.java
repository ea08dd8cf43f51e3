/*
 * Looks up R.id.webView in the source view and assigns it to WebActivity.mWebView at construction,
 * and clears that reference in unbind.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mWebView = ViewFinder.findView(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // unbind works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
