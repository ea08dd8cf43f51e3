/*
 * Connects GameCommentsActivity's header, rating bars and list fields to views found under a
 * source view and sends clicks on the go-comment view to the activity's gotoComment. Only that one
 * clickable view is kept, so that unbind can remove its listener. unbind clears every field and
 * the listener on the first call, and any later call throws.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GameCommentsActivity_ViewBinding implements Unbinder {
  private GameCommentsActivity target;

  private View goCommentView;

  public GameCommentsActivity_ViewBinding(final GameCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.mActionbarLayout = ViewFinder.findRequiredView(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mTvGameRating = ViewFinder.findRequiredView(source, R.id.tv_game_rating, "field 'mTvGameRating'", TextView.class);
    // The five progress bars map one to one to star levels 5 through 1, which showRatingStats
    // fills from the intent counts.
    target.mPbLevel5 = ViewFinder.findRequiredView(source, R.id.progress_level5, "field 'mPbLevel5'", ProgressBar.class);
    target.mPbLevel4 = ViewFinder.findRequiredView(source, R.id.progress_level4, "field 'mPbLevel4'", ProgressBar.class);
    target.mPbLevel3 = ViewFinder.findRequiredView(source, R.id.progress_level3, "field 'mPbLevel3'", ProgressBar.class);
    target.mPbLevel2 = ViewFinder.findRequiredView(source, R.id.progress_level2, "field 'mPbLevel2'", ProgressBar.class);
    target.mPbLevel1 = ViewFinder.findRequiredView(source, R.id.progress_level1, "field 'mPbLevel1'", ProgressBar.class);
    target.mTvCommentCount = ViewFinder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mRvComments = ViewFinder.findRequiredView(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
    // Looked up as a plain View because it only needs a click listener, then held for unbind.
    view = ViewFinder.findRequiredView(source, R.id.tv_go_comment, "method 'gotoComment'");
    goCommentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded without the view because gotoComment takes no argument.
        target.gotoComment();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind fail fast at the null check.
    GameCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarLayout = null;
    target.mTvGameRating = null;
    target.mPbLevel5 = null;
    target.mPbLevel4 = null;
    target.mPbLevel3 = null;
    target.mPbLevel2 = null;
    target.mPbLevel1 = null;
    target.mTvCommentCount = null;
    target.mRvComments = null;

    // Removing the listener drops the anonymous listener, which holds the activity.
    goCommentView.setOnClickListener(null);
    goCommentView = null;
  }
}
