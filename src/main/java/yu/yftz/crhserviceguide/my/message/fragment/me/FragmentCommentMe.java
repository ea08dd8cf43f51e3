/*
 * Shows the replies-to-me list as a paged RecyclerView driven by a presenter. onLazyLoad asks for
 * the first page, which arrives in showComments and replaces the list. Scrolling down near the
 * bottom then requests the next page through createModule, and the result arrives in
 * showMoreComments to be appended. page holds the next page to request, and loading allows one
 * load-more at a time until a result or an error message (showMessage) returns. Tapping a row
 * changes its state locally and then reports it to the presenter.
 */
package yu.yftz.crhserviceguide.my.message.fragment.me;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.ColorDividerDecoration2;
import unnamed.CommentMeAdapter;
import unnamed.CommentMeContract;
import unnamed.CommentMePresenterImpl;
import unnamed.DensityUtil;
import unnamed.LoadMoreHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentMeBean;

/**
 * 回复我的
 */

public class FragmentCommentMe extends BaseFragment<CommentMePresenterImpl> implements CommentMeAdapter.CommentClickListener, CommentMeContract.CommentMeView{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private CommentMeAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    /**
     * Blocks duplicate load-more requests while one is running. It is cleared in
     * showMoreComments and showMessage.
     */
    private boolean loading = false;
    private ArrayList<CommentMeBean.ListBean> comments = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1 and rises after each successful load, so after
     * the first load the first load-more asks for page 2.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void initViews() {
        // Runs dependency injection for this fragment; the presenter calls below rely on it.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(ContextCompat.getColor(getContext(), R.color.grey_e5), 1));
        adapter = new CommentMeAdapter(getContext(), comments, this);
        loadMoreHelper = new LoadMoreHelper(getContext(), mRecyclerView);
        // The load-more helper's footer becomes the adapter's footer, so its loading and no-more
        // states show below the last row.
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        presenter.loadComments();
    }

    @Override
    public void onCommentClick(long id, int state, int position) {
        // The row is updated and redrawn before the presenter call, so the new state shows at
        // once. position must be a valid index in comments.
        comments.get(position).setState(state);
        adapter.notifyItemChanged(position);
        presenter.updateMessageState(id, state);
    }

    @Override
    public void onStateUpdated() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        // Clearing loading here lets the next qualifying scroll retry after a failed load-more.
        loading = false;
        loadMoreHelper.hideLoading();
        showToast(msg);
    }

    @Override
    public void showComments(CommentMeBean bean) {
        page++;
        comments.clear();
        comments.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        // A first page of 10 or more rows may have more behind it, so paging is switched on. Nine
        // or fewer rows means everything is loaded.
        if (bean.getList().size() > 9){
            mRecyclerView.addOnScrollListener(scrollListener);
        }else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMore();
        }
    }

    public void createModule() {
        if (!loading) {
            loading = true;
            presenter.loadMoreComments(page, 10);
        }
    }

    @Override
    public void showMoreComments(CommentMeBean bean) {
        loading = false;
        page++;
        comments.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        // A short page ends paging. For example, pages of 10, 10 and then 4 rows mean the third
        // was the last, so the listener is removed and the footer shows no more.
        if (bean.getList().size() < 10){
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMore();
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //向下滚动
            if (dy > 0) {
                //接近底部时加载更多
                if ((recyclerView.computeVerticalScrollExtent() + recyclerView
                        .computeVerticalScrollOffset()) >= recyclerView
                        .computeVerticalScrollRange() - DensityUtil.dip2px(getActivity(), 254.0F)) {
                    // Reached only when scrolling down with the bottom of the visible area within
                    // 254 dp of the end of the content. For example, with a range of 5000 px, an
                    // extent of 1500 px and 254 dp converted to 508 px, this triggers once the
                    // offset reaches 2992 px.
                    if (loadMoreHelper != null) {
                        loadMoreHelper.showLoading();
                    }
                    // The footer spinner shows on every qualifying scroll event, but createModule
                    // sends a request only when none is running.
                    createModule();
                }
            }
        }
    };
}
