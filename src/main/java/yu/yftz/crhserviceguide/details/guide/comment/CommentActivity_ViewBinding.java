/*
 * Connects CommentActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view by id, stores it into the activity, and gives the
 * publish button and the anonymous row listeners that both forward to click(). unbind() undoes
 * this exactly once by clearing the fields and detaching both listeners; a second call throws.
 */
package yu.yftz.crhserviceguide.details.guide.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind() to mark the bindings as cleared.
   */
  private CommentActivity target;

  /**
   * Kept so unbind() can remove the listener it attached.
   */
  private View viewCommentPublish;

  private View viewNimingLayout;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is by id and expected type, and the quoted text names the field for error
    // reporting.
    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mRvImage = ViewFinder.findRequiredViewAsType(source, R.id.riv_image, "field 'mRvImage'", RoundedImageView.class);
    target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStarNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_star_num, "field 'mTvStarNum'", TextView.class);
    target.mStar = ViewFinder.findRequiredViewAsType(source, R.id.star, "field 'mStar'", BaseRatingBar.class);
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.comment_content, "field 'mEditText'", EditText.class);
    target.mIvNiming = ViewFinder.findRequiredViewAsType(source, R.id.niming, "field 'mIvNiming'", ImageView.class);
    // Both clickable views route to the same click(), which tells them apart by view id.
    view = ViewFinder.findRequiredView(source, R.id.comment_publish, "method 'click'");
    viewCommentPublish = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.niming_layout, "method 'click'");
    viewNimingLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mRvImage = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvStarNum = null;
    target.mStar = null;
    target.mEditText = null;
    target.mIvNiming = null;

    // Detaches the listeners so the views no longer call into the activity.
    viewCommentPublish.setOnClickListener(null);
    viewCommentPublish = null;
    viewNimingLayout.setOnClickListener(null);
    viewNimingLayout = null;
  }
}
