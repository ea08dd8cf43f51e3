/*
 * Renders a keyword search result as a scrolling page of up to five sections (videos, articles,
 * guide cards, products and guide services) and turns taps on them into screen launches. Inflation
 * binds every child view and wires its click listener once. setData then stores the result and
 * keyword in fields, shows or hides each slot by list size and channel type, and fills it with
 * text and images. The click handlers read those same two fields, so they depend on setData having
 * run, and each reads only the list index its slot shows. Product and service taps first check a
 * stored login flag and fall back to the login screen.
 */
package yu.yftz.crhserviceguide.search;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.AppSession;
import unnamed.ImageLoader;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.SearchResultBean;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.confirm.befor.BeforHisServiceActivity;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.search.more.guider.SearchMoreGuidersActivity;
import yu.yftz.crhserviceguide.search.more.produce.SearchProduceMoreActivity;
import yu.yftz.crhserviceguide.search.more.rainders.SearchMoreRaindersActivity;
import yu.yftz.crhserviceguide.search.more.service.SearchServiceMoreActivity;
import yu.yftz.crhserviceguide.search.more.video.SearchVideoMoreActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * A ScrollView may host only one direct child, so all sections live inside a single container from
 * the inflated layout; this class only looks them up by id and drives them.
 */
public class SearchResultLayout extends ScrollView {

    /**
     * Section views are fixed slots rather than a list adapter: two video, two article, four
     * guide, two product and two service cards, each with its own cover, text and click target,
     * plus one "more" link per section.
     */
    private TextView videoMoreText;
    private RelativeLayout videoItem1;
    private ImageView videoCover1;
    private TextView videoInfo1;
    private TextView videoTitle1;
    private RelativeLayout videoItem2;
    private ImageView videoCover2;
    private TextView videoInfo2;
    private TextView videoTitle2;
    private TextView rainderMoreText;
    private RelativeLayout rainderItem1;
    private ImageView rainderCover1;
    private TextView rainderTitle1;
    private RelativeLayout rainderItem2;
    private ImageView rainderCover2;
    private TextView rainderTitle2;
    private TextView guiderMoreText;
    /**
     * Guide slots are LinearLayouts holding a cover, a round avatar, a name, a rating bar, a city
     * and a trip count; slot n shows entry n-1 of the guide card list.
     */
    private LinearLayout guiderItem1;
    private ImageView guiderCover1;
    private CircleImageView guiderAvatar1;
    private TextView guiderName1;
    private BaseRatingBar guiderRating1;
    private TextView guiderLocation1;
    private TextView guiderTravelCount1;
    private LinearLayout guiderItem2;
    private ImageView guiderCover2;
    private CircleImageView guiderAvatar2;
    private TextView guiderName2;
    private BaseRatingBar guiderRating2;
    private TextView guiderLocation2;
    private TextView guiderTravelCount2;
    private LinearLayout guiderItem3;
    private ImageView guiderCover3;
    private CircleImageView guiderAvatar3Holder;
    private TextView guiderName3;
    private BaseRatingBar guiderRating3;
    private TextView guiderLocation3;
    private TextView guiderTravelCount3;
    private LinearLayout guiderItem4;
    private ImageView guiderCover4;
    private CircleImageView guiderAvatar4;
    private TextView guiderName4;
    private BaseRatingBar guiderRating4;
    private TextView guiderLocation4;
    private TextView guiderTravelCount4;
    private TextView produceMoreText;
    private RelativeLayout produceItem1;
    private ImageView produceCover1;
    private TextView produceInfo1;
    private TextView produceTitle1;
    private RelativeLayout produceItem2;
    private ImageView produceCover2;
    private TextView produceInfo2;
    private TextView produceTitle2;
    private TextView serviceMoreText;
    private RelativeLayout serviceItem1;
    private ImageView serviceCover1;
    private TextView serviceInfo1;
    private TextView serviceTitle1;
    private RelativeLayout serviceItem2;
    private ImageView serviceCover2;
    private TextView serviceInfo2;
    private TextView serviceTitle2;

    /**
     * Search keyword from the latest setData call. Every "more" link forwards it as the "title"
     * extra, and it stays null until setData runs.
     */
    private String keyword;

    /**
     * Section headers. Each is shown or hidden together with the first item of its section, so a
     * header never appears above an empty section.
     */
    private RelativeLayout videoTop;
    private RelativeLayout rainderTop;
    private RelativeLayout guiderTop;
    private RelativeLayout produceTop;
    private RelativeLayout serviceTop;
    /**
     * Result from the latest setData call. The item click handlers read it again at tap time
     * rather than keeping a copy per slot, so a later setData changes what an already visible slot
     * opens.
     */
    private SearchResultBean searchResult;


    /**
     * Two-argument constructor used when the view is inflated from XML; no children exist yet
     * here, so view lookups wait for onFinishInflate.
     */
    public SearchResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once after the XML children are added, which is the earliest point at which
     * findViewById on this ScrollView can find them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids come from item layouts reused per slot, so the second slot of a section uses the
        // same id with a trailing 1, and guide ids go up to 3; swapping them would fill one card
        // with another card's data.
        videoMoreText = findViewById(R.id.activity_interest_details_video_more);
        videoItem1 = findViewById(R.id.activity_interest_details_video_item1);
        videoCover1 = findViewById(R.id.item_fragment_gride_view_bg);
        videoInfo1 = findViewById(R.id.item_fragment_gride_view_info);
        videoTitle1 = findViewById(R.id.item_fragment_gride_view_title);
        videoItem2 = findViewById(R.id.activity_interest_details_video_item2);
        videoCover2 = findViewById(R.id.item_fragment_gride_view_bg1);
        videoInfo2 = findViewById(R.id.item_fragment_gride_view_info1);
        videoTitle2 = findViewById(R.id.item_fragment_gride_view_title1);
        rainderMoreText = findViewById(R.id.activity_interest_details_raides_more);
        rainderItem1 = findViewById(R.id.activity_interest_details_rainders_item1);
        rainderCover1 = findViewById(R.id.activity_interest_details_raides_bg1);
        rainderTitle1 = findViewById(R.id.activity_interest_details_raides_title1);
        rainderItem2 = findViewById(R.id.activity_interest_details_rainders_item2);
        rainderCover2 = findViewById(R.id.activity_interest_details_raides_bg2);
        rainderTitle2 = findViewById(R.id.activity_interest_details_raides_title2);
        guiderMoreText = findViewById(R.id.activity_interest_details_guider_more);
        guiderItem1 = findViewById(R.id.activity_interest_details_guider_item1);
        guiderCover1 = findViewById(R.id.interest_iv_cover);
        guiderAvatar1 = findViewById(R.id.interest_civ_guide_avatar);
        guiderName1 = findViewById(R.id.interest_tv_guide_name);
        guiderRating1 = findViewById(R.id.interest_rating_bar);
        guiderLocation1 = findViewById(R.id.interest_tv_location);
        guiderTravelCount1 = findViewById(R.id.interest_tv_travel_count);
        guiderItem2 = findViewById(R.id.activity_interest_details_guider_item2);
        guiderCover2 = findViewById(R.id.interest_iv_cover1);
        guiderAvatar2 = findViewById(R.id.interest_civ_guide_avatar1);
        guiderName2 = findViewById(R.id.interest_tv_guide_name1);
        guiderRating2 = findViewById(R.id.interest_rating_bar1);
        guiderLocation2 = findViewById(R.id.interest_tv_location1);
        guiderTravelCount2 = findViewById(R.id.interest_tv_travel_count1);
        guiderItem3 = findViewById(R.id.activity_interest_details_guider_item3);
        guiderCover3 = findViewById(R.id.interest_iv_cover2);
        guiderAvatar3Holder = findViewById(R.id.interest_civ_guide_avatar2);
        guiderName3 = findViewById(R.id.interest_tv_guide_name2);
        guiderRating3 = findViewById(R.id.interest_rating_bar2);
        guiderLocation3 = findViewById(R.id.interest_tv_location2);
        guiderTravelCount3 = findViewById(R.id.interest_tv_travel_count2);
        guiderItem4 = findViewById(R.id.activity_interest_details_guider_item4);
        guiderCover4 = findViewById(R.id.interest_iv_cover3);
        guiderAvatar4 = findViewById(R.id.interest_civ_guide_avatar3);
        guiderName4 = findViewById(R.id.interest_tv_guide_name3);
        guiderRating4 = findViewById(R.id.interest_rating_bar3);
        guiderLocation4 = findViewById(R.id.interest_tv_location3);
        guiderTravelCount4 = findViewById(R.id.interest_tv_travel_count3);
        produceMoreText = findViewById(R.id.activity_interest_details_produce_more);
        produceItem1 = findViewById(R.id.activity_interest_details_produce_item1);
        produceCover1 = findViewById(R.id.item_fragment_gride_produce_bg);
        produceInfo1 = findViewById(R.id.item_fragment_gride_produce_info);
        produceTitle1 = findViewById(R.id.item_fragment_gride_produce_title);
        produceItem2 = findViewById(R.id.activity_interest_details_produce_item2);
        produceCover2 = findViewById(R.id.item_fragment_gride_produce_bg1);
        produceInfo2 = findViewById(R.id.item_fragment_gride_produce_info1);
        produceTitle2 = findViewById(R.id.item_fragment_gride_produce_title1);
        serviceMoreText = findViewById(R.id.activity_interest_details_service_more);
        serviceItem1 = findViewById(R.id.activity_interest_details_service_item1);
        serviceCover1 = findViewById(R.id.item_fragment_gride_service_bg);
        serviceInfo1 = findViewById(R.id.item_fragment_gride_service_info);
        serviceTitle1 = findViewById(R.id.item_fragment_gride_service_title);
        serviceItem2 = findViewById(R.id.activity_interest_details_service_item2);
        serviceCover2 = findViewById(R.id.item_fragment_gride_service_bg1);
        serviceInfo2 = findViewById(R.id.item_fragment_gride_service_info1);
        serviceTitle2 = findViewById(R.id.item_fragment_gride_service_title1);
        // Header rows are looked up last; their visibility is only set in setData.
        videoTop = findViewById(R.id.search_video_top);
        rainderTop = findViewById(R.id.search_rainders_top);
        guiderTop = findViewById(R.id.search_guider_top);
        produceTop = findViewById(R.id.search_produce_top);
        serviceTop = findViewById(R.id.search_service_top);

        // Listeners are attached once here, not in setData, so repeated setData calls don't stack
        // handlers; the method references keep each slot bound to its fixed list index.
        videoMoreText.setOnClickListener(this::openVideoMore);
        rainderMoreText.setOnClickListener(this::openRainderMore);
        guiderMoreText.setOnClickListener(this::openGuiderMore);
        produceMoreText.setOnClickListener(this::openProduceMore);
        serviceMoreText.setOnClickListener(this::openServiceMore);

        // Item taps are wired even for slots that start hidden. Android delivers no clicks to a
        // GONE view, so a handler only fires for a slot that setData made visible, and that slot's
        // list index is then known to exist.
        videoItem1.setOnClickListener(this::openVideoItem1);
        videoItem2.setOnClickListener(this::openVideoItem2);
        rainderItem1.setOnClickListener(this::openRainderItem1);
        rainderItem2.setOnClickListener(this::openRainderItem2);
        guiderItem1.setOnClickListener(this::openGuiderItem1);
        guiderItem2.setOnClickListener(this::openGuiderItem2);
        guiderItem3.setOnClickListener(this::openGuiderItem3);
        guiderItem4.setOnClickListener(this::openGuiderItem4);
        produceItem1.setOnClickListener(this::openProduceItem1);
        produceItem2.setOnClickListener(this::openProduceItem2);
        serviceItem1.setOnClickListener(this::openServiceItem1);
        serviceItem2.setOnClickListener(this::openServiceItem2);
    }

    /**
     * Each "more" handler starts the matching list screen with the stored keyword under "title"
     * and nothing else; the five handlers differ only in the target activity.
     */
    private void openVideoMore(View v) {
        getContext().startActivity(new Intent(getContext(), SearchVideoMoreActivity.class).putExtra("title", keyword));
    }

    private void openRainderMore(View v) {
        getContext().startActivity(new Intent(getContext(), SearchMoreRaindersActivity.class).putExtra("title", keyword));
    }

    private void openGuiderMore(View v) {
        getContext().startActivity(new Intent(getContext(), SearchMoreGuidersActivity.class).putExtra("title", keyword));
    }

    private void openProduceMore(View v) {
        getContext().startActivity(new Intent(getContext(), SearchProduceMoreActivity.class).putExtra("title", keyword));
    }

    private void openServiceMore(View v) {
        getContext().startActivity(new Intent(getContext(), SearchServiceMoreActivity.class).putExtra("title", keyword));
    }

    /**
     * Opens the first video. An uploadClassType of 1 routes to GuideDetailsActivity keyed by the
     * uploader's user id; any other value routes to VisitDetailsActivity keyed by the video's own
     * id. Both receive the title, the cover url under "conver" and the video id under "vid".
     */
    private void openVideoItem1(View v) {
        if (searchResult.getVideoList().get(0).getUploadClassType() == 1) {
            getContext().startActivity(new Intent(getContext(), GuideDetailsActivity.class)
                    .putExtra("id", searchResult.getVideoList().get(0).getUserId())
                    .putExtra("title", searchResult.getVideoList().get(0).getTitle())
                    .putExtra("conver", searchResult.getVideoList().get(0).getCoverurl())
                    .putExtra("vid", searchResult.getVideoList().get(0).getVideoid()));
        } else {
            // Example: a first video with uploadClassType 2, id 57 and userId 9 lands here with
            // "id" 57; with uploadClassType 1 it would have gone to the guide screen with "id" 9.
            getContext().startActivity(new Intent(getContext(), VisitDetailsActivity.class)
                    .putExtra("id", searchResult.getVideoList().get(0).getId())
                    .putExtra("title", searchResult.getVideoList().get(0).getTitle())
                    .putExtra("conver", searchResult.getVideoList().get(0).getCoverurl())
                    .putExtra("vid", searchResult.getVideoList().get(0).getVideoid()));
        }

    }

    /**
     * Same routing as the first video, applied to index 1; only reachable when setData found at
     * least two videos and a negative channelType.
     */
    private void openVideoItem2(View v) {
        if (searchResult.getVideoList().get(1).getUploadClassType() == 1) {
            getContext().startActivity(new Intent(getContext(), GuideDetailsActivity.class)
                    .putExtra("id", searchResult.getVideoList().get(1).getUserId())
                    .putExtra("title", searchResult.getVideoList().get(1).getTitle())
                    .putExtra("conver", searchResult.getVideoList().get(1).getCoverurl())
                    .putExtra("vid", searchResult.getVideoList().get(1).getVideoid()));
        } else {
            getContext().startActivity(new Intent(getContext(), VisitDetailsActivity.class)
                    .putExtra("id", searchResult.getVideoList().get(1).getId())
                    .putExtra("title", searchResult.getVideoList().get(1).getTitle())
                    .putExtra("conver", searchResult.getVideoList().get(1).getCoverurl())
                    .putExtra("vid", searchResult.getVideoList().get(1).getVideoid()));
        }

    }

    /**
     * Article taps pass the title, cover url and article id to RaindersDetailsActivity; unlike
     * videos, there is no branch on upload type.
     */
    private void openRainderItem1(View v) {
        getContext().startActivity(new Intent(getContext(), RaindersDetailsActivity.class)
                .putExtra("title", searchResult.getArticleList().get(0).getTitle())
                .putExtra("conver", searchResult.getArticleList().get(0).getCoverUrl())
                .putExtra("id", searchResult.getArticleList().get(0).getId()));
    }

    private void openRainderItem2(View v) {
        getContext().startActivity(new Intent(getContext(), RaindersDetailsActivity.class)
                .putExtra("title", searchResult.getArticleList().get(1).getTitle())
                .putExtra("conver", searchResult.getArticleList().get(1).getCoverUrl())
                .putExtra("id", searchResult.getArticleList().get(1).getId()));
    }

    /**
     * Guide card taps send only the card id; slots 1 to 4 map to indices 0 to 3 of the guide card
     * list.
     */
    private void openGuiderItem1(View v) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class)
                .putExtra("id", searchResult.getGuideCardVoList().get(0).getId()));
    }

    private void openGuiderItem2(View v) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class)
                .putExtra("id", searchResult.getGuideCardVoList().get(1).getId()));
    }

    private void openGuiderItem3(View v) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class)
                .putExtra("id", searchResult.getGuideCardVoList().get(2).getId()));
    }

    private void openGuiderItem4(View v) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class)
                .putExtra("id", searchResult.getGuideCardVoList().get(3).getId()));
    }

    /**
     * Product taps need a login. With the flag set they open FreelyTravelDetailsActivity with the
     * product id; otherwise the login screen opens and the product is not remembered, so the user
     * must tap again after logging in.
     */
    private void openProduceItem1(View v) {
        // The flag is read at tap time rather than in setData, so logging in while this page stays
        // open takes effect on the next tap; false is passed as the fallback value.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            getContext().startActivity(new Intent(getContext(), FreelyTravelDetailsActivity.class)
                    .putExtra("id", searchResult.getProductList().get(0).getId()));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void openProduceItem2(View v) {
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            getContext().startActivity(new Intent(getContext(), FreelyTravelDetailsActivity.class)
                    .putExtra("id", searchResult.getProductList().get(1).getId()));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Service taps repackage the search entry into a GuideDetailsBean.GuideServicesBean field by
     * field, so the next screen gets that bean type instead of the search result entry.
     */
    private void openServiceItem1(View v) {
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            // The copied fields are id, create time, delete flag, image, introduction, price,
            // remark, title, user id, and max and min time; any other bean field keeps whatever
            // the new bean starts with.
            GuideDetailsBean.GuideServicesBean bean = new GuideDetailsBean.GuideServicesBean();

            bean.setId(searchResult.getTGuideList().get(0).getId());
            bean.setCreateTime(searchResult.getTGuideList().get(0).getCreateTime());
            bean.setDeleteFlag(searchResult.getTGuideList().get(0).isDeleteFlag());
            bean.setImage(searchResult.getTGuideList().get(0).getImage());
            bean.setIntroduction(searchResult.getTGuideList().get(0).getIntroduction());
            bean.setPrice(searchResult.getTGuideList().get(0).getPrice());
            bean.setRemark(searchResult.getTGuideList().get(0).getRemark());
            bean.setTitle(searchResult.getTGuideList().get(0).getTitle());
            bean.setUserId(searchResult.getTGuideList().get(0).getUserId());
            bean.setMaxTime(searchResult.getTGuideList().get(0).getMaxTime());
            bean.setMinTime(searchResult.getTGuideList().get(0).getMinTime());

            // The bean is handed over through the shared static AppSession.guideService, not the
            // Intent, and is set before startActivity; each service tap overwrites whatever an
            // earlier tap stored there.
            AppSession.guideService = bean;

            // "size" is always 1 here, since a single service is passed; "guide_id" carries the
            // service entry's user id and "name" its title.
            getContext().startActivity(new Intent(getContext(), BeforHisServiceActivity.class)
                    .putExtra("size", 1)
                    .putExtra("guide_id", searchResult.getTGuideList().get(0).getUserId())
                    .putExtra("name", searchResult.getTGuideList().get(0).getTitle()));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Same as the first service slot but reads index 1 of the service list; the field copy and the
     * order of the hand-off are identical.
     */
    private void openServiceItem2(View v) {
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            GuideDetailsBean.GuideServicesBean bean = new GuideDetailsBean.GuideServicesBean();
            bean.setId(searchResult.getTGuideList().get(1).getId());
            bean.setCreateTime(searchResult.getTGuideList().get(1).getCreateTime());
            bean.setDeleteFlag(searchResult.getTGuideList().get(1).isDeleteFlag());
            bean.setImage(searchResult.getTGuideList().get(1).getImage());
            bean.setIntroduction(searchResult.getTGuideList().get(1).getIntroduction());
            bean.setPrice(searchResult.getTGuideList().get(1).getPrice());
            bean.setRemark(searchResult.getTGuideList().get(1).getRemark());
            bean.setTitle(searchResult.getTGuideList().get(1).getTitle());
            bean.setUserId(searchResult.getTGuideList().get(1).getUserId());
            bean.setMaxTime(searchResult.getTGuideList().get(1).getMaxTime());
            bean.setMinTime(searchResult.getTGuideList().get(1).getMinTime());

            AppSession.guideService = bean;

            getContext().startActivity(new Intent(getContext(), BeforHisServiceActivity.class)
                    .putExtra("size", 1)
                    .putExtra("guide_id", searchResult.getTGuideList().get(1).getUserId())
                    .putExtra("name", searchResult.getTGuideList().get(1).getTitle()));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Entry point called with each new result. It must come after inflation because it writes
     * straight into the bound views. A negative channelType shows all five sections; zero or above
     * leaves only guide cards, since that section alone ignores channelType.
     */
    public void setData(SearchResultBean result, String keyword, int channelType) {
        this.keyword = keyword;
        this.searchResult = result;

        // The whole layout is made visible on every call, so a caller can keep it hidden until the
        // first result arrives.
        setVisibility(VISIBLE);

        // Every slot sets both branches, so calling setData again with a shorter result hides
        // cards left over from the previous one. Example: with 3 videos and channelType -1, both
        // video slots and the header show; with channelType 0, the same list hides them all.
        if (result.getVideoList().size() > 0 && channelType < 0) {
            videoItem1.setVisibility(View.VISIBLE);
            videoTop.setVisibility(View.VISIBLE);
            // The info line is a fixed prefix followed by the video length from getVideoTime, so a
            // time of "03:20" prints the prefix and then 03:20.
            videoInfo1.setText(" #  精选 | " + result.getVideoList().get(0).getVideoTime());
            videoTitle1.setText(result.getVideoList().get(0).getTitle());
            ImageLoader.loadImage(getContext(), result.getVideoList().get(0).getCoverurl(), videoCover1);
        } else {
            videoItem1.setVisibility(View.GONE);
            videoTop.setVisibility(View.GONE);
        }

        // The second slot needs size > 1. The first slot already decided the header, so the header
        // is left alone here.
        if (result.getVideoList().size() > 1 && channelType < 0) {
            videoItem2.setVisibility(View.VISIBLE);
            videoInfo2.setText(" #  精选 | " + result.getVideoList().get(1).getVideoTime());
            videoTitle2.setText(result.getVideoList().get(1).getTitle());
            ImageLoader.loadImage(getContext(), result.getVideoList().get(1).getCoverurl(), videoCover2);
        } else {
            videoItem2.setVisibility(View.GONE);
        }

        // Articles follow the same pattern: the header and slot 1 need at least one entry and a
        // negative channelType, and the cover comes from getCoverUrl.
        if (result.getArticleList().size() > 0 && channelType < 0) {
            rainderItem1.setVisibility(View.VISIBLE);
            rainderTop.setVisibility(View.VISIBLE);
            rainderTitle1.setText(result.getArticleList().get(0).getTitle());
            ImageLoader.loadImage(getContext(), result.getArticleList().get(0).getCoverUrl(), rainderCover1);
        } else {
            rainderTop.setVisibility(View.GONE);
            rainderItem1.setVisibility(View.GONE);
        }

        // The second article slot is independent of the header, which was set by the block above.
        if (result.getArticleList().size() > 1 && channelType < 0) {
            rainderItem2.setVisibility(View.VISIBLE);
            rainderTitle2.setText(result.getArticleList().get(1).getTitle());
            ImageLoader.loadImage(getContext(), result.getArticleList().get(1).getCoverUrl(), rainderCover2);
        } else {
            rainderItem2.setVisibility(View.GONE);
        }

        // Guide cards check only the list size, so they appear whatever the channelType. Example:
        // four cards fill all four slots, while two cards show slots 1 and 2 and hide slots 3 and
        // 4.
        if (result.getGuideCardVoList().size() > 0) {
            guiderItem1.setVisibility(View.VISIBLE);
            guiderTop.setVisibility(View.VISIBLE);
            guiderName1.setText(result.getGuideCardVoList().get(0).getNickname());
            guiderLocation1.setText(result.getGuideCardVoList().get(0).getCity());
            // The trip count is the service count followed by a fixed suffix, so a count of 12
            // prints 12 and then the suffix.
            guiderTravelCount1.setText(result.getGuideCardVoList().get(0).getServiceCount() + "次出行");
            // The rating bar takes getServiceStart directly, with no scaling.
            guiderRating1.setRating(result.getGuideCardVoList().get(0).getServiceStart());
            // Cover and avatar come from two separate urls, image and avatar, each loaded into its
            // own view.
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(0).getImage(), guiderCover1);
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(0).getAvatar(), guiderAvatar1);
        } else {
            guiderTop.setVisibility(View.GONE);
            guiderItem1.setVisibility(View.GONE);
        }

        // The second guide slot needs at least two cards and reads index 1, matching
        // openGuiderItem2.
        if (result.getGuideCardVoList().size() > 1) {
            guiderItem2.setVisibility(View.VISIBLE);
            guiderName2.setText(result.getGuideCardVoList().get(1).getNickname());
            guiderLocation2.setText(result.getGuideCardVoList().get(1).getCity());
            guiderTravelCount2.setText(result.getGuideCardVoList().get(1).getServiceCount() + "次出行");
            guiderRating2.setRating(result.getGuideCardVoList().get(1).getServiceStart());
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(1).getImage(), guiderCover2);
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(1).getAvatar(), guiderAvatar2);
        } else {
            guiderItem2.setVisibility(View.GONE);
        }

        // The third slot needs more than two cards; its avatar view is the one bound as
        // guiderAvatar3Holder.
        if (result.getGuideCardVoList().size() > 2) {
            guiderItem3.setVisibility(View.VISIBLE);
            guiderName3.setText(result.getGuideCardVoList().get(2).getNickname());
            guiderLocation3.setText(result.getGuideCardVoList().get(2).getCity());
            guiderTravelCount3.setText(result.getGuideCardVoList().get(2).getServiceCount() + "次出行");
            guiderRating3.setRating(result.getGuideCardVoList().get(2).getServiceStart());
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(2).getImage(), guiderCover3);
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(2).getAvatar(), guiderAvatar3Holder);
        } else {
            guiderItem3.setVisibility(View.GONE);
        }

        // The fourth and last slot needs at least four cards; any cards past index 3 are left to
        // the "more" screen.
        if (result.getGuideCardVoList().size() > 3) {
            guiderItem4.setVisibility(View.VISIBLE);
            guiderName4.setText(result.getGuideCardVoList().get(3).getNickname());
            guiderLocation4.setText(result.getGuideCardVoList().get(3).getCity());
            guiderTravelCount4.setText(result.getGuideCardVoList().get(3).getServiceCount() + "次出行");
            guiderRating4.setRating(result.getGuideCardVoList().get(3).getServiceStart());
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(3).getImage(), guiderCover4);
            ImageLoader.loadImage(getContext(), result.getGuideCardVoList().get(3).getAvatar(), guiderAvatar4);
        } else {
            guiderItem4.setVisibility(View.GONE);
        }

        // Products: the header and slot 1 need at least one product and a negative channelType;
        // the title comes from getProductName.
        if (result.getProductList().size() > 0 && channelType < 0) {
            produceTop.setVisibility(View.VISIBLE);
            produceItem1.setVisibility(View.VISIBLE);
            produceTitle1.setText(result.getProductList().get(0).getProductName());
            // The tags are prefixed with "#" in a single string, so tags "city" print as #city;
            // whatever getTags returns is appended in its string form.
            produceInfo1.setText("#" + result.getProductList().get(0).getTags());
            ImageLoader.loadImage(getContext(), result.getProductList().get(0).getCoverUrl(), produceCover1);
        } else {
            produceTop.setVisibility(View.GONE);
            produceItem1.setVisibility(View.GONE);
        }

        // The second product slot reads index 1, the same entry openProduceItem2 opens.
        if (result.getProductList().size() > 1 && channelType < 0) {
            produceItem2.setVisibility(View.VISIBLE);
            produceTitle2.setText(result.getProductList().get(1).getProductName());
            produceInfo2.setText("#" + result.getProductList().get(1).getTags());
            ImageLoader.loadImage(getContext(), result.getProductList().get(1).getCoverUrl(), produceCover2);
        } else {
            produceItem2.setVisibility(View.GONE);
        }

        // Services come from getTGuideList; the header and slot 1 need at least one entry and a
        // negative channelType. Here the cover loads before the title is set, the reverse of the
        // second slot, which makes no difference to what is shown.
        if (result.getTGuideList().size() > 0 && channelType < 0) {
            serviceTop.setVisibility(View.VISIBLE);
            serviceItem1.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), result.getTGuideList().get(0).getImage(), serviceCover1);
            serviceTitle1.setText(result.getTGuideList().get(0).getTitle());
        } else {
            serviceTop.setVisibility(View.GONE);
            serviceItem1.setVisibility(View.GONE);
        }

        // The second service slot uses index 1, the entry that openServiceItem2 copies into the
        // bean.
        if (result.getTGuideList().size() > 1 && channelType < 0) {
            serviceItem2.setVisibility(View.VISIBLE);
            serviceTitle2.setText(result.getTGuideList().get(1).getTitle());
            ImageLoader.loadImage(getContext(), result.getTGuideList().get(1).getImage(), serviceCover2);
        } else {
            serviceItem2.setVisibility(View.GONE);
        }
    }
}
