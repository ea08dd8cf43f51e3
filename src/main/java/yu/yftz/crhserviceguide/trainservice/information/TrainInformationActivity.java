/*
 * Shows a paged list of articles of type "0" in a RecyclerView, with pull-to-refresh and load-more
 * on scroll. Page one is requested through presenter.loadRaiders and later pages through
 * presenter.loadMoreRaiders, each with articleType, page and a size of 10. showRaiders replaces
 * dataList and appendRaiders extends it, and both advance page, so each request asks for the page
 * after the last one shown. The loading flag stops loadNextPage from sending a second request
 * until appendRaiders or a refresh clears it. The scroll listener is attached only after a full
 * first page has arrived.
 */
package yu.yftz.crhserviceguide.trainservice.information;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.LoadMoreHelper;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.RaidersContract3;
import unnamed.RaidersPresenter3;
import unnamed.TrainServiceNormalAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.RaidersBean;

/**
 * <p/>
 * 铁路资讯列表，支持下拉刷新和滑动加载更多
 */
public class TrainInformationActivity extends BaseActivity<RaidersPresenter3> implements RaidersContract3.View2 {
    @BindView(R.id.passenger_notice_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_train_refresh)
    PtrFrameLayout mSuperSwipeRefreshLayout;
    @BindView(R.id.passenger_notice_actionbar_title)
    TextView mTvTitle;
    private TrainServiceNormalAdapter adapter;
    /**
     * Passed to the adapter in initData and edited in place by the callbacks, which then call
     * notifyDataSetChanged.
     */
    private ArrayList<RaidersBean.ListBean> dataList = new ArrayList<>();
    private LoadMoreHelper loadMoreHelper;
    /**
     * True from loadNextPage until appendRaiders or a refresh resets it; while it is true, scroll
     * events send no request.
     */
    private boolean loading = false;
    /**
     * Next page number to request; it starts at 1 and rises by one per result. After the first
     * page arrives it is 2, so loadNextPage asks for page 2.
     */
    private int page = 1;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls (positive dy) can trigger load-more.
            if (dy <= 0) {
                return;
            }
            // Despite the name this holds scroll units, not an item position: the visible height
            // plus the distance scrolled gives how far down the bottom edge has reached.
            int lastVisibleItemPosition = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
            int itemCount = recyclerView.computeVerticalScrollRange();
            // Fires once the bottom edge is within 254dp of the end. With a range of 3000 and
            // 254dp converting to 508px, loading starts when extent plus offset reaches 2492;
            // later scroll events keep calling loadNextPage, which the loading flag filters.
            if (lastVisibleItemPosition >= itemCount - DensityUtil.dip2px(TrainInformationActivity.this, 254.0F)) {
                if (loadMoreHelper != null) {
                    loadMoreHelper.showLoadMore();
                }
                loadNextPage();
            }
        }

    };

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mTvTitle.setText("铁路资讯");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainServiceNormalAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());

        // The first request uses a literal page 1 while page still holds its initial 1.
        Map<String, Object> map = new HashMap<>();
        map.put("articleType", "0");
        map.put("page", 1);
        map.put("size", 10);
        presenter.loadRaiders(map);

        initPtrHeader(mSuperSwipeRefreshLayout);
        mSuperSwipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the load-more guard and rewinds to page 1 before emptying the list, so a
                // refresh restarts paging even if a load-more was pending.
                loading = false;
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                Map<String, Object> map = new HashMap<>();
                map.put("articleType", "0");
                map.put("page", page);
                map.put("size", 10);
                presenter.loadRaiders(map);
            }
        });
    }

    public void loadNextPage() {
        if (!loading) {
            loading = true;
            Map<String, Object> map = new HashMap<>();
            map.put("articleType", "0");
            map.put("page", page);
            map.put("size", 10);
            presenter.loadMoreRaiders(map);
        }
    }


    @OnClick({R.id.passenger_notice_actionbar_back})
    void onclick(View view) {
        finish();
    }

    @Override
    public void showRaiders(List<RaidersBean.ListBean> list) {
        // refreshComplete ends the pull-to-refresh animation; the null check skips it once unbind
        // has cleared the field.
        if (mSuperSwipeRefreshLayout != null) {
            mSuperSwipeRefreshLayout.refreshComplete();
        }
        page++;
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // Fewer than 10 items means no further pages. Removing the listener before adding it keeps
        // it from being registered twice when refreshes repeat.
        if (list.size() >= 10) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMore();
        }
    }

    @Override
    public void appendRaiders(List<RaidersBean.ListBean> list) {
        page++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        loading = false;
        // Only an empty page ends load-more; a short but non-empty page leaves the listener on, so
        // one more request follows.
        if (list.size() == 0) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passenger_notice;
    }

    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }
}
