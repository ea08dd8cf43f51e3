/*
 * Binds the input field and submit button of FeedBackActivity. The constructor stores the EditText
 * in mEditText and makes taps on feed_back_submit call target.click. unbind clears the field and
 * the listener.
 */
package yu.yftz.crhserviceguide.my.set.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View submitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.feed_back_edit, "field 'mEditText'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.feed_back_submit, "method 'click'");
    // Kept so that unbind can remove the listener from this same view.
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
