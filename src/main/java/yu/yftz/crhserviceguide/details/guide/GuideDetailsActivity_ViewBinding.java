/*
 * Wires the guide details screen's views and its single ask button. The constructor looks up each
 * required view, stores it in the activity's fields and routes the ask button to the activity's
 * click method. unbind later clears every field and listener it set and may run only once per
 * binding.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsAuthorIntroduct;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsLocalServece;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsMore;

public class GuideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the binding has been cleared.
   */
  private GuideDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View answerView;

  public GuideDetailsActivity_ViewBinding(final GuideDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The label names the field being bound, so a missing or wrongly typed view can be identified.
    target.mAliyunVodPlayerView = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mIvPlayerBtn = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_video_player_btn, "field 'mIvPlayerBtn'", ImageView.class);
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mGuideDetailsAuthorIntroduct = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_introduct, "field 'mGuideDetailsAuthorIntroduct'", GuideDetailsAuthorIntroduct.class);
    target.mGuideDetailsLocalServece = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_service, "field 'mGuideDetailsLocalServece'", GuideDetailsLocalServece.class);
    target.mGuideDetailsComment = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_comment, "field 'mGuideDetailsComment'", GuideDetailsComment.class);
    target.mGuideDetailsMore = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_more, "field 'mGuideDetailsMore'", GuideDetailsMore.class);
    view = ViewFinder.findRequiredView(source, R.id.guide_details_answer, "method 'click'");
    answerView = view;
    // The anonymous listener captures target and forwards the click to the activity's click
    // method.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a repeated call is still refused even if one of them
    // throws.
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.mIvPlayerBtn = null;
    target.mScrollView = null;
    target.mGuideDetailsAuthorIntroduct = null;
    target.mGuideDetailsLocalServece = null;
    target.mGuideDetailsComment = null;
    target.mGuideDetailsMore = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
