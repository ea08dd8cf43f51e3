/*
 * Connects the activity's bound fields and its click handler to views inside source, and unbind
 * undoes this. The constructor casts each looked-up view into its field and attaches a listener
 * that forwards taps on the answer view to target.click. unbind can run once, then clears every
 * reference and detaches the listener.
 */
package yu.yftz.crhserviceguide.details.guide.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GuideDetailsGuideInfoActivity_ViewBinding implements Unbinder {
  private GuideDetailsGuideInfoActivity target;

  /**
   * The answer view is kept so that unbind can remove the listener it attached.
   */
  private View answerView;

  public GuideDetailsGuideInfoActivity_ViewBinding(final GuideDetailsGuideInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is by id and converts to the field's type; the string names the field or method
    // being bound.
    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.guide_details_guide_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = ViewFinder.findViewAsType(source, R.id.guide_details_guide_header, "field 'mHeader'", CircleImageView.class);
    target.mTvName = ViewFinder.findViewAsType(source, R.id.guide_details_guide_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = ViewFinder.findViewAsType(source, R.id.guide_details_guide_number, "field 'mTvNumber'", TextView.class);
    target.mTvLocal = ViewFinder.findViewAsType(source, R.id.guide_details_guide_local, "field 'mTvLocal'", TextView.class);
    target.mTvIntroduce = ViewFinder.findViewAsType(source, R.id.guide_details_guide_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTabVideo = ViewFinder.findViewAsType(source, R.id.tab_video, "field 'mTabVideo'", TextView.class);
    target.mTabAlbum = ViewFinder.findViewAsType(source, R.id.tab_album, "field 'mTabAlbum'", TextView.class);
    target.mBaseRatingBar = ViewFinder.findViewAsType(source, R.id.rating_bar_guider, "field 'mBaseRatingBar'", BaseRatingBar.class);
    view = ViewFinder.findView(source, R.id.guide_details_answer, "method 'click'");
    answerView = view;
    // The listener holds the final target and forwards the tapped view to the activity's click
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
    GuideDetailsGuideInfoActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views once the binding
    // ends.
    target.mRecyclerView = null;
    target.mHeader = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvLocal = null;
    target.mTvIntroduce = null;
    target.mTabVideo = null;
    target.mTabAlbum = null;
    target.mBaseRatingBar = null;

    // Removing the listener lets go of the anonymous listener, which captured the activity.
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
