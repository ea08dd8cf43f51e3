/*
 * Activity that shows one interest topic as a fixed set of preview cards: up to two videos, two
 * articles and four guides. initData reads the topic's tag and tab name from the launching Intent
 * and asks the presenter to load details for that tag. showDetails, the View2 callback, stores the
 * returned bean and fills or hides each card according to how many entries each list holds. The
 * click handler reads that same stored bean to open a detail page for a tapped card, or opens a
 * "more" list page keyed by tag and tabName.
 */
package yu.yftz.crhserviceguide.details.interest;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.InterestDetailsContract;
import unnamed.InterestDetailsPresenter;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.InterestDetailsBean;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;
import yu.yftz.crhserviceguide.details.interest.more.guiders.InterestDetailsMoreGuidersActivity;
import yu.yftz.crhserviceguide.details.interest.more.rainders.InterestDetailsMoreRaindersActivity;
import yu.yftz.crhserviceguide.details.interest.more.video.InterestDetaislMoreVideoActivity;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class InterestDetailsActivity extends RxBlackActionbarActivity<InterestDetailsPresenter> implements InterestDetailsContract.View2 {

    /**
     * Image, info and title views with suffix 2 belong to the second video card, whose container
     * is mRelativeLayoutVideo2.
     */
    @BindView(R.id.iv_bg2)
    ImageView mIvBg2;
    @BindView(R.id.tv_info2)
    TextView mTvInfo2;
    @BindView(R.id.tv_title2)
    TextView mTvtitle2;
    /**
     * Although it sits among the video views, this is the second article card's container; its
     * visibility follows the article list size.
     */
    @BindView(R.id.relativeLayout2)
    RelativeLayout mRelativeLayout2;
    @BindView(R.id.relativeLayout_video_2)
    RelativeLayout mRelativeLayoutVideo2;
    @BindView(R.id.iv_bg1)
    ImageView mIvBg1;
    @BindView(R.id.tv_info1)
    TextView mTvInfo1;
    @BindView(R.id.tv_title1)
    TextView mTvtitle1;
    /**
     * This is the container of the first article card, not of a video card.
     */
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.iv_raiders_bg1)
    ImageView mIvRaidersBg1;
    @BindView(R.id.tv_raiders_title1)
    TextView mTvRaidersTitle1;
    @BindView(R.id.iv_raiders_bg2)
    ImageView mIvRaidersBg2;
    @BindView(R.id.tv_raiders_title2)
    TextView mTvRaidersTitle2;
    @BindView(R.id.relativeLayout_video_1)
    RelativeLayout mRelativeLayoutVideo1;

    /**
     * The first guide card uses these unsuffixed views. Views suffixed 1 to 3 belong to guides 2
     * to 4, while the containers mRelativeLayoutGuider1 to 4 map to guides 1 to 4.
     */
    @BindView(R.id.iv_guider_bg)
    ImageView mIvGuiderBg;
    @BindView(R.id.iv_guider_avatar)
    CircleImageView mIvGuiderAvatar;
    @BindView(R.id.tv_guider_name)
    TextView mTvGuiderName;
    @BindView(R.id.guider_rat)
    BaseRatingBar mGuiderRat;
    /**
     * In spite of its name, this view shows the guide's service count.
     */
    @BindView(R.id.tv_guider_number)
    TextView mTvGuidertravel;
    @BindView(R.id.tv_guider_local)
    TextView mTvGuiderLocal;
    @BindView(R.id.relativeLayout_guider_1)
    LinearLayout mRelativeLayoutGuider1;

    @BindView(R.id.iv_guider_bg1)
    ImageView mIvGuiderBg1;
    @BindView(R.id.iv_guider_avatar1)
    CircleImageView mIvGuiderAvatar1;
    @BindView(R.id.tv_guider_name1)
    TextView mTvGuiderName1;
    @BindView(R.id.guider_rat1)
    BaseRatingBar mGuiderRat1;
    @BindView(R.id.tv_guider_number1)
    TextView mTvGuidertravel1;
    @BindView(R.id.tv_guider_local1)
    TextView mTvGuiderLocal1;
    @BindView(R.id.relativeLayout_guider_2)
    LinearLayout mRelativeLayoutGuider2;

    @BindView(R.id.iv_guider_bg2)
    ImageView mIvGuiderBg2;
    @BindView(R.id.iv_guider_avatar2)
    CircleImageView mIvGuiderAvatar2;
    @BindView(R.id.tv_guider_name2)
    TextView mTvGuiderName2;
    @BindView(R.id.guider_rat2)
    BaseRatingBar mGuiderRat2;
    @BindView(R.id.tv_guider_number2)
    TextView mTvGuidertravel2;
    @BindView(R.id.tv_guider_local2)
    TextView mTvGuiderLocal2;
    @BindView(R.id.relativeLayout_guider_3)
    LinearLayout mRelativeLayoutGuider3;

    @BindView(R.id.iv_guider_bg3)
    ImageView mIvGuiderBg3;
    @BindView(R.id.iv_guider_avatar3)
    CircleImageView mIvGuiderAvatar3;
    @BindView(R.id.tv_guider_name3)
    TextView mTvGuiderName3;
    @BindView(R.id.guider_rat3)
    BaseRatingBar mGuiderRat3;
    @BindView(R.id.tv_guider_number3)
    TextView mTvGuidertravel3;
    @BindView(R.id.tv_guider_local3)
    TextView mTvGuiderLocal3;
    @BindView(R.id.relativeLayout_guider_4)
    LinearLayout mRelativeLayoutGuider4;

    /**
     * The topic tag from the Intent: it keys loadDetails and is forwarded as "tagValue" to the
     * three "more" pages.
     */
    private String tag;
    /**
     * Used as the action bar title, inside each video card's info line, and as the "title" extra
     * for the "more" pages.
     */
    private String tabName;

    /**
     * Null until showDetails runs; the item cases in click dereference it, so they depend on
     * details having loaded.
     */
    private InterestDetailsBean details;

    @Override
    public void showMessage(int code, String message) {

    }

    @Override
    public void initViews() {
        // Injects this activity's dependencies. initData calls presenter.loadDetails, so the
        // injection must be in place before initData runs.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; a
        // missing "tag" or "tabName" key yields null here.
        tag=getIntent().getExtras().getString("tag");
        tabName=getIntent().getExtras().getString("tabName");
        setActionbarTitle(tabName);
        // Loading is keyed by tag alone; tabName serves only for display and for extras passed to
        // other pages.
        presenter.loadDetails(tag);

    }

    @Override
    public void showDetails(InterestDetailsBean details) {
        // The bean is kept so that click can map a tapped card back to the same list entry that
        // filled it.
        this.details = details;

        // Each card is guarded by its list's size, so cards beyond the list length are hidden.
        // With one video, card 1 is filled and set VISIBLE and card 2 is set GONE. getVideoList()
        // must not return null, since size() is called on it.
        if (details.getVideoList().size()>0){
            //精选视频1
            ImageLoader.loadImage(this, details.getVideoList().get(0).getCoverurl(),mIvBg1);
            // The info line is " #  " + tabName + " |" + video time, so tab "古镇" with time "03:20"
            // gives " #  古镇 |03:20".
            mTvInfo1.setText(" #  " + tabName + " |" + details.getVideoList().get(0).getVideoTime());
            mTvtitle1.setText(details.getVideoList().get(0).getTitle());
            mRelativeLayoutVideo1.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutVideo1.setVisibility(View.GONE);
        }

        // The second video is read from index 1 into the 2-suffixed views.
        if (details.getVideoList().size()>1){
            //精选视频2
            ImageLoader.loadImage(this,details.getVideoList().get(1).getCoverurl(),mIvBg2);
            mTvInfo2.setText(" #  " + tabName + " |" + details.getVideoList().get(1).getVideoTime());
            mTvtitle2.setText(details.getVideoList().get(1).getTitle());
            mRelativeLayoutVideo2.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutVideo2.setVisibility(View.GONE);
        }


        // Article cards take image and title from the Raiders views but use mRelativeLayout1 and
        // mRelativeLayout2 as their containers.
        if (details.getArticleList().size()>0){
            //人文精选1
            ImageLoader.loadImage(this,details.getArticleList().get(0).getCoverUrl(),mIvRaidersBg1);
            mTvRaidersTitle1.setText(details.getArticleList().get(0).getTitle());
            mRelativeLayout1.setVisibility(View.VISIBLE);
        }else {
            //人文精选1
            mRelativeLayout1.setVisibility(View.GONE);
        }

        // With one article, card 1 is shown and this card is set GONE.
        if (details.getArticleList().size()>1){
            //人文精选2
            ImageLoader.loadImage(this,details.getArticleList().get(1).getCoverUrl(),mIvRaidersBg2);
            mTvRaidersTitle2.setText(details.getArticleList().get(1).getTitle());
            mRelativeLayout2.setVisibility(View.VISIBLE);
        }else {
            //人文精选2
            mRelativeLayout2.setVisibility(View.GONE);
        }

        // Guide cards are filled from user list indices 0 to 3. With three users, cards 1 to 3 are
        // shown and card 4 is set GONE.
        if (details.getUserList().size()>0){
            //向导精选1
            ImageLoader.loadImage(this,details.getUserList().get(0).getCover(),mIvGuiderBg);
            ImageLoader.loadImage((Context) this,details.getUserList().get(0).getAvatar(),(ImageView) mIvGuiderAvatar);
            mTvGuiderName.setText(details.getUserList().get(0).getNickname());
            // Province and city are joined with no separator, so "浙江" and "杭州" show as "浙江杭州".
            mTvGuiderLocal.setText(details.getUserList().get(0).getProvince()+details.getUserList().get(0).getCity());
            // getServiceStart supplies the star value shown in the rating bar.
            mGuiderRat.setRating(details.getUserList().get(0).getServiceStart());
            // A service count of 35 shows as "35次出行".
            mTvGuidertravel.setText(details.getUserList().get(0).getServiceCount()+"次出行");
            mRelativeLayoutGuider1.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutGuider1.setVisibility(View.GONE);
        }

        // This card is filled the same way as the first guide, reading index 1 into the views
        // suffixed 1.
        if (details.getUserList().size()>1){
            //向导精选2
            ImageLoader.loadImage(this,details.getUserList().get(1).getCover(),mIvGuiderBg1);
            ImageLoader.loadImage((Context) this,details.getUserList().get(1).getAvatar(),(ImageView) mIvGuiderAvatar1);
            mTvGuiderName1.setText(details.getUserList().get(1).getNickname());
            mTvGuiderLocal1.setText(details.getUserList().get(1).getProvince()+details.getUserList().get(1).getCity());
            mGuiderRat1.setRating(details.getUserList().get(1).getServiceStart());
            mTvGuidertravel1.setText(details.getUserList().get(1).getServiceCount()+"次出行");
            mRelativeLayoutGuider2.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutGuider2.setVisibility(View.GONE);
        }

        // Index 2 goes into the views suffixed 2, under container mRelativeLayoutGuider3.
        if (details.getUserList().size()>2){
            //向导精选3
            ImageLoader.loadImage(this,details.getUserList().get(2).getCover(),mIvGuiderBg2);
            ImageLoader.loadImage((Context) this,details.getUserList().get(2).getAvatar(),(ImageView) mIvGuiderAvatar2);
            mTvGuiderName2.setText(details.getUserList().get(2).getNickname());
            mTvGuiderLocal2.setText(details.getUserList().get(2).getProvince()+details.getUserList().get(2).getCity());
            mGuiderRat2.setRating(details.getUserList().get(2).getServiceStart());
            mTvGuidertravel2.setText(details.getUserList().get(2).getServiceCount()+"次出行");
            mRelativeLayoutGuider3.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutGuider3.setVisibility(View.GONE);
        }

        // This is the fourth and last guide card; users past index 3 are not shown on this page.
        if (details.getUserList().size()>3){
            //向导精选4
            ImageLoader.loadImage(this,details.getUserList().get(3).getCover(),mIvGuiderBg3);
            ImageLoader.loadImage((Context) this,details.getUserList().get(3).getAvatar(),(ImageView) mIvGuiderAvatar3);
            mTvGuiderName3.setText(details.getUserList().get(3).getNickname());
            mTvGuiderLocal3.setText(details.getUserList().get(3).getProvince()+details.getUserList().get(3).getCity());
            mGuiderRat3.setRating(details.getUserList().get(3).getServiceStart());
            mTvGuidertravel3.setText(details.getUserList().get(3).getServiceCount()+"次出行");
            mRelativeLayoutGuider4.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayoutGuider4.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getTitleText() {
        // A fixed title that does not depend on the tabName extra used for the action bar in
        // initData.
        return "人文";
    }

    /**
     * One handler serves all eleven ids. The item ids open a detail page for the matching list
     * entry. The three "more" ids read only tag and tabName, so they do not touch details.
     */
    @OnClick({R.id.activity_interest_details_video_item1, R.id.activity_interest_details_video_item2,
            R.id.activity_interest_details_video_more, R.id.activity_interest_details_rainders_item1,
            R.id.activity_interest_details_rainders_item2, R.id.activity_interest_details_raides_more,
            R.id.activity_interest_details_guider_more, R.id.activity_interest_details_guider_item1,
            R.id.activity_interest_details_guider_item2, R.id.activity_interest_details_guider_item3, R.id.activity_interest_details_guider_item4})
    void click(View view) {
        switch (view.getId()) {
            //视频精选1
            case R.id.activity_interest_details_video_item1:
                // The "id" extra here is the video's user id. The video itself is identified by
                // "vid", and its cover travels under the key "conver".
                startActivity(new Intent(this, GuideDetailsActivity.class).putExtra("id", details.getVideoList().get(0).getUserId())
                        .putExtra("title", details.getVideoList().get(0).getTitle()).putExtra("conver", details.getVideoList().get(0).getCoverurl())
                        .putExtra("vid", details.getVideoList().get(0).getVideoid()));
                break;
            //视频精选2
            case R.id.activity_interest_details_video_item2:
                // The second video card reads index 1, the same entry showDetails put into the
                // 2-suffixed views.
                startActivity(new Intent(this, GuideDetailsActivity.class).putExtra("id", details.getVideoList().get(1).getUserId())
                        .putExtra("title", details.getVideoList().get(1).getTitle()).putExtra("conver", details.getVideoList().get(1).getCoverurl())
                        .putExtra("vid", details.getVideoList().get(1).getVideoid()));
                break;
            //视频精选更多
            case R.id.activity_interest_details_video_more:
                // Each "more" page for videos, articles and guides receives the topic as
                // "tagValue" and the tab name as "title".
                startActivity(new Intent(this, InterestDetaislMoreVideoActivity.class).putExtra("tagValue", tag).putExtra("title", tabName));
                break;
            //人文精选1
            case R.id.activity_interest_details_rainders_item1:
                // The article detail page gets the article's title, its cover under "conver", and
                // the article id.
                startActivity(new Intent(this, RaindersDetailsActivity.class)
                        .putExtra("title",details.getArticleList().get(0).getTitle())
                        .putExtra("conver",details.getArticleList().get(0).getCoverUrl())
                        .putExtra("id", details.getArticleList().get(0).getId())
                );
                break;
            //人文精选2
            case R.id.activity_interest_details_rainders_item2:
                startActivity(new Intent(this, RaindersDetailsActivity.class)
                        .putExtra("title",details.getArticleList().get(1).getTitle())
                        .putExtra("conver",details.getArticleList().get(1).getCoverUrl())
                        .putExtra("id", details.getArticleList().get(1).getId())
                );
                break;
            //人文精选更多
            case R.id.activity_interest_details_raides_more:
                startActivity(new Intent(this, InterestDetailsMoreRaindersActivity.class).putExtra("tagValue",tag).putExtra("title",tabName));
                break;
            //向导更多
            case R.id.activity_interest_details_guider_more:
                startActivity(new Intent(this, InterestDetailsMoreGuidersActivity.class).putExtra("tagValue",tag).putExtra("title",tabName));
                break;
            //向导精选1
            case R.id.activity_interest_details_guider_item1:
                // Guide cards pass only the user's id; indices 0 to 3 match guide cards 1 to 4.
                startActivity(new Intent(this, GuideDetailsGuideInfoActivity.class)
                        .putExtra("id", details.getUserList().get(0).getId()));
                break;
            //向导精选2
            case R.id.activity_interest_details_guider_item2:
                startActivity(new Intent(this, GuideDetailsGuideInfoActivity.class)
                        .putExtra("id", details.getUserList().get(1).getId()));
                break;
            //向导精选3
            case R.id.activity_interest_details_guider_item3:
                startActivity(new Intent(this, GuideDetailsGuideInfoActivity.class)
                        .putExtra("id", details.getUserList().get(2).getId()));
                break;
            //向导精选4
            case R.id.activity_interest_details_guider_item4:
                startActivity(new Intent(this, GuideDetailsGuideInfoActivity.class)
                        .putExtra("id", details.getUserList().get(3).getId()));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound or listed for clicks above, since binding looks
        // each one up in it.
        return R.layout.activity_interest_details;
    }

}
