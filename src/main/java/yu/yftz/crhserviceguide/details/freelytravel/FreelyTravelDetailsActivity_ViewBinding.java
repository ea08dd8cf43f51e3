/*
 * Wires the travel details screen's views and clicks. The constructor looks up each required view
 * in source, stores it in the activity's fields and routes the four buttons to the activity's
 * click method, which tells them apart by view id. It keeps the button views so that unbind can
 * later detach their listeners and clear every field it set. unbind may run only once per binding.
 */
package yu.yftz.crhserviceguide.details.freelytravel;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.widght.FreelyTravelDetailsBanner;
import yu.yftz.crhserviceguide.widght.MyScrollView;
import yu.yftz.crhserviceguide.widght.mycalendar.MyCalendar;

public class FreelyTravelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as cleared.
   */
  private FreelyTravelDetailsActivity target;

  /**
   * The four button views are kept only so unbind can remove the listeners it attached.
   */
  private View backView;

  private View moreView;

  private View answerView;

  private View buyView;

  public FreelyTravelDetailsActivity_ViewBinding(final FreelyTravelDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The label string names the field being bound, so a missing or wrongly typed view can be
    // identified.
    target.mItemTravelFreelyDetailsHeader = ViewFinder.findRequiredViewAsType(source, R.id.item_travel_freely_details_header, "field 'mItemTravelFreelyDetailsHeader'", ItemTravelFreelyDetailsHeader.class);
    target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.free_details_img, "field 'mImageView'", FreelyTravelDetailsBanner.class);
    target.mMyCalendar = ViewFinder.findRequiredViewAsType(source, R.id.item_date_select, "field 'mMyCalendar'", MyCalendar.class);
    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.free_details_img_layout, "field 'mWebView'", WebView.class);
    target.mGuideDetailsComment = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_comment, "field 'mGuideDetailsComment'", GuideDetailsComment.class);
    target.mMyScrollView = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_scrollview, "field 'mMyScrollView'", MyScrollView.class);
    // Button lookups bind to the method click rather than a field; the same view variable is
    // reused for each button.
    view = ViewFinder.findRequiredView(source, R.id.free_details_back, "method 'click'");
    backView = view;
    // Each anonymous listener captures target, so all four clicks reach one method that switches
    // on the view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.free_details_more, "method 'click'");
    moreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.free_details_answer, "method 'click'");
    answerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.free_details_buy, "method 'click'");
    buyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreelyTravelDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even if a later step throws, a repeated call
    // is still refused.
    this.target = null;

    target.mItemTravelFreelyDetailsHeader = null;
    target.mImageView = null;
    target.mMyCalendar = null;
    target.mWebView = null;
    target.mGuideDetailsComment = null;
    target.mMyScrollView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
