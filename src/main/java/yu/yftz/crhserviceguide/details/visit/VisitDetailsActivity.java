/*
 * Shows one visit's detail screen: a video player, the author's avatar and name, a description,
 * counters for shares, likes and collection, and a comment list. initData reads the intent extras,
 * wires the list and the player, then asks the presenter for player credentials and for the
 * details. The presenter answers through the show* callbacks, which fill in views and keep local
 * counters. User taps go through click and the dialog listeners back to the presenter. Counters
 * are changed locally once the presenter answers, not reloaded from the server.
 */
package yu.yftz.crhserviceguide.details.visit;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.ColorDividerDecoration;
import unnamed.CommentAdapter2;
import unnamed.CommentDialog;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ShareDialog;
import unnamed.SpHelper;
import unnamed.ToastUtils;
import unnamed.VisitDetailsContract;
import unnamed.VisitDetailsPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;
import yu.yftz.crhserviceguide.widght.MyScrollView;

/**
 * One object serves as the presenter's view, the listener for the player's share button, the like
 * listener for comment rows, and the listener for the comment and share dialogs, so every callback
 * lands on the shared fields below.
 */
public class VisitDetailsActivity extends BaseActivity<VisitDetailsPresenter> implements AliyunVodPlayerView.OnClickShareListener, CommentAdapter2.OnZanClickListener, VisitDetailsContract.View2, CommentDialog.CommentListener, ShareDialog.ShareListener {
    @BindView(R.id.guide_details_video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.guide_details_video_player_btn)
    ImageView mIvPlayerBtn;
    @BindView(R.id.activity_visit_details_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.visit_details_header)
    CircleImageView mHeader;
    @BindView(R.id.visit_details_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.visit_details_comment_total)
    TextView mTvCommentTotal;
    @BindView(R.id.guide_details_scrollview)
    MyScrollView mNestedScrollView;
    @BindView(R.id.visit_details_share)
    TextView mTvShared;
    @BindView(R.id.visit_details_zan)
    TextView mTvZan;
    @BindView(R.id.visit_details_collect)
    TextView mTvCollect;
    @BindView(R.id.visit_details_name)
    TextView mTvName;
    private CommentAdapter2 commentAdapter;
    private long visitId = 0;
    /**
     * Replaced in initData by the "vid" extra, which may be null or empty; showDetails then takes
     * the id from the server.
     */
    private String videoId = "0";
    private ArrayList<CommentBean> commentList = new ArrayList<>();
    /**
     * Starts at 1 and is advanced by both showComments and showDetails.
     */
    private int pageIndex = 1;
    private CommentDialog commentDialog;
    private ShareDialog shareDialog;
    /**
     * Local copies of the server counts, moved by one per confirmed action so the labels update
     * without a reload.
     */
    private int commentCount = 0, shareCount;
    private boolean collected = false;
    private int praiseCount = 0;
    private long userId;
    private String title, coverUrl;
    /**
     * Flipped on every like tap before the presenter answers, so successive taps alternate between
     * like and unlike, starting with like.
     */
    private boolean zanPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_details;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The "id" extra defaults to 0 and the "state" extra to false, and showDetails later
        // overwrites collected with the server's flag.
        if (getIntent() != null) {
            visitId = getIntent().getLongExtra("id", 0);
            videoId = getIntent().getStringExtra("vid");
            title = getIntent().getStringExtra("title");
            coverUrl = getIntent().getStringExtra("conver");
            collected = getIntent().getBooleanExtra("state", false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 1, ContextCompat.getColor(this, R.color.grey_e5)));
        // The adapter is given the same list object, so later addAll or add calls on commentList
        // show up after a notify call.
        commentAdapter = new CommentAdapter2(this, commentList, this);
        mRecyclerView.setAdapter(commentAdapter);
        mAliyunVodPlayerView.setOnClickShareListener(this);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        String applicationPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String testSaveName = "/test_save_cache";
        // The cache directory is the external storage root plus "/test_save_cache"; 60 * 60
        // evaluates to 3600.
        mAliyunVodPlayerView.setPlayingCache(true, applicationPath + testSaveName, 60 * 60, 300);
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        // A stored play_state of 2 turns autoplay off and shows the manual play button; any other
        // value, including the default 0 when nothing is stored, autoplays with the button hidden.
        boolean b = SpHelper.getInstance().getInt("play_state", 0) != 2;
        if (!b) {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        } else {
            mIvPlayerBtn.setVisibility(View.GONE);
        }

        mAliyunVodPlayerView.setAutoPlay(b);
        // With a vid from the intent, credentials are requested at once; otherwise showDetails
        // requests them after the details supply the vid.
        if (!TextUtils.isEmpty(videoId)) {
            presenter.loadAliParam();
        }
        presenter.loadVisitDetails(visitId);
        mNestedScrollView.setOnScrollViewChanged(new MyScrollView.OnScrollViewChangedListener() {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the activity lifecycle; on destroy it is released before
        // super.onDestroy runs.
        if (null != mAliyunVodPlayerView) mAliyunVodPlayerView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mAliyunVodPlayerView) mAliyunVodPlayerView.onStop();

    }

    @Override
    public void onDestroy() {
        if (null != mAliyunVodPlayerView) mAliyunVodPlayerView.onDestroy();

        super.onDestroy();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void showMessage(int request, String message) {
        showToast(message);
    }

    /**
     * Each page is appended to the list, while the server total replaces commentCount; for
     * example, a total of 12 shows "12条评论".
     */
    @Override
    public void showComments(VisitCommentBean bean) {
        //视频评论
        mTvCommentTotal.setText(bean.getTotal() + "条评论");
        commentCount = bean.getTotal();
        pageIndex++;
        commentList.addAll(bean.getList());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetails(VisitDetailsBean bean) {
        // This is the second half of the path from initData: when the intent gave no vid, the
        // credential request waits until the vid is known.
        if (TextUtils.isEmpty(videoId)) {
            videoId = bean.getVideoid();
            presenter.loadAliParam();
        }
        collected = bean.isCollectioncFlag();
        pageIndex++;
        shareCount = bean.getShareNum();
        mTvShared.setText(shareCount + "");
        praiseCount = bean.getPraiseNum();
        userId = bean.getUserId();
        mTvZan.setText(bean.getPraiseNum() + "");
        mTvCollect.setSelected(bean.isCollectioncFlag());
        ImageLoader.loadImage(this, bean.getUserAvatar(), mHeader);
        mTvIntroduce.setText(bean.getDescription());
        mTvName.setText(bean.getUserName());
    }

    @Override
    public void showAliParam(AliParamBean bean) {
        // Combines the vid with the temporary key id, secret and token from the presenter into the
        // source the player streams from.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(videoId + "");
        vidSts.setAcId(bean.getAccessKeyId());
        vidSts.setAkSceret(bean.getAccessKeySecret());
        vidSts.setSecurityToken(bean.getSecurityToken());
        mAliyunVodPlayerView.setVidSts(vidSts);
    }

    @Override
    public void showCommentAdded(String s) {
        // The new comment is built locally from the logged-in user's session data and put at the
        // top of the list, without fetching comments again.
        ++commentCount;
        mTvCommentTotal.setText(commentCount + "条评论");
        CommentBean bean = new CommentBean();
        bean.setCommentText(s);
        bean.setUserAvatar(AppSession.userInfo.getAvatar());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setUsername(AppSession.userInfo.getNickname());
        bean.setPraiseNum(0);
        commentList.add(0, bean);
        commentAdapter.notifyDataSetChanged();
        ToastUtils.show("评论成功");
    }

    @Override
    public void showCollected() {
        // The click handler has already flipped collected before the request, so this reports the
        // new state; true shows the collected message.
        if (collected) {
            ToastUtils.show("收藏成功");
        } else {
            ToastUtils.show("取消收藏");
        }
        mTvCollect.setSelected(collected);
    }

    @Override
    public void showVideoZan(long zan) {
        // A positive result adds one like; zero or a negative value is treated as a cancel and
        // subtracts one; for example, 5 becomes 6, or 4.
        if (zan > 0) {
            praiseCount++;
            mTvZan.setText(praiseCount + "");
            ToastUtils.show("点赞成功");
        } else {
            ToastUtils.show("取消点赞");
            --praiseCount;
            mTvZan.setText(praiseCount + "");
        }
    }


    @Override
    public void showCommentZan(int zan, int position) {
        // The position must still index commentList. The row's count moves by one, its liked state
        // follows the sign, and only that row is redrawn.
        int orginTotal = commentList.get(position).getPraiseNum();
        if (zan > 0) {
            ToastUtils.show("点赞成功");
            commentList.get(position).setPraiseNum(orginTotal + 1);
        } else {
            ToastUtils.show("取消点赞");
            commentList.get(position).setPraiseNum(orginTotal - 1);
        }
        commentList.get(position).setStateZan(zan > 0);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showShared() {
        ++shareCount;
        mTvShared.setText(shareCount + "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast expects the player's parent to be a RelativeLayout. Landscape gives the player
        // full height and hides the list; portrait restores a height of 209 dp. Any other
        // orientation reapplies the params unchanged.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRecyclerView.setVisibility(View.GONE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lps.height = DensityUtil.dp2px(this, 209);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mAliyunVodPlayerView.setLayoutParams(lps);

    }

    /**
     * Does the same as the share tap in click: the dialog is created once and reused, and the
     * share is counted when the dialog opens, not after a platform confirms.
     */
    @Override
    public void onClickShareListener() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, this);
        }
        shareDialog.show();
        presenter.countShare(visitId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish a share that left the app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPlayState(boolean state) {
        // Shows the overlay play button whenever playback stops and hides it while playing.
        if (state) {
            mIvPlayerBtn.setVisibility(View.GONE);
        } else {
            mIvPlayerBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The collect, comment and like taps first check the stored "loging_tag" flag and open the
     * login screen when it is false; play and share need no login. The header layout id has no
     * case and falls to default.
     */
    @OnClick({R.id.guide_details_video_player_btn, R.id.visit_details_header_layout, R.id.visit_details_share, R.id.visit_details_zan, R.id.visit_details_collect, R.id.visit_details_comment,})
    void click(View view) {
        switch (view.getId()) {
            case R.id.guide_details_video_player_btn:
                mAliyunVodPlayerView.start();
                mIvPlayerBtn.setVisibility(View.GONE);
                break;
            case R.id.visit_details_collect:
                if (!SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                //收藏
                presenter.collect(0, visitId, title, coverUrl);
                // Flipped right after the request rather than in showCollected, so showCollected
                // reads the value this tap produced.
                collected = !collected;
                break;
            case R.id.visit_details_comment:
                if (!SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(this, this);
                }
                commentDialog.show();
                break;
            case R.id.visit_details_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, this);
                }
                shareDialog.show();
                presenter.countShare(visitId);
                break;
            case R.id.visit_details_zan:
                if (!SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                //点赞 1
                //取消点赞 -1
                if (!zanPending) {
                    zanPending = true;
                    presenter.zanVideo(visitId, 1);
                } else {
                    zanPending = false;
                    presenter.zanVideo(visitId, -1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentSubmit(String comment) {
        if (presenter != null) presenter.addComment(visitId, comment);
    }

    @Override
    public void onZanClick(boolean isZan, int position) {
        // A row already liked (isZan true) sends -1 to cancel; otherwise it sends 1; the position
        // is passed through so showCommentZan updates the same row.
        presenter.zanComment(commentList.get(position).getId(), isZan ? -1 : 1, position);
    }

    @Override
    public void onShareListener(SHARE_MEDIA media) {
        // The title serves as both share title and description, and the cover URL from the intent
        // becomes the thumbnail.
        UMWeb md = new UMWeb("https://api.travelguide.example/crh-web-guide-com.html");
        md.setTitle(title);//标题
        md.setDescription(title);//描述
        md.setThumb(new UMImage(this, coverUrl));
        new ShareAction(this).setPlatform(media).withMedia(md).share();
    }
}
