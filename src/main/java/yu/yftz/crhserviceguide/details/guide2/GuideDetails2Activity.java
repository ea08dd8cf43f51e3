/*
 * Shows one guide video screen: an Aliyun VOD player, an HTML description in a WebView, a
 * horizontal list of related products, a comment summary and a comment box. initData reads id,
 * vid, title and cover from the launching intent, sets up the player and views, then asks the
 * presenter for playback credentials, details and comments. The view callbacks showAliParam,
 * showDetails and showComment then fill the player source and the page. videoId is the key for
 * every presenter call, while vid only names the video handed to the player. The play-button
 * overlay tracks playback state, and landscape orientation hides everything but the player.
 */
package yu.yftz.crhserviceguide.details.guide2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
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

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DensityUtil;
import unnamed.FreelyTravelViewHolder;
import unnamed.GuideDetails2Presenter;
import unnamed.GuideDetailsContract2;
import unnamed.LoginChecker;
import unnamed.ShareDialog;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.details.guide2.widget.GuideDetailsIntroduce;

public class GuideDetails2Activity extends BaseActivity<GuideDetails2Presenter> implements AliyunVodPlayerView.OnClickShareListener, GuideDetailsContract2.GuideDetailsView, ShareDialog.ShareListener{

    @BindView(R.id.guide_details_video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.guide_details_video_player_btn)
    ImageView mIvPlayerBtn;
    @BindView(R.id.guide_details_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.guide_details_introduce)
    GuideDetailsIntroduce mGuideDetailsIntroduce;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.guide_details_comment)
    GuideDetailsComment mGuideDetailsComment;
    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.comment_view)
    View mCommentView;


    /**
     * Stays 0 when the intent has no "id" extra, and that 0 is then sent to loadDetails,
     * loadComment, notifyVideoSet and commitComment.
     */
    private long videoId = 0;
    private String vid = "";

    private BaseRecyclerAdapter<FreelyTravelDetailsBean> adapter;

    private ShareDialog shareDialog;

    /**
     * Decided once in initData; it sets the player's auto-play flag and the starting visibility of
     * the play button.
     */
    private boolean autoPlay = true;

    private String title;
    private String cover;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    /**
     * Every extra read in initData is written here, so launching through this method fills all
     * four fields.
     */
    public static void start(Context context, long id, String title, String vid, String cover) {
        Intent intent = new Intent(context, GuideDetails2Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        intent.putExtra("vid", vid);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_details2;
    }

    @Override
    public void initData() {

        if (getIntent() != null) {
            videoId = getIntent().getLongExtra("id", 0);
            vid = getIntent().getStringExtra("vid");
            title = getIntent().getStringExtra("title");
            cover = getIntent().getStringExtra("cover");
        }

        //点击分享按钮的监听
        mAliyunVodPlayerView.setOnClickShareListener(this);

        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // 开启边下边播功能
        String msvDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // 设置有多大的空间来做缓存
        long maxBufferDuration = 300L;
        // 设置需要缓存的视频时长
        int preloadDuration = 3600;
        mAliyunVodPlayerView.setPlayingCache(true, msvDir, preloadDuration, maxBufferDuration);
        // 设置画面的缩放模式
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // 设置播放的主题
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        //play_state 为 2 时不自动播放，显示播放按钮
        autoPlay = SpHelper.getInstance().getInt("play_state", 0) != 2;
        if (!autoPlay) {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        } else {
            mIvPlayerBtn.setVisibility(View.GONE);
        }
        mAliyunVodPlayerView.setAutoPlay(autoPlay);

        // vid must already be read from the intent here, because showAliParam uses it to build the
        // player source.
        presenter.loadAliParam();

        // Starts playback by hand when auto-play is off; onPlayState also toggles this button
        // after that.
        mIvPlayerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAliyunVodPlayerView.start();
                mIvPlayerBtn.setVisibility(View.GONE);
            }
        });
        mRvService.setHasFixedSize(true);
        mRvService.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));

        initWebView();

        // Product cards are created by FreelyTravelViewHolder; items arrive later through
        // showDetails.
        adapter = new BaseRecyclerAdapter<FreelyTravelDetailsBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup group, int viewType) {
                return new FreelyTravelViewHolder(group);
            }
        };
        // A tap maps the adapter position back to its bean, so the list must not be reordered
        // between binding and the click.
        adapter.setOnItemClickListener(position -> openDetail(position));
        mRvService.setAdapter(adapter);

        presenter.loadDetails(videoId);
        presenter.loadComment(videoId);

    }

    private void openDetail(int position) {
        // Opens the product screen with the tapped item's own id, not this video's id.
        startActivity(new Intent(activity, FreelyTravelDetailsActivity.class).putExtra("id", adapter.getItem(position).getId()));
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(DensityUtil.dp2px(this, 15.0F));
        settings.setDefaultFixedFontSize(DensityUtil.dp2px(this, 15.0F));
        mWebView.setWebChromeClient(new WebChromeClient());
        // Sets the page's JavaScript online state to false.
        mWebView.setNetworkAvailable(false);
    }

    @Override
    public void showDetails(VisitDetailsBean bean) {
        mGuideDetailsIntroduce.setData(bean, title);

        // A null base URL means the HTML from the bean is rendered without a page origin; the text
        // is assumed to be UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, bean.getVideoContent(), "text/html", "UTF-8", null);

        // addAll appends, so each call to showDetails adds the related products again without
        // clearing earlier ones.
        adapter.addAll(bean.getrProductExLists());

    }

    @Override
    public void showComment(CommentBean bean) {
        // A null bean hides the whole comment widget instead of showing an empty one.
        if (bean != null) {
            mGuideDetailsComment.setVisibility(View.VISIBLE);
            mGuideDetailsComment.setData(bean, videoId);
        } else {
            mGuideDetailsComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAliParam(AliParamBean bean) {
        AliyunVidSts vidSts = new AliyunVidSts();
        // String concatenation always yields a String, so a null vid is passed as the text "null".
        vidSts.setVid(vid + "");
        vidSts.setAcId(bean.getAccessKeyId());
        vidSts.setAkSceret(bean.getAccessKeySecret());
        vidSts.setSecurityToken(bean.getSecurityToken());
        mAliyunVodPlayerView.setVidSts(vidSts);
        // Reported only after setVidSts, so the presenter is told once the player has its source.
        presenter.notifyVideoSet(videoId);
    }


    @OnClick(R.id.tv_send)
    void commitComment() {
        // When checkLogin returns false, nothing is read or sent.
        if (LoginChecker.checkLogin(activity)) {
            // Trimming makes input of only spaces count as empty and be rejected by the check
            // below.
            String comment = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                showToast("请输入评论内容");
                return;
            }
            presenter.commitComment(videoId, comment);
        }
    }


    @Override
    public void onCommentSuccess() {
        // The field is cleared only on success, so a failed request keeps the text.
        mEtContent.setText("");
        showToast("评论成功");
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks skip the player calls when the view field is not bound.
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

    /**
     * 分享按钮事件
     */
    @Override
    public void onClickShareListener() {
        // Built on the first tap and reused after; this activity is both its context and its
        // ShareListener, so the choice returns through onShareListener.
        if (shareDialog == null)
            shareDialog = new ShareDialog(this, this);
        shareDialog.show();
    }

    @Override
    public void onPlayState(boolean isPlay) {
        // Hides the overlay while playing and shows it whenever the player reports it is not
        // playing, whatever autoPlay was.
        if (isPlay) {
            mIvPlayerBtn.setVisibility(View.GONE);
        } else {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否为全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast assumes the player's parent is a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        // Orientation is read from the current resources; any value other than landscape or
        // portrait leaves the sizes and visibility as they were, but the params are still
        // reapplied.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setVisibility(View.GONE);
            mCommentView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 209 dp is the player's portrait height, converted to pixels for this screen.
            layoutParams.height = DensityUtil.dp2px(this, 209.0F);
            mScrollView.setVisibility(View.VISIBLE);
            mCommentView.setVisibility(View.VISIBLE);
        }
        mAliyunVodPlayerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onShareListener(SHARE_MEDIA share_media) {
        // Every share points at the same fixed web page; only the title and the cover thumbnail
        // come from this video's intent extras.
        UMWeb web = new UMWeb("https://api.share.example/crh-web-guide-com.html");
        web.setTitle(title);
        web.setThumb(new UMImage(this, cover));
        new ShareAction(this).setPlatform(share_media).withMedia(web).share();
    }

}
