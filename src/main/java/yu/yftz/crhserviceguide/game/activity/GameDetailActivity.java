/*
 * Game detail screen. The game id comes from either a "param" string array or an "id" extra, and
 * the screen shows the cover, icon, rating, description, gallery, a one-comment preview and
 * optional info rows. initData resolves the id, sets up a horizontal gallery adapter and requests
 * the detail. showDetail stores the result in gameInfo and fills the views. The download, comments
 * and share taps all read gameInfo and are ignored until it has arrived. onResume and onPause
 * report page start and end to UMeng analytics under the class's simple name.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.willy.ratingbar.BaseRatingBar;

import java.util.HashMap;
import java.util.Map;

import unnamed.GameGalleryItemHolder;
import unnamed.GameInfoPresenter;
import unnamed.GameInfoContract;
import unnamed.ShareDialog;
import unnamed.DensityUtil;
import unnamed.ShopAppLauncher;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameImageBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;
import yu.yftz.crhserviceguide.widght.GameInfoView;
import yu.yftz.crhserviceguide.widght.TailTextView;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameDetailActivity extends BaseSupportActivity<GameInfoPresenter> implements GameInfoContract.View {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.riv_image)
    RoundedImageView mRivImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_star_num)
    TextView mTvStarNum;
    @BindView(R.id.rating_game)
    BaseRatingBar mGameRating;
    @BindView(R.id.btn_download)
    Button mBtnDownload;
    @BindView(R.id.ttv_desc)
    TailTextView mTtvDesc;
    @BindView(R.id.rv_gallery)
    RecyclerView mRvGallery;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_comment_name)
    TextView mTvCommentName;
    @BindView(R.id.rating_comment)
    BaseRatingBar mCommentRating;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.rl_comment)
    View mCommentView;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.ll_base_info)
    LinearLayout mBaseInfoView;
    @BindView(R.id.no_cover)
    View mNoCoverView;
    private String gameId;

    private BaseRecyclerAdapter<GameImageBean> imageAdapter;
    private GameInfoBean gameInfo;
    /**
     * Page name passed to MobclickAgent in onResume and onPause.
     */
    private final String TAG = GameDetailActivity.class.getSimpleName();

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, GameDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        // When "param" is present, its first element takes priority over the "id" extra.
        String[] params = getIntent().getStringArrayExtra("param");

        if (params == null) {
            gameId = getIntent().getStringExtra("id");

        } else {
            String temp = params[0];
            // Keeps the text after the first '=', so "id=42" gives "42". With no '=', indexOf
            // returns -1 and the whole string is kept.
            gameId = temp.substring(temp.indexOf('=') + 1);
        }

        mRvGallery.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new BaseRecyclerAdapter<GameImageBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameGalleryItemHolder(parent);
            }
        };
        mRvGallery.setAdapter(imageAdapter);
        presenter.loadDetail(gameId);
    }

    @Override
    public void showDetail(GameInfoBean detailBean) {
        // Kept for the click handlers, which do nothing (or toast, for share) while this is still
        // null.
        gameInfo = detailBean;
        // With no cover URL, the image view is removed from layout and the placeholder view is
        // shown instead.
        if (!TextUtils.isEmpty(detailBean.getCoverUrl())) {
            ImageLoader.loadImage(getApplicationContext(), detailBean.getCoverUrl(), mIvCover);
        } else {
            mIvCover.setVisibility(View.GONE);
            mNoCoverView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(getApplicationContext(), detailBean.getIcon(), mRivImage);
        mTvName.setText(detailBean.getName());
        mTvDesc.setText(detailBean.getSynopsis());
        mTvStarNum.setText(detailBean.getGraded() + "分");
        mGameRating.setRating((float) detailBean.getGraded());
        mTtvDesc.setText(detailBean.getContent());
        // getCommentNum returns a String (it is parsed with Integer.parseInt below), so it is set
        // as text rather than as a resource id.
        mTvCommentCount.setText(detailBean.getCommentNum());
        imageAdapter.addAll(detailBean.getImgList());
        // Only the first comment is previewed. An empty list hides the whole preview block.
        if (!detailBean.getCommentList().isEmpty()) {
            GameCommentBean comment = detailBean.getCommentList().get(0);
            ImageLoader.loadImage(getApplicationContext(), comment.getUserAvatar(), (ImageView) mCivAvatar);
            mTvCommentName.setText(comment.getUsername());
            mTvCommentContent.setText(comment.getCommentText());
            mCommentRating.setRating((float) comment.getGraded());
        } else {
            mCommentView.setVisibility(View.GONE);
        }

        // Each info row (developer, size, category, language, requirements) is appended at a
        // height of 45dp, and only when its value is non-empty.
        if (!TextUtils.isEmpty(detailBean.getDevelopers())) {
            GameInfoView infoView = new GameInfoView(this);
            infoView.setContent("开发商", detailBean.getDevelopers());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 45));
            mBaseInfoView.addView(infoView, params);
        }
        if (!TextUtils.isEmpty(detailBean.getSize())) {
            GameInfoView infoView = new GameInfoView(this);
            infoView.setContent("大小", detailBean.getSize());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 45));
            mBaseInfoView.addView(infoView, params);
        }

        if (!TextUtils.isEmpty(detailBean.getSort())) {
            GameInfoView infoView = new GameInfoView(this);
            infoView.setContent("类别", detailBean.getSort());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 45));
            mBaseInfoView.addView(infoView, params);
        }

        if (!TextUtils.isEmpty(detailBean.getLanguage())) {
            GameInfoView infoView = new GameInfoView(this);
            infoView.setContent("语言", detailBean.getLanguage());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 45));
            mBaseInfoView.addView(infoView, params);
        }

        if (!TextUtils.isEmpty(detailBean.getDemand())) {
            GameInfoView infoView = new GameInfoView(this);
            infoView.setContent("系统要求", detailBean.getDemand());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 45));
            mBaseInfoView.addView(infoView, params);
        }

        // The game's URL is passed as the value to check for an installed app. If one is found,
        // the button is disabled.
        if(ShopAppLauncher.isAppInstalled(getApplicationContext(),detailBean.getUrl())){
            mBtnDownload.setText("已安装");
            mBtnDownload.setEnabled(false);
        }

        // This check runs after the installed check, so for a URL containing "http" it sets the
        // label last, while the enabled state stays as set above.
        if(detailBean.getUrl().contains("http")){
            mBtnDownload.setText("立即打开");
        }

        // Records a "game_detail" event tagged with the game's name and id.
        Map<String, String> map = new HashMap<>();
        map.put("game_name", detailBean.getName());
        map.put("game_id", gameId);
        MobclickAgent.onEvent(activity, "game_detail", map);
    }

    @OnClick({R.id.iv_back, R.id.btn_download, R.id.tv_comment_count, R.id.tv_all_comments, R.id.tv_share})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_download:
                if (gameInfo == null) {
                    return;
                }
                // The same "http" test that chose the label picks either the in-app web page or
                // the Tencent market.
                if (gameInfo.getUrl().contains("http")) {
                    WebActivity.start(activity, gameInfo.getUrl());
                } else {
                    ShopAppLauncher.openAppInTencentMarket(activity, gameInfo.getUrl());
                }
                break;
            case R.id.tv_comment_count:
            case R.id.tv_all_comments:
                if (gameInfo == null) {
                    return;
                }
                // The comment count is parsed from text, so a non-numeric value makes
                // Integer.parseInt throw NumberFormatException here.
                GameCommentsActivity.start(activity, gameId, gameInfo.getGraded(), Integer.parseInt(gameInfo.getCommentNum()), gameInfo.getOneStars(),
                        gameInfo.getTwoStars(), gameInfo.getThreeStars(), gameInfo.getFourStars(), gameInfo.getFiveStars());
                break;
            case R.id.tv_share:
                // Sharing needs both a loaded detail and a non-empty share URL. Without them, only
                // the toast appears.
                if(gameInfo == null||TextUtils.isEmpty(gameInfo.getShareUrl())){
                    ToastUtils.showToast("分享地址失踪了~");
                    return;
                }
                // The dialog hands the chosen platform to share2.
                new ShareDialog(activity, media -> share2(media)).show();
                break;
        }
    }

    private void share2(SHARE_MEDIA media) {
        // The share card uses the share URL, with the game's name as title, its synopsis as
        // description and its icon as thumbnail.
        UMWeb web = new UMWeb(gameInfo.getShareUrl());
        web.setTitle(gameInfo.getName());
        web.setDescription(gameInfo.getSynopsis());
        web.setThumb(new UMImage(activity, gameInfo.getIcon()));
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    @Override
    public void showMessage(int typeId, String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics counts the time this screen is in the
        // foreground.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
