/*
 * Shows the "my reviews" list one page at a time. initData sets up the list and loads page 1. When
 * the adapter's load-more footer appears, loadNextPage raises page and sets loadingMore before
 * requesting that page. showComments appends each returned page. showMessage treats a message
 * during load-more as a failure: it rolls page back and puts the footer into its error view, whose
 * retry calls retryLoadMore.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GameCommentListContract;
import unnamed.GameCommentPresenter3;
import unnamed.GameCommentViewHolder2;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class MyGoodsCommentActivity extends BaseActivity<GameCommentPresenter3> implements GameCommentListContract.View2 {
    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    private BaseRecyclerAdapter<GameCommentBean> commentAdapter;
    /**
     * Last page requested, starting at 1. It moves back only when a later page comes back empty or
     * fails.
     */
    private int page = 1;
    /**
     * True between loadNextPage and its response. It lets showMessage tell a load-more failure
     * from other messages.
     */
    private boolean loadingMore = false;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGoodsCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_game_comment;
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("我的评价");
        mRvComments.setHasFixedSize(true);
        mRvComments.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        commentAdapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GameCommentViewHolder2(parent);
            }
        };
        // The load-more footer calls loadNextPage, which drives every page after the first.
        commentAdapter.setLoadMoreView(R.layout.layout_network_load_more, ()->loadNextPage());
        commentAdapter.setNoMoreView(R.layout.layout_network_no_more);
        commentAdapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onRetry() {
                commentAdapter.retryLoadMore();
            }
        });
        mRvComments.setAdapter(commentAdapter);
        presenter.loadComments(page);
    }

    private void loadNextPage() {
        page++;
        loadingMore = true;
        presenter.loadComments(page);
    }

    @Override
    public void showComments(List<GameCommentBean> list) {
        // Page 1 replaces the list instead of appending to it.
        if(page == 1){
            commentAdapter.clear();
        }

        // An empty later page undoes the increment, so the next load-more asks for that page
        // again; if page 3 comes back empty, page returns to 2.
        if(page > 1 && list.isEmpty()){
            page--;
        }

        commentAdapter.addData(list);

        if(loadingMore){
            loadingMore = false;
        }
    }

    @Override
    public void showMessage(int msgCode, String message) {
        // If page 4 fails, page returns to 3, so a retry requests 4 again.
        if (loadingMore) {
            page--;
            loadingMore = false;
            commentAdapter.loadMoreFailed();
        }

        showToast(message);
    }
}
