/*
 * Connects both buttons of IWantGuideActivity to its click method, which branches on the view id.
 * Both views are kept so unbind can detach their listeners.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class IWantGuideActivity_ViewBinding implements Unbinder {
  private IWantGuideActivity target;

  private View viewIWant;

  private View viewWaitGoto;

  public IWantGuideActivity_ViewBinding(IWantGuideActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.i_want, "method 'click'");
    viewIWant = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through unchanged so click can switch on its id.
        target.click(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wait_goto, "method 'click'");
    viewWaitGoto = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity taken from the constructor argument, so detaching the
    // listeners is what releases the activity from these views.
    viewIWant.setOnClickListener(null);
    viewIWant = null;
    viewWaitGoto.setOnClickListener(null);
    viewWaitGoto = null;
  }
}
