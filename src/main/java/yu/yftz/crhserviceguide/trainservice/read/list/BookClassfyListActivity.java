/*
 * Shows a three-column grid of books for either a tag or the hot list, loading them 20 at a time.
 * initData reads the intent extras, sets up the grid, adapter and footer, then asks the presenter
 * for page 1. The presenter answers through showTagBooks, which replaces the list, and
 * showMoreTagBooks, which appends to it. The scroll listener is attached only after a full first
 * page arrives, and near the bottom it calls loadNextPage. The loading flag allows one request at
 * a time, and page advances with each result.
 */
package yu.yftz.crhserviceguide.trainservice.read.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.LoadMoreHelper;
import unnamed.TagBookAdapter;
import unnamed.TagBookContract;
import unnamed.TagBookPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.TagBookBean;

public class BookClassfyListActivity extends BaseActivity<TagBookPresenter> implements TagBookContract.View2{


    @BindView(R.id.read_book_shelf_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.read_title)
    TextView mTvTitle;

    private GridLayoutManager layoutManager;
    private LoadMoreHelper loadMoreHelper;
    private TagBookAdapter adapter;
    /**
     * Filled in place by the two show callbacks, after which the adapter is notified to redraw.
     */
    private ArrayList<TagBookBean.ListBean> books = new ArrayList<>();
    private String tagValue;
    /**
     * True while a next-page request is pending; loadNextPage sets it and either show callback
     * clears it.
     */
    private boolean loading = false;
    /**
     * Next page to request: it starts at 1 and is incremented on every result, so after the first
     * page arrives the next request asks for page 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_details_book_shelf;
    }

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        tagValue = getIntent().getStringExtra("mTagValue");
        String tagName = getIntent().getStringExtra("title");
        mTvTitle.setText(tagName);

        layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);

        adapter = new TagBookAdapter(this, books, 0);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.setAdapter(adapter);

        //设置占位：类型为1的条目占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == 1 ? 3 : 1;
            }
        });

        // A null or empty extra selects the hot-book call; otherwise the tag query is sent with
        // page 1 and size 20.
        if (TextUtils.isEmpty(tagValue)) {
            //热门
            presenter.loadHotBooks(1, 20);
        } else {
            //标签
            Map<String, Object> params = new HashMap<>();
            params.put("tagValue", tagValue);
            params.put("page", 1);
            params.put("size", 20);
            presenter.loadTagBooks(params);
        }
    }
    @OnClick
    void clicl() {
        finish();
    }

    @Override
    public void showTagBooks(TagBookBean bookBean) {
        page++;
        loading = false;
        // A first-page result replaces whatever is shown rather than appending.
        books.clear();
        books.addAll(bookBean.getList());
        adapter.notifyDataSetChanged();
        // A full page of 20 means more may follow, so scrolling is armed; a shorter page ends
        // paging and the footer shows no more data.
        if (bookBean.getList().size() >= 20) {
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMoreData();
        }
    }

    @Override
    public void showMoreTagBooks(TagBookBean bookBean) {
        page++;
        loading = false;
        books.addAll(bookBean.getList());
        adapter.notifyDataSetChanged();
        // Only an empty page stops paging; a partial page leaves the listener attached, so another
        // request may still follow.
        if (bookBean.getList().size() == 0) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMoreData();
        }
    }
    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void loadNextPage() {
        // Scroll events arrive many times per gesture; this guard keeps them from sending several
        // requests for the same page.
        if (loading) return;
        loading = true;
        // Uses the same hot-or-tag choice as initData, with the current page value instead of 1.
        if (TextUtils.isEmpty(tagValue)) {
            //热门
            presenter.loadMoreHotBooks(page, 20);
        } else {
            //标签
            Map<String, Object> params = new HashMap<>();
            params.put("tagValue", tagValue);
            params.put("page", page);
            params.put("size", 20);
            presenter.loadMoreTagBooks(params);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // True when the visible bottom is within 254 dp of the content end; if that converts
            // to 762 px, a range of 3000 and an extent of 1200 trigger once the offset reaches
            // 1038.
            boolean isRefreshing = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange() - DensityUtil.dp2px(BookClassfyListActivity.this, 254.0F);
            // dy > 0 limits loading to downward scrolls.
            if (dy > 0 && isRefreshing) {
                //滚动到底部
                if (loadMoreHelper != null) loadMoreHelper.showLoading();
                loadNextPage();
            }
        }
    };
}
