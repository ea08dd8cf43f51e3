/*
 * Shows the comments for one article as a paged list and lets the user post comments and like
 * them. initData sets up the list and asks the presenter for page 1. The adapter's load-more view
 * calls loadNextPage, and results come back through showComments, showMessage, showCommentPosted
 * and showPraiseResult. pageNum and loadingMore are shared between each request and its callback,
 * so each callback reads pageNum as the page that was just requested. Posting needs a login flag
 * stored in SpHelper; without it the login screen opens instead.
 */
package yu.yftz.crhserviceguide.details.article;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.CommentAdapter;
import unnamed.CommentContract;
import unnamed.CommentPresenter;
import unnamed.CommentViewHolder;
import unnamed.ColorDividerDecoration;
import unnamed.CommonUtils;
import unnamed.SpHelper;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class ArticleCommentsActivity extends BaseSupportActivity<CommentPresenter>
                                    implements CommentContract.View2{

    @BindView(R.id.actionbar_layout) ActionbarLayout mActionbarLayout;
    @BindView(R.id.rv_comments) RecyclerView mRvComments;
    @BindView(R.id.et_content) EditText mEtContent;

    private BaseRecyclerAdapter<CommentBean> adapter;
    private String articleId;
    /**
     * The 1-based page last requested. It goes back to 1 on a refresh or after posting, and it
     * steps back one when a load-more page fails or comes back empty.
     */
    private int pageNum = 1;
    /**
     * True only between loadNextPage and the next showComments or showMessage, so that showMessage
     * can tell a failed load-more page from any other failure.
     */
    private boolean loadingMore = false;
    // Set elsewhere to reload the first page when this screen is shown again
    public static boolean needRefresh;

    @Override
    public void initViews() {
        // The injection fills presenter, which initData and the click handlers use.
        buildComponent().inject(this);
    }

    public static void launch(Context activity, String id) {
        // initData reads the article id back from the "id" extra.
        Intent intent = new Intent(activity, ArticleCommentsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_goods_comments;
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("文章评论");
        articleId = getIntent().getStringExtra("id");
        mRvComments.setHasFixedSize(true);
        mRvComments.addItemDecoration(new ColorDividerDecoration(this, 1, 0, 0.5f,
                ContextCompat.getColor(this, R.color.col_ececec)));
        mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Each row is a CommentViewHolder carrying praiseListener, so a like tap reaches the
        // presenter with the row position.
        adapter = new BaseRecyclerAdapter<CommentBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new CommentViewHolder(parent, praiseListener);
            }
        };
        // Reaching the load-more footer runs loadNextPage, which fetches the page after pageNum.
        adapter.setLoadMoreView(R.layout.layout_network_load_more, () -> loadNextPage());
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                // Retry is handed back to the adapter, and cancel does nothing.
                adapter.retry();
            }

            @Override
            public void onCancel() {
            }
        });
        mRvComments.setAdapter(adapter);
        presenter.loadComments(pageNum, articleId);
    }

    private void loadNextPage(){
        // The page is bumped before the request so that the callbacks see the requested page. For
        // example, after page 2 has loaded this asks for 3, and if it fails showMessage turns
        // pageNum back to 2.
        pageNum++;
        loadingMore = true;
        presenter.loadComments(pageNum, articleId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefresh) {
            // The flag is reset before reloading, so later restarts reload only if it is set
            // again.
            needRefresh = false;
            pageNum = 1;
            presenter.loadComments(pageNum, articleId);
        }
    }

    @Override
    public void showComments(List<CommentBean> commentBeans) {
        // Page 1 replaces the list and later pages append to it. When a later page is empty,
        // pageNum steps back so the next load-more asks for the same page again: a request for
        // page 3 that returns nothing leaves pageNum at 2.
        if (pageNum == 1) {
            adapter.clear();
        }
        if (pageNum > 1 && commentBeans.isEmpty()) {
            pageNum--;
        }
        adapter.addAll(commentBeans);

        if (loadingMore) {
            loadingMore = false;
        }
    }

    @OnClick(R.id.tv_send) void comment() {
        // Login is read from the "loging_tag" boolean, which counts as false when absent. A
        // whitespace-only text is trimmed to empty and rejected with a toast, and nothing is sent.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            CommonUtils.hideKeyboard(this);
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("评论内容不能为空");
                return;
            }
            presenter.addComment(articleId, content);
        }
        else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showCommentPosted() {
        // The box is cleared once the comment is posted, so a failed request keeps the text.
        mEtContent.setText("");
        // Reloading page 1 makes showComments clear the list, so the new comment appears in the
        // fresh first page.
        pageNum = 1;
        presenter.loadComments(pageNum, articleId);
    }

    /**
     * Sends the opposite of the row's current state: an unliked row asks to like and a liked row
     * asks to unlike. showPraiseResult later uses the position to update the same row.
     */
    private CommentAdapter.OnZanClickListener praiseListener = new CommentAdapter.OnZanClickListener() {
        @Override
        public void onZanClick(boolean isZan, int position) {
            //处于未点赞时，点击按钮应该去点赞，调接口点赞
            presenter.praise(adapter.getItem(position).getId(), !isZan, position);
        }
    };

    @Override
    public void showPraiseResult(boolean isZan, int position) {
        // The count is adjusted locally instead of reloading, so 5 becomes 6 on a like or 4 on an
        // unlike. Then the new state is stored and only that row is redrawn.
        int p = adapter.getItem(position).getPraiseNum();
        if (isZan) {
            showToast("点赞成功");
            adapter.getItem(position).setPraiseNum(++p);
        }
        else {
            showToast("取消点赞");
            adapter.getItem(position).setPraiseNum(--p);
        }
        adapter.getItem(position).setStateZan(isZan);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(int code, String message) {
        // A failed load-more undoes the page bump and tells the adapter the load failed. Any other
        // failure only shows the message.
        if (loadingMore) {
            pageNum--;
            loadingMore = false;
            adapter.loadMoreFailed();
        }
        showToast(message);
    }
}
