/*
 * Shows a guide's profile with a video at the top, driven by two presenter requests issued from
 * initData. loadAliParam leads to showAliParam, which gives the player the video id and STS
 * credentials; loadGuideDetails leads to showGuideDetails, which fills the intro, service, comment
 * and more-guides sections and hides any that are empty. The player view is shared by autoplay
 * setup, the manual play button, the lifecycle forwards and the orientation handler, which trades
 * the scroll view for a full-height player in landscape. Sharing goes from the player's share
 * button through a lazily created ShareDialog to onShareListener.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.DensityUtil;
import unnamed.GuideDetailsContract;
import unnamed.GuideDetailsPresenter;
import unnamed.ShareDialog;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsAuthorIntroduct;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsLocalServece;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsMore;
import yu.yftz.crhserviceguide.main.home.MainActivity;

public class GuideDetailsActivity extends BaseActivity<GuideDetailsPresenter> implements AliyunVodPlayerView.OnClickShareListener, GuideDetailsContract.View2, ShareDialog.ShareListener {

    @BindView(R.id.guide_details_video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    @BindView(R.id.guide_details_video_player_btn)
    ImageView mIvPlayerBtn;

    @BindView(R.id.guide_details_scrollview)
    ScrollView mScrollView;

    @BindView(R.id.guide_details_introduct)
    GuideDetailsAuthorIntroduct mGuideDetailsAuthorIntroduct;

    @BindView(R.id.guide_details_service)
    GuideDetailsLocalServece mGuideDetailsLocalServece;

    @BindView(R.id.guide_details_comment)
    GuideDetailsComment mGuideDetailsComment;

    @BindView(R.id.guide_details_more)
    GuideDetailsMore mGuideDetailsMore;
    /**
     * Defaults to 0 when the intent carries no "id"; used for the details request and to open the
     * chat.
     */
    private long guideId = 0;
    /**
     * Read in initData and used later in showAliParam, so the intent must be read before the
     * credentials arrive.
     */
    private String vid = "";
    private String title;
    /**
     * Read from the "conver" extra and used as the share thumbnail.
     */
    private String cover;
    /**
     * Created on the first share tap and reused afterwards.
     */
    private ShareDialog shareDialog;

    /**
     * Taken from the loaded guide info and passed to the services section.
     */
    private boolean serviceState = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_details;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    /**
     * 页面加载
     */
    @Override
    public void initData() {

        if (getIntent() != null) {
            // getLongExtra returns 0 when "id" is absent.
            guideId = getIntent().getLongExtra("id", 0);
            vid = getIntent().getStringExtra("vid");
            title = getIntent().getStringExtra("title");
            cover = getIntent().getStringExtra("conver");

        }
        mAliyunVodPlayerView.setOnClickShareListener(this);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置是否开启边播边存功能,设置存储目录
        String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Caching writes under the external storage root; the limits passed are 60*60 = 3600 and
        // 5*60 = 300.
        mAliyunVodPlayerView.setPlayingCache(true, dcimPath + "/test_save_cache", 60 * 60, 5 * 60);
        //设置播放画面显示模式，比如全屏拉伸，按比例拉伸。
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);

        boolean isPlay = true;
        // Only a stored value of 2 turns autoplay off and shows the play button; any other value,
        // including the default 0, autoplays.
        int playState = SpHelper.getInstance().getInt("play_state", 0);
        if (playState == 2) {
            isPlay = false;

        }
        if (!isPlay) {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        } else {
            mIvPlayerBtn.setVisibility(View.GONE);
        }
        mAliyunVodPlayerView.setAutoPlay(isPlay);
        // Credentials load separately from the details; the player gets its source only when
        // showAliParam runs.
        presenter.loadAliParam();
        mIvPlayerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts playback by hand when autoplay was off, and hides the button that
                // triggered it.
                mAliyunVodPlayerView.start();
                mIvPlayerBtn.setVisibility(View.GONE);

            }
        });

        presenter.loadGuideDetails(guideId);
    }

    /**
     * 导游详情回调
     *
     * @param guideDetailsBean
     */
    @Override
    public void showGuideDetails(GuideDetailsBean guideDetailsBean) {

        // Stored before the service section is filled, since setDatas takes this flag.
        serviceState = guideDetailsBean.getGuideInfo().isServiceState();
        //介绍
        mGuideDetailsAuthorIntroduct.setData(guideDetailsBean.getGuideInfo(), title);
        //服务
        if (guideDetailsBean.getGuideServices().size() > 0) {
            mGuideDetailsLocalServece.setVisibility(View.VISIBLE);
            // The service section also gets the guide's photo count, nickname and id, not just the
            // service list.
            mGuideDetailsLocalServece.setDatas(guideDetailsBean.getGuideServices(), guideDetailsBean.getGuideInfo().getPhotos().size(), guideDetailsBean.getGuideInfo().getNickname(), guideDetailsBean.getGuideInfo().getId(), serviceState);
        } else {
            mGuideDetailsLocalServece.setVisibility(View.GONE);
        }
        //评论
        if (guideDetailsBean.getComments().getList().size() > 0) {
            mGuideDetailsComment.setVisibility(View.VISIBLE);
            // The whole comments object goes to the widget, unlike the travel screen, which passes
            // a single comment.
            mGuideDetailsComment.setData(guideDetailsBean.getComments(), guideDetailsBean.getGuideInfo().getId());
        } else {
            mGuideDetailsComment.setVisibility(View.GONE);
        }
        //更多你值得拥有
        if (guideDetailsBean.getMoreGuides().size() > 0) {
            mGuideDetailsMore.setVisibility(View.VISIBLE);
            mGuideDetailsMore.setData(guideDetailsBean.getMoreGuides());
        } else {
            mGuideDetailsMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int type, String message) {
        showToast(message);
    }

    @Override
    public void showAliParam(AliParamBean aliParamBean) {
        AliyunVidSts vidSts = new AliyunVidSts();
        // Concatenating with "" makes the argument a String.
        vidSts.setVid(vid + "");
        vidSts.setAcId(aliParamBean.getAccessKeyId());
        vidSts.setAkSceret(aliParamBean.getAccessKeySecret());
        vidSts.setSecurityToken(aliParamBean.getSecurityToken());
        mAliyunVodPlayerView.setVidSts(vidSts);
    }

    @Override
    public void onClickShareListener() {
        // Lazy creation means the dialog is built only if the user actually shares.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, this);
        }
        shareDialog.show();
    }

    @Override
    public void onPlayState(boolean isPlay) {
        // Keeps the play button in step with the player: hidden while playing, shown otherwise.
        if (isPlay) {
            mIvPlayerBtn.setVisibility(View.GONE);
        } else {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //监听应用状态切换到前台
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }

    //横竖屏切换处理
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is assumed to sit in a RelativeLayout; the cast fails otherwise.
        RelativeLayout.LayoutParams vodVideoParmas = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        //切换横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vodVideoParmas.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mScrollView.setVisibility(View.GONE);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//切换竖屏
            // Portrait restores a fixed 209 dp height, converted to pixels, and shows the scroll
            // view again.
            vodVideoParmas.height = DensityUtil.dp2px(this, 209.0F);
            mScrollView.setVisibility(View.VISIBLE);
        }
        // The params are reapplied in every case; an orientation that is neither landscape nor
        // portrait keeps the old height.
        mAliyunVodPlayerView.setLayoutParams(vodVideoParmas);
    }

    @OnClick({R.id.guide_details_answer})
    void click(View v) {

        switch (v.getId()) {
            case R.id.guide_details_answer:
                // Opens a chat with the guide identified by guideId, which is 0 if the intent gave
                // none.
                MainActivity.openChat(this, guideId);
                break;
        }
    }


    @Override
    public void onShareListener(SHARE_MEDIA share_media) {
        // Shares a fixed web page titled with this guide's title and using the cover image as
        // thumbnail, on the platform chosen in the dialog.
        UMWeb web = new UMWeb("https://api.example/crh-web-guide-com.html");
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, cover));  //缩略图
        new ShareAction(this)

                .setPlatform(share_media).withMedia(web)//传入平台
                .share();
    }
}
