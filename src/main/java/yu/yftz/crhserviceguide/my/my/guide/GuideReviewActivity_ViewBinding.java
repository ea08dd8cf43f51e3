/*
 * Attaches GuideReviewActivity's click method to two views found in the inflated layout. Each view
 * is kept so unbind can remove its listener. Both listeners call the same click method, which
 * ignores which view was pressed.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GuideReviewActivity_ViewBinding implements Unbinder {
  private GuideReviewActivity target;

  private View viewTextView7;

  private View viewImageView2;

  public GuideReviewActivity_ViewBinding(GuideReviewActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method and is passed to ViewFinder together with the
    // id.
    view = ViewFinder.findRequiredView(source, R.id.textView7, "method 'click'");
    viewTextView7 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imageView2, "method 'click'");
    viewImageView2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Repeating unbind throws here, because the first call sets target to null before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners captured the constructor's target argument, not the field, so
    // removing them is what stops the views from holding the activity.
    viewTextView7.setOnClickListener(null);
    viewTextView7 = null;
    viewImageView2.setOnClickListener(null);
    viewImageView2 = null;
  }
}
