/*
 * Wires ToBePaidActivity to its layout. The constructor finds the action bar and price text in
 * source and sends clicks on all three payment views to target.menuClick. unbind detaches those
 * listeners and clears the references.
 */
package yu.yftz.crhserviceguide.details.guide.tobepaid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class ToBePaidActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private ToBePaidActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View yinView;

  private View zhiView;

  private View wechatView;

  public ToBePaidActivity_ViewBinding(final ToBePaidActivity target, View source) {
    this.target = target;

    View view;
    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.textView6, "field 'mTvPrice'", TextView.class);
    // Clicks on this view reach menuClick as well, but menuClick's switch has no case for its id.
    view = ViewFinder.findRequiredView(source, R.id.tobe_paid_yin, "method 'menuClick'");
    yinView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tobe_paid_zhi, "method 'menuClick'");
    zhiView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tobe_paid_wechat, "method 'menuClick'");
    wechatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToBePaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mTvPrice = null;

    // Removing the listeners drops the views' references to the activity.
    yinView.setOnClickListener(null);
    yinView = null;
    zhiView.setOnClickListener(null);
    zhiView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
