/*
 * Binds the views of a game detail screen to fields of its activity and routes five clickable
 * views to one click handler on that activity. The constructor finds each view in the given root
 * by resource id, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps its own reference, so the listener can be removed later. unbind reverses all
 * of this: it may run only once, clears every field it set and detaches every listener it
 * attached.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;
import yu.yftz.crhserviceguide.widght.TailTextView;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private GameDetailActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the other four view fields below
   * follow the same pattern.
   */
  private View viewCommentCount;

  private View viewDownload;

  private View viewBack;

  private View viewAllComments;

  private View viewShare;

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field being bound, and the class argument is the type the
    // found view is cast to before it is assigned.
    target.mIvCover = ViewFinder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mNoCoverView = ViewFinder.findRequiredView(source, R.id.no_cover, "field 'mNoCoverView'");
    target.mRivImage = ViewFinder.findRequiredViewAsType(source, R.id.riv_image, "field 'mRivImage'", RoundedImageView.class);
    target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStarNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_star_num, "field 'mTvStarNum'", TextView.class);
    target.mGameRating = ViewFinder.findRequiredViewAsType(source, R.id.rating_game, "field 'mGameRating'", BaseRatingBar.class);
    target.mRvGallery = ViewFinder.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mTtvDesc = ViewFinder.findRequiredViewAsType(source, R.id.ttv_desc, "field 'mTtvDesc'", TailTextView.class);
    target.mCommentView = ViewFinder.findRequiredView(source, R.id.rl_comment, "field 'mCommentView'");
    target.mCivAvatar = ViewFinder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvCommentName = ViewFinder.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mCommentRating = ViewFinder.findRequiredViewAsType(source, R.id.rating_comment, "field 'mCommentRating'", BaseRatingBar.class);
    target.mBaseInfoView = ViewFinder.findRequiredViewAsType(source, R.id.ll_base_info, "field 'mBaseInfoView'", LinearLayout.class);
    // The comment count label is both a bound field and a click target. The view is found once,
    // cast into the field, kept for unbind, and then given the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount' and method 'onViewClicked'");
    target.mTvCommentCount = ViewFinder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    viewCommentCount = view;
    // Every listener in this constructor passes the clicked view to the same onViewClicked. That
    // handler can only tell the five sources apart by the view it receives.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload' and method 'onViewClicked'");
    target.mBtnDownload = ViewFinder.castView(view, R.id.btn_download, "field 'mBtnDownload'", Button.class);
    viewDownload = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back, all-comments and share views are click targets only and no activity field holds
    // them. This binding's own references are the only way unbind can reach them.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_all_comments, "method 'onViewClicked'");
    viewAllComments = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a repeated
    // call throws IllegalStateException instead of clearing twice.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen view fields the constructor assigned, so the activity no longer holds
    // views from this layout.
    target.mIvCover = null;
    target.mNoCoverView = null;
    target.mRivImage = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvStarNum = null;
    target.mGameRating = null;
    target.mRvGallery = null;
    target.mTtvDesc = null;
    target.mCommentView = null;
    target.mCivAvatar = null;
    target.mTvCommentName = null;
    target.mTvCommentContent = null;
    target.mCommentRating = null;
    target.mBaseInfoView = null;
    target.mTvCommentCount = null;
    target.mBtnDownload = null;

    // Each listener is removed before its stored view reference is dropped, because once the field
    // is null that view can no longer be reached to detach it.
    viewCommentCount.setOnClickListener(null);
    viewCommentCount = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAllComments.setOnClickListener(null);
    viewAllComments = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
