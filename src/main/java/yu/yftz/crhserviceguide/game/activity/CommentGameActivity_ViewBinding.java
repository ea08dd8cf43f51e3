/*
 * Connects CommentGameActivity's view fields to views found under a source view and routes clicks
 * on the back and commit views to the activity's onViewClicked. The constructor looks up every
 * field by its resource id and keeps the two clickable views so that unbind can later detach their
 * listeners. unbind clears all fields and listeners on the first call, and any later call throws.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class CommentGameActivity_ViewBinding implements Unbinder {
  private CommentGameActivity target;

  private View backView;

  private View commitView;

  /**
   * source is the root of the activity's inflated layout, and every id below is looked up under
   * it.
   */
  public CommentGameActivity_ViewBinding(final CommentGameActivity target, View source) {
    this.target = target;

    View view;
    target.mRivImage = ViewFinder.findRequiredView(source, R.id.riv_image, "field 'mRivImage'", RoundedImageView.class);
    target.mTvName = ViewFinder.findRequiredView(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = ViewFinder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStarNum = ViewFinder.findRequiredView(source, R.id.tv_star_num, "field 'mTvStarNum'", TextView.class);
    target.mRatingComment = ViewFinder.findRequiredView(source, R.id.rating_comment, "field 'mRatingComment'", BaseRatingBar.class);
    target.mEtContent = ViewFinder.findRequiredView(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLengthTip = ViewFinder.findRequiredView(source, R.id.tv_length_tip, "field 'mTvLengthTip'", TextView.class);
    // Looked up without a type because only a click listener is attached to it.
    view = ViewFinder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    // Held so unbind can remove the listener. The commit view below is kept for the same reason.
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views go to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field cleared first, so a second unbind hits the null
    // check and throws instead of clearing again.
    CommentGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivImage = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvStarNum = null;
    target.mRatingComment = null;
    target.mEtContent = null;
    target.mTvLengthTip = null;

    // Listeners are removed so the views no longer hold the anonymous listener objects, which
    // refer back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
