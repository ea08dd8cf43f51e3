/*
 * Connects IntegralDetailsActivity's bound fields to views in the source layout and routes clicks
 * on the convert view to target.convert. The convert view is both a bound field and a click
 * target, so it is looked up once and reused for both. unbind nulls every field and detaches the
 * listener, and it may run only once.
 */
package yu.yftz.crhserviceguide.my.integral.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class IntegralDetailsActivity_ViewBinding implements Unbinder {
  private IntegralDetailsActivity target;

  /**
   * Keeps the convert view so unbind can remove its click listener.
   */
  private View viewConvert;

  public IntegralDetailsActivity_ViewBinding(final IntegralDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_img, "field 'mImageView'", ImageView.class);
    target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_title, "field 'mTvTitle'", TextView.class);
    target.mTvUse = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_use, "field 'mTvUse'", TextView.class);
    target.mTvCount = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_count, "field 'mTvCount'", TextView.class);
    target.mTvTime = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_time, "field 'mTvTime'", TextView.class);
    target.mTvRemind = ViewFinder.findRequiredViewAsType(source, R.id.integral_details_remind, "field 'mTvRemind'", TextView.class);
    // A single required lookup serves both the mTvConvert field and the convert click, so the
    // description names both.
    view = ViewFinder.findRequiredView(source, R.id.integral_details_convert, "field 'mTvConvert' and method 'convert'");
    // Casts the view already found rather than searching the layout again.
    target.mTvConvert = ViewFinder.castView(view, R.id.integral_details_convert, "field 'mTvConvert'", TextView.class);
    viewConvert = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.convert(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailsActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvTitle = null;
    target.mTvUse = null;
    target.mTvCount = null;
    target.mTvTime = null;
    target.mTvRemind = null;
    target.mTvConvert = null;

    // Removing the listener stops taps from calling convert on an activity whose fields are now
    // null.
    viewConvert.setOnClickListener(null);
    viewConvert = null;
  }
}
