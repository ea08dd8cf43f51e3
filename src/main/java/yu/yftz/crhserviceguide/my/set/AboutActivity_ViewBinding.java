/*
 * Fills mTvVersonName from vison_name and attaches a listener on tv_temp that calls temp(). The
 * tv_temp view is kept in viewTemp so that unbind can detach the listener after nulling the field.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewTemp;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersonName = ViewFinder.findViewAsType(source, R.id.vison_name, "field 'mTvVersonName'", TextView.class);
    // Uses findView without a cast because tv_temp has no field, only a click binding.
    view = ViewFinder.findView(source, R.id.tv_temp, "method 'temp'");
    viewTemp = view;
    // The anonymous listener captures target, so it has to be removed in unbind.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.temp();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersonName = null;

    viewTemp.setOnClickListener(null);
    viewTemp = null;
  }
}
