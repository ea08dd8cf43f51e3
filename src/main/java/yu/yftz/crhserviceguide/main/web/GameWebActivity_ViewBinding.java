/*
 * Binds GameWebActivity's mWebView to the main_game_web view found in source; unbind clears that
 * field once and throws if called again after target was cleared.
 */
package yu.yftz.crhserviceguide.main.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GameWebActivity_ViewBinding implements Unbinder {
  private GameWebActivity target;

  public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
    this.target = target;

    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.main_game_web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    GameWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
