/*
 * Finds the activity's ViewPager and tab layout in the inflated view and assigns them to its
 * fields. unbind clears both fields and rejects a second call.
 */
package yu.yftz.crhserviceguide.my.my.card;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.tablayout.MyTabLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;

    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.activity_card_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mXTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_card_tablayout, "field 'mXTabLayout'", MyTabLayout.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // target was set to null by the first unbind, so a repeated call throws here instead of
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both views keeps the activity from holding the old view hierarchy once it is
    // unbound.
    target.mViewPager = null;
    target.mXTabLayout = null;
  }
}
