/*
 * Connects an InterestDetailsActivity to views in its layout, then disconnects it later. The
 * constructor looks up views under a source root by resource id and stores 42 of them, each typed,
 * in the activity's fields. It also attaches one listener to each of 11 views, and every listener
 * forwards the clicked view to the activity's single click method. unbind reverses the
 * constructor: it nulls those fields, removes the listeners and drops its own references. It must
 * run after construction and only once, because a second call throws.
 */
package yu.yftz.crhserviceguide.details.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * Holds the bound activity plus the 11 clickable views. It keeps those views because unbind cannot
 * find them again once the activity's fields are null, and three of them never get an activity
 * field at all.
 */
public class InterestDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, and that null is the guard
     * that rejects a second call.
     */
    private InterestDetailsActivity target;

    /**
     * References kept only so unbind can detach each listener. They mirror the 11
     * setOnClickListener calls one for one, so a clickable view added to the constructor needs a
     * field here and a matching pair of lines in unbind.
     */
    private View viewVideoItem1;
    private View viewVideoItem2;
    private View viewRaidersItem1;
    private View viewRaidersItem2;
    private View viewGuiderItem1;
    private View viewGuiderItem2;
    private View viewGuiderItem3;
    private View viewGuiderItem4;
    private View viewVideoMore;
    private View viewRaidersMore;
    private View viewGuiderMore;

    /**
     * Every lookup searches under source, so source must contain all the ids used below. The
     * target parameter is final because each anonymous listener captures it directly, rather than
     * reading this.target.
     */
    public InterestDetailsActivity_ViewBinding(final InterestDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, so the listener for each view is attached to the
        // view just looked up.
        View view;
        // The first 34 lookups give plain display views with no click handling. Each is fetched
        // and cast to the given class in one call, and the quoted text names the target field it
        // fills.
        target.mIvBg1 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_bg ,"field 'mIvBg1'", ImageView.class);
        target.mTvInfo1 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_info ,"field 'mTvInfo1'", TextView.class);
        target.mTvtitle1 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_title ,"field 'mTvtitle1'", TextView.class);
        target.mIvBg2 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_bg1 ,"field 'mIvBg2'", ImageView.class);
        target.mTvInfo2 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_info1 ,"field 'mTvInfo2'", TextView.class);
        target.mTvtitle2 = ViewFinder.findRequiredViewAsType(source, R.id.item_fragment_gride_view_title1 ,"field 'mTvtitle2'", TextView.class);
        target.mIvRaidersBg1 = ViewFinder.findRequiredViewAsType(source, R.id.activity_interest_details_raides_bg1 ,"field 'mIvRaidersBg1'", ImageView.class);
        target.mIvRaidersBg2 = ViewFinder.findRequiredViewAsType(source, R.id.activity_interest_details_raides_bg2 ,"field 'mIvRaidersBg2'", ImageView.class);
        target.mTvRaidersTitle1 = ViewFinder.findRequiredViewAsType(source, R.id.activity_interest_details_raides_title1 ,"field 'mTvRaidersTitle1'", TextView.class);
        target.mTvRaidersTitle2 = ViewFinder.findRequiredViewAsType(source, R.id.activity_interest_details_raides_title2 ,"field 'mTvRaidersTitle2'", TextView.class);
        // The guide views come in four sets of six, with no suffix and then suffixes 1, 2 and 3.
        // Each set is a cover image, a CircleImageView avatar, a name, a BaseRatingBar, a location
        // and a travel count, all read from matching id suffixes.
        target.mIvGuiderBg = ViewFinder.findRequiredViewAsType(source, R.id.interest_iv_cover ,"field 'mIvGuiderBg'", ImageView.class);
        target.mIvGuiderAvatar = ViewFinder.findRequiredViewAsType(source, R.id.interest_civ_guide_avatar ,"field 'mIvGuiderAvatar'", CircleImageView.class);
        target.mTvGuiderName = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_guide_name ,"field 'mTvGuiderName'", TextView.class);
        target.mGuiderRat = ViewFinder.findRequiredViewAsType(source, R.id.interest_rating_bar ,"field 'mGuiderRat'", BaseRatingBar.class);
        target.mTvGuiderLocal = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_location ,"field 'mTvGuiderLocal'", TextView.class);
        target.mTvGuidertravel = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_travel_count ,"field 'mTvGuidertravel'", TextView.class);
        target.mIvGuiderBg1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_iv_cover1 ,"field 'mIvGuiderBg1'", ImageView.class);
        target.mIvGuiderAvatar1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_civ_guide_avatar1 ,"field 'mIvGuiderAvatar1'", CircleImageView.class);
        target.mTvGuiderName1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_guide_name1 ,"field 'mTvGuiderName1'", TextView.class);
        target.mGuiderRat1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_rating_bar1 ,"field 'mGuiderRat1'", BaseRatingBar.class);
        target.mTvGuiderLocal1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_location1 ,"field 'mTvGuiderLocal1'", TextView.class);
        target.mTvGuidertravel1 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_travel_count1 ,"field 'mTvGuidertravel1'", TextView.class);
        target.mIvGuiderBg2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_iv_cover2 ,"field 'mIvGuiderBg2'", ImageView.class);
        target.mIvGuiderAvatar2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_civ_guide_avatar2 ,"field 'mIvGuiderAvatar2'", CircleImageView.class);
        target.mTvGuiderName2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_guide_name2 ,"field 'mTvGuiderName2'", TextView.class);
        target.mGuiderRat2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_rating_bar2 ,"field 'mGuiderRat2'", BaseRatingBar.class);
        target.mTvGuiderLocal2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_location2 ,"field 'mTvGuiderLocal2'", TextView.class);
        target.mTvGuidertravel2 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_travel_count2 ,"field 'mTvGuidertravel2'", TextView.class);
        target.mIvGuiderBg3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_iv_cover3 ,"field 'mIvGuiderBg3'", ImageView.class);
        target.mIvGuiderAvatar3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_civ_guide_avatar3 ,"field 'mIvGuiderAvatar3'", CircleImageView.class);
        target.mTvGuiderName3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_guide_name3 ,"field 'mTvGuiderName3'", TextView.class);
        target.mGuiderRat3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_rating_bar3 ,"field 'mGuiderRat3'", BaseRatingBar.class);
        target.mTvGuiderLocal3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_location3 ,"field 'mTvGuiderLocal3'", TextView.class);
        target.mTvGuidertravel3 = ViewFinder.findRequiredViewAsType(source, R.id.interest_tv_travel_count3 ,"field 'mTvGuidertravel3'", TextView.class);
        // Clickable views take two steps: first they are found as a plain View so the listener can
        // be attached, then castView narrows the same object to the field's type. The quoted text
        // names both the field and the 'click' method it serves.
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_video_item1 ,"field 'mRelativeLayoutVideo1' and method 'click'");
        target.mRelativeLayoutVideo1 = ViewFinder.castView(view, R.id.activity_interest_details_video_item1 ,"field 'mRelativeLayoutVideo1'", RelativeLayout.class);
        viewVideoItem1 = view;
        // The listener calls target.click with the clicked view, so the activity tells the 11
        // sources apart only by that view, most likely by its id. The captured target stays
        // reachable through this listener even after this.target is cleared.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_video_item2 ,"field 'mRelativeLayoutVideo2' and method 'click'");
        target.mRelativeLayoutVideo2 = ViewFinder.castView(view, R.id.activity_interest_details_video_item2 ,"field 'mRelativeLayoutVideo2'", RelativeLayout.class);
        viewVideoItem2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // These ids are spelled 'rainders', unlike the 'raides' ids used for the raider images
        // earlier. The two spellings must stay as they are to match the layout resources.
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_rainders_item1 ,"field 'mRelativeLayout1' and method 'click'");
        target.mRelativeLayout1 = ViewFinder.castView(view, R.id.activity_interest_details_rainders_item1 ,"field 'mRelativeLayout1'", RelativeLayout.class);
        viewRaidersItem1 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_rainders_item2 ,"field 'mRelativeLayout2' and method 'click'");
        target.mRelativeLayout2 = ViewFinder.castView(view, R.id.activity_interest_details_rainders_item2 ,"field 'mRelativeLayout2'", RelativeLayout.class);
        viewRaidersItem2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_guider_item1 ,"field 'mRelativeLayoutGuider1' and method 'click'");
        // The cast type here is LinearLayout, not RelativeLayout as for the video and raider
        // items, so the four guide item fields must be declared with a type that accepts a
        // LinearLayout.
        target.mRelativeLayoutGuider1 = ViewFinder.castView(view, R.id.activity_interest_details_guider_item1 ,"field 'mRelativeLayoutGuider1'", LinearLayout.class);
        viewGuiderItem1 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_guider_item2 ,"field 'mRelativeLayoutGuider2' and method 'click'");
        target.mRelativeLayoutGuider2 = ViewFinder.castView(view, R.id.activity_interest_details_guider_item2 ,"field 'mRelativeLayoutGuider2'", LinearLayout.class);
        viewGuiderItem2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_guider_item3 ,"field 'mRelativeLayoutGuider3' and method 'click'");
        target.mRelativeLayoutGuider3 = ViewFinder.castView(view, R.id.activity_interest_details_guider_item3 ,"field 'mRelativeLayoutGuider3'", LinearLayout.class);
        viewGuiderItem3 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_guider_item4 ,"field 'mRelativeLayoutGuider4' and method 'click'");
        target.mRelativeLayoutGuider4 = ViewFinder.castView(view, R.id.activity_interest_details_guider_item4 ,"field 'mRelativeLayoutGuider4'", LinearLayout.class);
        viewGuiderItem4 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The three 'more' views only take clicks and have no activity field. The reference kept
        // in viewVideoMore and its two siblings is therefore the only handle unbind has for
        // removing their listeners.
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_video_more ,"method 'click'");
        viewVideoMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_raides_more ,"method 'click'");
        viewRaidersMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_interest_details_guider_more ,"method 'click'");
        viewGuiderMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    /**
     * Nulls the 42 activity fields and detaches all 11 listeners. On a second call it throws
     * IllegalStateException before touching anything, because this.target is already null.
     */
    @Override
    public void unbind() {
        // The field is copied to a local first so the fields below can still be reached through it
        // after this.target is cleared.
        InterestDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so any later call hits the guard above even if this
        // call fails partway through.
        this.target = null;

        // Only the fields the constructor assigned are cleared here, in the same order. A field
        // added to the constructor without a matching line here keeps pointing at its view after
        // unbind.
        target.mIvBg1 = null;
        target.mTvInfo1 = null;
        target.mTvtitle1 = null;
        target.mIvBg2 = null;
        target.mTvInfo2 = null;
        target.mTvtitle2 = null;
        target.mIvRaidersBg1 = null;
        target.mIvRaidersBg2 = null;
        target.mTvRaidersTitle1 = null;
        target.mTvRaidersTitle2 = null;
        target.mIvGuiderBg = null;
        target.mIvGuiderAvatar = null;
        target.mTvGuiderName = null;
        target.mGuiderRat = null;
        target.mTvGuiderLocal = null;
        target.mTvGuidertravel = null;
        target.mIvGuiderBg1 = null;
        target.mIvGuiderAvatar1 = null;
        target.mTvGuiderName1 = null;
        target.mGuiderRat1 = null;
        target.mTvGuiderLocal1 = null;
        target.mTvGuidertravel1 = null;
        target.mIvGuiderBg2 = null;
        target.mIvGuiderAvatar2 = null;
        target.mTvGuiderName2 = null;
        target.mGuiderRat2 = null;
        target.mTvGuiderLocal2 = null;
        target.mTvGuidertravel2 = null;
        target.mIvGuiderBg3 = null;
        target.mIvGuiderAvatar3 = null;
        target.mTvGuiderName3 = null;
        target.mGuiderRat3 = null;
        target.mTvGuiderLocal3 = null;
        target.mTvGuidertravel3 = null;
        target.mRelativeLayoutVideo1 = null;
        target.mRelativeLayoutVideo2 = null;
        target.mRelativeLayout1 = null;
        target.mRelativeLayout2 = null;
        target.mRelativeLayoutGuider1 = null;
        target.mRelativeLayoutGuider2 = null;
        target.mRelativeLayoutGuider3 = null;
        target.mRelativeLayoutGuider4 = null;

        // Removing each listener matters because every listener holds the activity, so a view that
        // outlived the activity would otherwise keep it reachable and could still deliver clicks
        // to it. Each view is used before its field is nulled, so the order within every pair must
        // stay.
        viewVideoItem1.setOnClickListener(null);
        viewVideoItem1 = null;
        viewVideoItem2.setOnClickListener(null);
        viewVideoItem2 = null;
        viewRaidersItem1.setOnClickListener(null);
        viewRaidersItem1 = null;
        viewRaidersItem2.setOnClickListener(null);
        viewRaidersItem2 = null;
        viewGuiderItem1.setOnClickListener(null);
        viewGuiderItem1 = null;
        viewGuiderItem2.setOnClickListener(null);
        viewGuiderItem2 = null;
        viewGuiderItem3.setOnClickListener(null);
        viewGuiderItem3 = null;
        viewGuiderItem4.setOnClickListener(null);
        viewGuiderItem4 = null;
        // The three 'more' views are detached the same way, through the kept references, since the
        // activity has no field for them.
        viewVideoMore.setOnClickListener(null);
        viewVideoMore = null;
        viewRaidersMore.setOnClickListener(null);
        viewRaidersMore = null;
        viewGuiderMore.setOnClickListener(null);
        viewGuiderMore = null;
    }
}
