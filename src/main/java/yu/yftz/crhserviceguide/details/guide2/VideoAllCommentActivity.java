/*
 * Lists all comments for one video with paged loading. initData reads the video id and requests
 * page 1; the adapter's load-more callback bumps page and requests the next one. showCommentList
 * and showMessage then repair page and loadingMore so that a failed or empty page is asked for
 * again on the next load-more. For example, if page 3 fails, page returns to 2, load-more pauses
 * until the error view is tapped, and the next load-more asks for page 3 again.
 */
package yu.yftz.crhserviceguide.details.guide2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommentListContract;
import unnamed.CommentViewHolder2;
import unnamed.ToastUtils;
import unnamed.VideoAllCommentPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.CommentBean;

public class VideoAllCommentActivity extends RxBlackActionbarActivity<VideoAllCommentPresenter> implements CommentListContract.CommentListView {

    @BindView(R.id.activity_all_comment_list)
    RecyclerView mRecyclerView;

    private BaseRecyclerAdapter<CommentBean> adapter;

    /**
     * Read only from the "id" extra and sent with every page request.
     */
    private long videoId;

    /**
     * The page last asked for; it starts at 1 and moves back by one when a later page fails or
     * comes back empty.
     */
    private int page = 1;

    /**
     * True only while a load-more request is pending, so showMessage knows whether an error
     * belongs to paging.
     */
    private boolean loadingMore = false;


    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, VideoAllCommentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commet_list;
    }

    @Override
    public void initData() {
        // getExtras must be non-null, as it is for intents built by start; a missing "id" key
        // reads as 0.
        videoId = getIntent().getExtras().getLong("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter<CommentBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup group, int viewType) {
                return new CommentViewHolder2(group);
            }
        };

        //没有更多
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        //加载更多
        adapter.setLoadMoreView(R.layout.layout_network_load_more, new BaseRecyclerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Incremented before the request, so page already names the page in flight when
                // its result or error arrives.
                page++;
                presenter.loadComments(videoId, page);
            }

            @Override
            public void onLoadMoreClick() {

            }
        });

        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Lets load-more fire again after a failure paused it.
                adapter.resumeLoadMore();
            }
        });

        mRecyclerView.setAdapter(adapter);

        presenter.loadComments(videoId, page);

    }

    @Override
    public void showCommentList(List<CommentBean> list) {
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1) adapter.clear();
        // An empty later page steps back; for example, an empty page 4 sets page to 3, so the next
        // load-more asks for 4 again.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        adapter.addAll(list);
        if (loadingMore) loadingMore = false;
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void showMessage(int code, String message) {
        // Only a failed load-more rolls the page back; a failure of the first load leaves page at
        // 1.
        if (loadingMore) {
            page--;
            loadingMore = false;
            // Paused so load-more does not keep firing; the error view's click resumes it.
            adapter.pauseLoadMore();
        }
        showToast(message);
    }

    @Override
    public String getTitleText() {
        return "所有评论";
    }
}
