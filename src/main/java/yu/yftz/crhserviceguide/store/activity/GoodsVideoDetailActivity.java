/*
 * Shows one store item: a video in the Aliyun VOD player view, price, name, synopsis, HTML content
 * in a WebView, collection state and a comment list. initData reads the item id from the launching
 * intent, sets up the comment list, WebView and player, then asks the presenter for playback
 * credentials, the item detail and a watch-count update. The presenter answers through
 * showAliParam, showGameInfo, showCollected and showMessage. goodsInfo holds the last detail shown
 * and gates the buy, collect and share actions. Lifecycle callbacks are forwarded to the player
 * view, and orientation changes resize it between full screen and a fixed-height strip.
 */
package yu.yftz.crhserviceguide.store.activity;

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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.AppLogger;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.GameCommentViewHolder2;
import unnamed.GameDetailContract2;
import unnamed.GameDetailPresenter2;
import unnamed.LoginChecker;
import unnamed.ShareDialog;
import unnamed.ShopAppLauncher;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;

public class GoodsVideoDetailActivity extends BaseSupportActivity<GameDetailPresenter2>
        implements GameDetailContract2.View2 {
    /**
     * Page name reported to MobclickAgent in onResume and onPause; getSimpleName gives the bare
     * class name without the package.
     */
    private final String tag = GoodsVideoDetailActivity.class.getSimpleName();
    @BindView(R.id.ali_video_player)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.bottom_view)
    View mBottomView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    @BindView(R.id.webView)
    WebView mWbInfo;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_collected)
    TextView mTvCollected;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    /**
     * Item id from the "id" extra. It is passed to every presenter call and to the comments
     * screen.
     */
    private String goodsId;
    /**
     * Null until showGameInfo runs. The buy, collect and share handlers return early while it is
     * null, and showCollected updates its collection flag in place.
     */
    private GameInfoBean goodsInfo;
    private BaseRecyclerAdapter<GameCommentBean> commentAdapter;

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    /**
     * The id selects the item to load. videoId is read back in showAliParam and given to the
     * player once credentials arrive.
     */
    public static void start(Context context, String id, String videoId) {
        Intent intent = new Intent(context, GoodsVideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_video_detail;
    }

    @Override
    public void initData() {
        // Read before the presenter calls below, which all take it.
        goodsId = getIntent().getStringExtra("id");
        mRvComments.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        // Each comment row uses GameCommentViewHolder2. The adapter starts empty and is filled by
        // showGameInfo.
        commentAdapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GameCommentViewHolder2(parent);
            }
        };
        mRvComments.setAdapter(commentAdapter);
        initWebView();
        initVideoPlayer();
        // The handlers for these two responses are independent: showAliParam only feeds the player
        // and showGameInfo only fills the item views.
        presenter.loadAliParam();
        presenter.loadGameDetail(goodsId);
        presenter.updateWatchedCount(goodsId);
    }

    private void initWebView() {
        WebSettings settings = mWbInfo.getSettings();
        // A wide viewport combined with overview mode scales the HTML content to fit the WebView
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The 18dp font size is converted to pixels, so the text scales with screen density; at
        // density 2.0 it is about 36.
        settings.setDefaultFontSize(DensityUtil.dp2px(this, 18.0F));
        settings.setDefaultFixedFontSize(DensityUtil.dp2px(this, 18.0F));
        mWbInfo.setWebChromeClient(new WebChromeClient());
        // Page scripts see the network as offline. The content itself comes in as a string in
        // showGameInfo.
        mWbInfo.setNetworkAvailable(false);
    }

    private void initVideoPlayer() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The cache folder sits under the external storage root. The 60 * 60 * 1 below is 3600
        // seconds, one hour.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String sdCardDir = sdDir + "/test_save_cache";

        // 设置缓存路径
        mAliyunVodPlayerView.setPlayingCache(true, sdCardDir, 60 * 60 * 1/*缓存时间, s */, 300L /*缓存大小，MB*/);

        // 屏幕配置为fit模式
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);

        // 隐藏菜单
        mAliyunVodPlayerView.setMenuVisible(false);

        // 播放设置不为2时自动播放
        boolean autoPlay = SpHelper.getInstance().getInt("play_state", 0) != 2;
        // A missing play_state preference reads as 0, so autoplay is on by default.
        mAliyunVodPlayerView.setAutoPlay(autoPlay);
    }

    @Override
    public void showGameInfo(GameInfoBean gameInfo) {
        // Stored first so the click handlers and showCollected can use the details.
        goodsInfo = gameInfo;

        // The yuan sign is prefixed to the price string that CommonUtils.formatBigDecimal returns.
        mTvPrice.setText("¥" + CommonUtils.formatBigDecimal(gameInfo.getPrice()));
        mTvName.setText(gameInfo.getName());
        mTvDesc.setText(gameInfo.getSynopsis());
        // With a null base URL the content loads as about:blank, so relative links and resources
        // in the HTML do not resolve.
        mWbInfo.loadDataWithBaseURL(null, gameInfo.getContent(), "text/html", "UTF-8", null);
        mTvCommentCount.setText(gameInfo.getCommentNum());
        // The selected state drives the collect button's look, and its text switches between
        // "collected" and "collect".
        mTvCollected.setSelected(gameInfo.isCollection());
        mTvCollected.setText(gameInfo.isCollection()? "已收藏" : "收藏");

        // addData appends to whatever the adapter already holds. An empty list is skipped.
        if (!gameInfo.getCommentList().isEmpty()) {
            commentAdapter.addData(gameInfo.getCommentList());
        }
    }

    @Override
    public void showAliParam(AliParamBean bean) {
        // The video id comes from the intent, and the key pair and token come from the presenter.
        // The player receives all four together through setVidSts.
        String videoId = getIntent().getStringExtra("video_id");
        AliyunVidSts vidSts = new AliyunVidSts();
        // Concatenating with "" turns a missing extra into the text "null" rather than passing
        // null.
        vidSts.setVid("" + videoId);
        vidSts.setAcId(bean.getAccessKeyId());
        vidSts.setAkSceret(bean.getAccessKeySecret());
        vidSts.setSecurityToken(bean.getSecurityToken());
        mAliyunVodPlayerView.setVidSts(vidSts);
    }

    /**
     * One handler serves five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_all_comments, R.id.tv_comment_count, R.id.tv_collected, R.id.btn_buy, R.id.tv_share})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Buy, collect and share need loaded details, so they stop while goodsInfo is
                // null. The comments link only needs goodsId.
                if (goodsInfo == null) return;

                // 打开三方APP
                if (!TextUtils.isEmpty(goodsInfo.getUrl())) {
                    AppLogger.debug(goodsInfo.getUrl());

                    // State 0 or 1 uses ShopAppLauncher.openTaobaoUrl and 2 uses
                    // openJingdongGoods. Any other value does nothing, and an empty URL skips the
                    // whole block.
                    switch (goodsInfo.getState()) {
                        case 0:
                        case 1:
                            ShopAppLauncher.openTaobaoUrl(activity, goodsInfo.getUrl());
                            break;
                        case 2:
                            ShopAppLauncher.openJingdongGoods(activity, goodsInfo.getUrl());
                            break;
                        default:
                            break;
                    }
                }
            break;
            case R.id.tv_all_comments:
            case R.id.tv_comment_count:
                GoodsCommentsActivity.start(activity, goodsId);
            break;
            case R.id.tv_collected:
                if (goodsInfo == null) return;

                // 要先判断是否登录
                if (!LoginChecker.isLogin(activity)) return;

                // The current flag picks the request. showCollected later writes the result back
                // into goodsInfo.
                if(goodsInfo.isCollection()){
                    presenter.cancelCollect(goodsId);
                } else {
                    presenter.collectGame(goodsId, goodsInfo.getName(), goodsInfo.getCoverUrl());
                }
            break;
            case R.id.tv_share:
                if (goodsInfo == null) return;

                // The dialog calls shareGoods with the platform the user picks.
                new ShareDialog(activity, (platform)-> shareGoods(platform)).show();

            break;
            default:
                break;
        }
    }

    private void shareGoods(SHARE_MEDIA platform) {
        // Link, title, description and thumbnail all come from goodsInfo. The thumbnail is only
        // the first comma-separated cover URL, so "a.jpg,b.jpg" gives "a.jpg".
        UMWeb web = new UMWeb(goodsInfo.getUrl());
        web.setTitle(goodsInfo.getName());
        web.setDescription(goodsInfo.getSynopsis());
        web.setThumb(new UMImage(activity, goodsInfo.getCoverUrl().split(",")[0]));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Analytics page timing starts here and ends in onPause, keyed by the class name.
        MobclickAgent.onPageStart(tag);
        if(mAliyunVodPlayerView != null) {
            // Resume, stop and destroy are forwarded to the player view so it follows the screen's
            // lifecycle.
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onStop(){
        super.onStop();
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast requires the player's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        // Landscape gives the player full height and hides the details and the bottom bar.
        // Portrait restores a 201dp strip and shows them again. Any other orientation just
        // reapplies the unchanged params.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rl.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mContentView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }
        //竖屏
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl.height = DensityUtil.dp2px(this, 201.0F);
            mContentView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
        }
        mAliyunVodPlayerView.setLayoutParams(rl);
    }

    @Override
    public void showCollected(boolean collection) {
        // Updating goodsInfo makes the next tap on the collect button send the opposite request.
        goodsInfo.setCollection(collection);

        mTvCollected.setSelected(collection);
        mTvCollected.setText(collection? "已收藏" : "收藏");
        // The toast says "collected" or "cancelled" to match the new state.
        showToast(collection? "收藏成功" : "取消成功");
    }

    @Override
    public void showMessage(int msgCode, String message) {
        // Every presenter message is shown as a toast; msgCode is not used here.
        showToast(message);
    }
}
