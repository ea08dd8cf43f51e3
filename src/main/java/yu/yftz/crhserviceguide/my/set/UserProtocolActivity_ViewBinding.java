/*
 * Connects the three tappable views of UserProtocolActivity's layout to its click method, and
 * detaches them again. The constructor looks up each view in source and installs a listener that
 * passes the tapped view to target.click. unbind removes those listeners and drops every
 * reference.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  /**
   * The three views are kept only so that unbind can remove their listeners later.
   */
  private View protocolView;

  private View policyView;

  private View guideView;

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.protocol, "method 'click'");
    protocolView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.policy, "method 'click'");
    policyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.guide, "method 'click'");
    guideView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call sets target to null, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    protocolView.setOnClickListener(null);
    protocolView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
