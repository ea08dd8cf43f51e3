/*
 * Shows one product's detail page: cover, price, name, subtitle, an HTML description in a WebView,
 * a comment preview and a collect toggle, with buttons to buy, share and open all comments.
 * initData reads the id extra, sets up the comment list and WebView, then asks the presenter for
 * the detail and to update a watched count. The presenter answers through showGameInfo, which
 * stores the bean in goodsInfo; the collect, buy and share clicks return early while it is still
 * null. showCollected writes the collect result back into goodsInfo, so the next tap takes the
 * opposite action.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import unnamed.GameInfoContract2;
import unnamed.GoodsDetailPresenter;
import unnamed.ImageLoader;
import unnamed.LoginChecker;
import unnamed.ShareDialog;
import unnamed.ShopAppLauncher;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;

public class GoodsDetailActivity extends BaseSupportActivity<GoodsDetailPresenter> implements GameInfoContract2.View2 {

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_back)
    View mBackView;
    // 顶部的图片
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.no_cover)
    View mNoCoverView;
    // 价格(单位:元)
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    // 宝贝名称
    @BindView(R.id.tv_name)
    TextView mTvName;
    // 宝贝描述(副标题)
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    // 评论显示
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    // 宝贝详情
    @BindView(R.id.webView)
    WebView mWbInfo;
    // 评论数
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    // 收藏
    @BindView(R.id.tv_collected)
    TextView mTvCollected;
    // 立即购买
    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    /**
     * Read from the id extra; used for every presenter call and passed on to the comments screen.
     */
    private String goodsId;
    /**
     * Null until showGameInfo runs.
     */
    private GameInfoBean goodsInfo;
    private BaseRecyclerAdapter<GameCommentBean> commentAdapter;
    /**
     * Page name passed to MobclickAgent on resume and on pause.
     */
    private final String TAG = GoodsDetailActivity.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("id");
        mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameCommentViewHolder2(parent);
            }
        };
        mRvComments.setAdapter(commentAdapter);
        initWebView();
        presenter.loadGoodsDetail(goodsId);
        presenter.updateWatchedCount(goodsId);
        // Scroll distance, 200dp converted to pixels, beyond which the back bar turns opaque; e.g.
        // at a density of 3 it is 600 pixels.
        int threshold = DensityUtil.dip2px(getApplicationContext(), 200.0F);
        // The cast picks NestedScrollView's listener interface as the target type of the lambda.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> updateBackView(threshold, view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void updateBackView(int threshold, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At or below the threshold the back bar is transparent so the cover shows through;
        // scrolling past it switches the bar to white.
        if (scrollY > threshold) {
            mBackView.setBackgroundResource(R.color.white);
        } else {
            mBackView.setBackgroundResource(R.color.transparent);
        }
    }

    private void initWebView() {
        WebSettings settings = mWbInfo.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both sizes are converted from dp to pixels before they are handed to WebSettings.
        settings.setDefaultFontSize(DensityUtil.dip2px(this, 18.0F));
        settings.setDefaultFixedFontSize(DensityUtil.dip2px(this, 18.0F));

        mWbInfo.setWebChromeClient(new WebChromeClient());
        // Sets the page's navigator.onLine to false; the description is rendered from a string,
        // not fetched.
        mWbInfo.setNetworkAvailable(false);
    }

    @Override
    public void showGameInfo(GameInfoBean info) {
        goodsInfo = info;
        // 封面显示
        if (!TextUtils.isEmpty(info.getCoverUrl())) {
            String url;
            // The cover field can hold several URLs separated by commas; only the first is shown,
            // e.g. "a.jpg,b.jpg" loads a.jpg.
            if (info.getCoverUrl().contains(",")) {
                url = info.getCoverUrl().split(",")[0];
            } else {
                url = info.getCoverUrl();
            }
            ImageLoader.loadImage(getApplicationContext(), url, mIvCover);
        } else {
            mIvCover.setVisibility(View.GONE);
            mNoCoverView.setVisibility(View.VISIBLE);
        }
        mTvPrice.setText("¥" + CommonUtils.formatBigDecimal(info.getPrice()));
        mTvName.setText(info.getName());
        mTvDesc.setText(info.getSynopsis());
        // With a null base URL the HTML is rendered straight from the content string.
        mWbInfo.loadDataWithBaseURL(null, info.getContent(), "text/html", "UTF-8", null);
        mTvCommentCount.setText(info.getCommentNum());
        mTvCollected.setSelected(info.isCollection());
        mTvCollected.setText(info.isCollection() ? "已收藏" : "收藏");
        // Comments are appended to the adapter, not replaced; isEmpty is called on
        // getCommentList(), so it must not be null.
        if (!info.getCommentList().isEmpty()) {
            commentAdapter.addAll(info.getCommentList());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all_comments, R.id.tv_comment_count, R.id.tv_collected, R.id.btn_buy, R.id.tv_share})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_comments:
            case R.id.tv_comment_count:
                GoodsCommentsActivity.start(activity, goodsId);
                break;
            case R.id.tv_collected:
                if (goodsInfo == null) return;
                // Nothing is sent when checkLogin returns false.
                if (LoginChecker.checkLogin(activity)) {
                    // The stored flag decides the direction: a collected item is uncollected, any
                    // other is collected with its name and cover URL.
                    if (goodsInfo.isCollection()) {
                        presenter.cancelCollect(goodsId);
                    } else {
                        presenter.collectGoods(goodsId, goodsInfo.getName(), goodsInfo.getCoverUrl());
                    }
                }
                break;
            case R.id.btn_buy:
                if (goodsInfo == null) return;
                // With an empty URL the buy tap does nothing.
                if (!TextUtils.isEmpty(goodsInfo.getUrl())) {
                    AppLogger.debug(goodsInfo.getUrl());

                    // States 0 and 1 go to the first ShopAppLauncher method, state 2 to the
                    // second, and any other state does nothing.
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
            case R.id.tv_share:
                // Sharing needs both loaded data and a share URL; without them a toast is shown
                // and no dialog opens.
                if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getShareUrl())) {
                    ToastUtils.show("分享地址失踪了~");
                    return;
                }
                // The dialog hands the chosen platform to share4.
                new ShareDialog(activity, this::share4).show();
                break;
            default:

                break;
        }
    }

    private void share4(SHARE_MEDIA media) {
        UMWeb umWeb = new UMWeb(goodsInfo.getShareUrl());
        umWeb.setTitle(goodsInfo.getName());
        umWeb.setDescription(goodsInfo.getSynopsis());
        // Thumbnail uses the first comma-separated cover URL, like the cover in showGameInfo; a
        // value with no comma splits into itself.
        umWeb.setThumb(new UMImage(activity, goodsInfo.getCoverUrl().split(",")[0]));
        new ShareAction(activity).setPlatform(media).withMedia(umWeb).share();
    }

    @Override
    public void showCollected(boolean success) {
        // The argument is taken as the new collected state, true after collecting and false after
        // cancelling, so the stored flag, the selected state and the label change together.
        goodsInfo.setCollection(success);
        mTvCollected.setSelected(success);
        mTvCollected.setText(success ? "已收藏" : "收藏");
        showToast(success ? "收藏成功" : "取消成功");
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so each visible period is timed.
        MobclickAgent.onPageEnd(TAG);
    }

}
