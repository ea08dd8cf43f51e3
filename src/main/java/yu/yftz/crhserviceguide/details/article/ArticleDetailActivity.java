/*
 * Shows one article's details and its comments, with actions to share, collect, open a link and
 * open the full comment list. initData sends three presenter requests (details, watched mark and
 * comments), and the results come back through showDetails, showComments, showPraiseResult,
 * showCollectState and showMessage. detail stays null until showDetails runs, and the share and
 * collect actions check for that first. Umeng page statistics are started in onResume and ended in
 * onPause under the class's simple name.
 */
package yu.yftz.crhserviceguide.details.article;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentAdapter;
import unnamed.ColorDividerDecoration;
import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.LoginChecker;
import unnamed.RaindersDetailsContract;
import unnamed.RaindersDetailsPresenter;
import unnamed.ShareDialog;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

public class ArticleDetailActivity extends BaseSupportActivity<RaindersDetailsPresenter>
        implements RaindersDetailsContract.View2 {

    @BindView(R.id.tv_back) TextView mTvBack;
    @BindView(R.id.iv_cover) ImageView mIvCover;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_browse_num) TextView mTvBrowseNum;
    @BindView(R.id.tv_comment_num) TextView mTvCommentNum;
    @BindView(R.id.tv_province) TextView mTvProvince;
    @BindView(R.id.tv_city) TextView mTvCity;
    @BindView(R.id.rv_comments) RecyclerView mRvComments;
    @BindView(R.id.webView) WebView mWbInfo;
    @BindView(R.id.tv_comment_count) TextView mTvCommentCount;
    @BindView(R.id.tv_collected) TextView mTvCollected;
    @BindView(R.id.btn_buy) Button mBtnBuy;

    /**
     * This is used as the page name for the Umeng page start and end events.
     */
    private final String tag = ArticleDetailActivity.class.getSimpleName();
    private CommentAdapter commentAdapter;
    /**
     * This list is passed to CommentAdapter and refilled in place by showComments, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommentBean> comments = new ArrayList<>();
    private RaindersDetailsBean detail;
    private String articleId;

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    public static void launch(Context activity, String id) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData() {
        articleId = getIntent().getStringExtra("id");
        mRvComments.addItemDecoration(new ColorDividerDecoration(this, 1, 0, 0.5f,
                ContextCompat.getColor(this, R.color.col_ececec)));
        // The layout manager reports that it cannot scroll vertically, so the comment list does
        // not scroll by itself.
        mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The listener requests the opposite of the current like state for the comment at that
        // position in comments.
        commentAdapter = new CommentAdapter(this, comments,
                new CommentAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(boolean isZan, int position) {
                //处于未点赞时，点击按钮应该去点赞，调接口点赞
                presenter.praise(comments.get(position).getId(), !isZan, position);
            }
        });
        mRvComments.setAdapter(commentAdapter);
        // The three requests are sent one after another, and each result arrives through its own
        // callback.
        presenter.loadDetails(articleId);
        presenter.markWatched(articleId);
        presenter.loadComments(articleId);
    }

    @Override
    public void showDetails(RaindersDetailsBean detail) {
        this.detail = detail;
        // The cover field can hold several comma-separated URLs, and only the first is shown. For
        // example, "a.jpg,b.jpg" shows "a.jpg". Sharing also uses the first; collect still passes the whole string.
        if (detail.getCoverUrl().contains(",")) {
            ImageLoader.loadImage(activity, detail.getCoverUrl().split(",")[0], mIvCover);
        }
        else {
            ImageLoader.loadImage(getApplicationContext(), detail.getCoverUrl(), mIvCover);
        }
        mTvTitle.setText(detail.getTitle());
        mTvProvince.setText(detail.getProvince());
        mTvCity.setText(detail.getCity());
        mTvBrowseNum.setText(CommonUtils.formatCount(detail.getLookNumber()));
        String html = detail.getContent();
        // The article content is HTML, loaded as UTF-8 data with no base URL.
        mWbInfo.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        mTvCollected.setSelected(detail.isCollection());
        mTvCollected.setText(detail.isCollection() ? "已收藏" : "收藏");
        // The buy button is shown only when a link URL exists; nothing here hides it again.
        if (!TextUtils.isEmpty(detail.getLinkUrl())) {
            mBtnBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComments(List<CommentBean> commentList, int countNum) {
        comments.clear();
        comments.addAll(commentList);
        commentAdapter.notifyDataSetChanged();
        // The same total is shown in both comment-count views.
        mTvCommentCount.setText(CommonUtils.formatCount(countNum));
        mTvCommentNum.setText(CommonUtils.formatCount(countNum));
    }

    @Override
    public void showPraiseResult(boolean isZan, int position) {
        // This works like the comments screen: a count of 5 becomes 6 on a like or 4 on an unlike,
        // and then only that row is redrawn.
        int p = comments.get(position).getPraiseNum();
        if (isZan) {
            ToastUtils.show("点赞成功");
            comments.get(position).setPraiseNum(++p);
        }
        else {
            ToastUtils.show("取消点赞");
            comments.get(position).setPraiseNum(--p);
        }
        comments.get(position).setStateZan(isZan);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showCollectState(boolean collected) {
        // Storing the state in detail lets the next collect tap choose between cancelCollect and
        // collect.
        detail.setCollection(collected);
        mTvCollected.setSelected(collected);
        mTvCollected.setText(collected ? "已收藏" : "收藏");
        showToast(collected ? "收藏成功" : "取消成功");
    }

    @OnClick({R.id.tv_back, R.id.tv_share, R.id.tv_all_comments, R.id.tv_comment_count,
              R.id.tv_collected, R.id.btn_buy}) void  onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                // Sharing needs the details loaded and a non-empty share URL; otherwise a toast is
                // shown.
                if (detail == null || TextUtils.isEmpty(detail.getShareUrl())) {
                    showToast("分享地址失踪了~");
                    return;
                }
                // The dialog calls shareArticle with the platform the user picks.
                ShareDialog shareDialog = new ShareDialog(activity, this::shareArticle);
                shareDialog.show();
                break;
            case R.id.tv_all_comments:
            // Both views open the full comment list for the same article id.
            case R.id.tv_comment_count:
                ArticleCommentsActivity.launch(activity, articleId);
                break;
            case R.id.tv_collected:
                // Collecting needs a login according to LoginChecker and loaded details. The type
                // 2 is sent along with the id, the title and the whole cover string.
                if (LoginChecker.isLoggedIn(activity) && detail != null) {
                    if (detail.isCollection()) {
                        presenter.cancelCollect(articleId);
                    } else {
                        presenter.collect(2, articleId, detail.getTitle(), detail.getCoverUrl());
                    }
                }
                break;
            case R.id.btn_buy:
                WebActivity.start(activity, detail.getLinkUrl());
                break;
        }
    }

    private void shareArticle(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(detail.getShareUrl());
        web.setTitle(detail.getTitle());
        web.setDescription(detail.getSummary());
        // Splitting a string that has no comma returns the whole string, so "a.jpg" and
        // "a.jpg,b.jpg" both give "a.jpg" as the thumbnail.
        web.setThumb(new UMImage(activity, detail.getCoverUrl().split(",")[0]));
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here is paired with the onPageEnd in onPause under the same tag.
        MobclickAgent.onPageStart(tag); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

}
