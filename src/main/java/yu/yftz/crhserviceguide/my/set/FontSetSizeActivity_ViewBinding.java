/*
 * Assigns mRangeBar and mTextView from source by id with type checks, and unbind nulls both. No
 * listeners are attached here, so unbind has nothing to detach.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.RangeBar;

public class FontSetSizeActivity_ViewBinding implements Unbinder {
  private FontSetSizeActivity target;

  public FontSetSizeActivity_ViewBinding(FontSetSizeActivity target, View source) {
    this.target = target;

    target.mRangeBar = ViewFinder.findViewAsType(source, R.id.rangeBar, "field 'mRangeBar'", RangeBar.class);
    target.mTextView = ViewFinder.findViewAsType(source, R.id.font_test, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FontSetSizeActivity target = this.target;
    // A repeat unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRangeBar = null;
    target.mTextView = null;
  }
}
