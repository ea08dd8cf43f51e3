/*
 * Finds the three option views and casts each into its TextView field. Each view gets a listener
 * that forwards to target.click, and the views are kept so unbind can detach those listeners.
 * unbind nulls the fields, removes each listener, and throws IllegalStateException on a second
 * call.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SettingVideoSetActivity_ViewBinding implements Unbinder {
  private SettingVideoSetActivity target;

  private View viewOnlyWifi;

  private View viewWifiAndMobile;

  private View viewCloseAll;

  public SettingVideoSetActivity_ViewBinding(final SettingVideoSetActivity target, View source) {
    this.target = target;

    View view;
    // The same view feeds both the field and the listener, so it is looked up once and then cast.
    view = ViewFinder.findView(source, R.id.only_wifi, "field 'mTvOnlyBtn' and method 'click'");
    target.mTvOnlyBtn = ViewFinder.castView(view, R.id.only_wifi, "field 'mTvOnlyBtn'", TextView.class);
    viewOnlyWifi = view;
    // click switches on p0.getId(), so passing the clicked view along is what selects the case.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.wifi_and_yidong, "field 'mTvWAndYBtn' and method 'click'");
    target.mTvWAndYBtn = ViewFinder.castView(view, R.id.wifi_and_yidong, "field 'mTvWAndYBtn'", TextView.class);
    viewWifiAndMobile = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.close_all, "field 'mTvCloseBtn' and method 'click'");
    target.mTvCloseBtn = ViewFinder.castView(view, R.id.close_all, "field 'mTvCloseBtn'", TextView.class);
    viewCloseAll = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingVideoSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a later unbind fail at the null check.
    this.target = null;

    target.mTvOnlyBtn = null;
    target.mTvWAndYBtn = null;
    target.mTvCloseBtn = null;

    // The listeners capture target; removing them stops later clicks from calling into the
    // activity.
    viewOnlyWifi.setOnClickListener(null);
    viewOnlyWifi = null;
    viewWifiAndMobile.setOnClickListener(null);
    viewWifiAndMobile = null;
    viewCloseAll.setOnClickListener(null);
    viewCloseAll = null;
  }
}
