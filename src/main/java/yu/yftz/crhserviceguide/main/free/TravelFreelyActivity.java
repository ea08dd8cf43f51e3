/*
 * Screen that lists products from a paged query and lets the user narrow the results. All requests
 * share queryParams: initData seeds page, size and orderBy, adds the city from the cache or a
 * location lookup, and asks the presenter for page 1 and for the tags. The sort bar, filter panel,
 * search box, city picker and pull-to-refresh each rewrite part of the map, reset the page to 1
 * and reload, and showFreelyList replaces the list. Scrolling near the bottom asks for the next
 * page, whose results showMoreFreelyList appends. The scroll listener is removed and re-added so
 * that only one page request runs at a time.
 */
package yu.yftz.crhserviceguide.main.free;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CacheManager;
import unnamed.CityPickerDialog;
import unnamed.DensityUtil;
import unnamed.FreelyTravelAdapter;
import unnamed.FreelyTravelContract;
import unnamed.FreelyTravelPresenter;
import unnamed.LoadMoreHelper;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

/**
 * 自由行搜索列表
 */

public class TravelFreelyActivity extends BaseActivity<FreelyTravelPresenter> implements View.OnKeyListener, FreelyTravelContract.FreelyTravelViewContract, CityPickerDialog.AreaPickListener, FilterLayout.OnFilterListener, SortLayout.OnSortListener {

    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.search_sort_layout)
    SortLayout mSortLayout;
    @BindView(R.id.search_filter_layout)
    FilterLayout mFilterLayout;
    @BindView(R.id.search_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_travel_local)
    TextView mTvLoca;
    @BindView(R.id.activity_travel_search)
    EditText mEditText;
    @BindView(R.id.search_refresh)
    PtrFrameLayout mPtrFrameLayout;

    private FreelyTravelAdapter adapter;
    private LoadMoreHelper loadMoreHelper;

    /**
     * Sent as "size"; a page shorter than this is taken as the last one.
     */
    private int pageSize = 20;
    private ArrayList<TravelFreelyBean.ListBean> travelList = new ArrayList<>();//全部自由行商品列表
    private Map<String, Object> queryParams = new HashMap<>();//查询参数

    /**
     * Kept in step with the "page" entry of queryParams.
     */
    private int currentPage = 1;//当前页码
    private CityPickerDialog locationDialog;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // The status bar is made transparent, so the container is padded down by the bar's height
        // to keep content below it.
        mContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(getApplicationContext()), 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FreelyTravelAdapter(this, travelList);
        // The helper's footer view goes to the adapter, so the helper can show the loading or
        // no-more state at the end of the list.
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.setAdapter(adapter);
        initPtrHeader(mPtrFrameLayout);//初始化下拉刷新头
        queryParams.put("page", 1);
        queryParams.put("size", pageSize);
        queryParams.put("orderBy", 0);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh keeps every current filter and only resets paging.
                currentPage = 1;
                queryParams.put("page", 1);
                presenter.loadFreelyList(queryParams);
            }
        });

        mEditText.setOnKeyListener(this);
        mSortLayout.setOnClickItemListener(this);
        mFilterLayout.setOnFilterListener(this);
        // The first list request waits for a city, taken from the cache when present and otherwise
        // from the location callback. Tags load straight away, without waiting.
        String city = CacheManager.getInstance(this).getString("location_cache");
        if (TextUtils.isEmpty(city)) {//检查是否存在城市缓存
            LocationHelper locationHelper = new LocationHelper(this);
            locationHelper.locate(new LocationListener() {
                @Override
                public void onLocated(AMapLocation location) {
                    // The trailing "市" is removed before the name is shown, cached and queried, as
                    // the city picker handler also does.
                    String locatedCity = location.getCity().replace("市", "");
                    mTvLoca.setText(locatedCity);
                    CacheManager.getInstance(activity).put("location_cache", locatedCity, 3600);
                    queryParams.put("city", locatedCity);
                    presenter.loadFreelyList(queryParams);
                }
            });
        } else {
            mTvLoca.setText(city);
            queryParams.put("city", city);
            presenter.loadFreelyList(queryParams);
        }
        presenter.loadTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_freely;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires when scrolling down brings the visible bottom within 225 dp of the end of the
            // content. The listener detaches itself before requesting, so more scrolling cannot
            // start a second request; showMoreFreelyList or showMessage attaches it again.
            if (dy > 0) {//向上滑动
                if (recyclerView.computeVerticalScrollExtent() + recyclerView
                        .computeVerticalScrollOffset() >= recyclerView
                        .computeVerticalScrollRange() - DensityUtil.dp2px(TravelFreelyActivity.this, 225.0F)) {
                    //加载下一页
                    if (loadMoreHelper != null) {
                        loadMoreHelper.startLoading();
                    }
                    recyclerView.removeOnScrollListener(this);
                    loadNextPage();
                }
            }
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, TravelFreelyActivity.class);
        context.startActivity(starter);
    }

    private void loadNextPage() {
        // The page number is advanced before the request is made.
        currentPage++;
        queryParams.put("page", currentPage);
        presenter.loadMoreFreelyList(queryParams);
    }

    @OnClick({R.id.activity_travel_local, R.id.search_sort_btn, R.id.search_filter_btn, R.id.actionbar_back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.activity_travel_local:
                if (locationDialog == null) {
                    locationDialog = new CityPickerDialog(this, this);
                }
                locationDialog.show();
                break;
            case R.id.search_sort_btn:
                // The sort and filter panels are shown one at a time: opening either hides the
                // other, and tapping its button again hides it.
                if (mSortLayout.isShown()) {
                    mSortLayout.setVisibility(View.GONE);
                } else {
                    mSortLayout.setVisibility(View.VISIBLE);
                }
                mFilterLayout.setVisibility(View.GONE);
                break;
            case R.id.search_filter_btn:
                mSortLayout.setVisibility(View.GONE);
                if (mFilterLayout.isShown()) {
                    mFilterLayout.setVisibility(View.GONE);
                } else {
                    mFilterLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showFreelyList(TravelFreelyBean result) {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        mSortLayout.setVisibility(View.GONE);
        // A page-1 result replaces the whole list.
        travelList.clear();
        travelList.addAll(result.getList());
        adapter.notifyDataSetChanged();
        if (result.getList().size() > 0) {
            // Removing first keeps the listener registered only once, even if it was still
            // attached.
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
        }
        // Example with pageSize 20: a result of 12 items shows the no-more footer at once.
        if (result.getList().size() < pageSize) {
            loadMoreHelper.showNoMore();
        }
    }

    @Override
    public void showMoreFreelyList(TravelFreelyBean result) {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopLoading();
        }
        // The paging listener stays attached only when this page returned a full page of pageSize
        // items. Otherwise it is removed.
        if (result.getList().size() >= pageSize) {
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        // Only an empty page shows no-more here; a short non-empty page just stops further
        // loading.
        if (result.getList().size() == 0) {
            loadMoreHelper.showNoMore();
        }
        travelList.addAll(result.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTags(ArrayList<TagsBean> tagsBeen) {
        mFilterLayout.setData(tagsBeen);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int statue, String msg) {
        // A failed page request leaves paging on, so a later scroll asks again.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
        showToast(msg);
    }

    @Override
    public void onSortChanged(int sort) {
        currentPage = 1;
        queryParams.put("page", 1);
        queryParams.put("orderBy", sort);
        presenter.loadFreelyList(queryParams);
    }

    @Override
    public void onFilter(Map<String, Object> params) {
        // The four filter keys are removed before merging, so a choice cleared in the panel drops
        // out of the query, while city, search text and sort order stay.
        mFilterLayout.setVisibility(View.GONE);
        currentPage = 1;
        queryParams.remove("longtime");
        queryParams.remove("startTime");
        queryParams.remove("quarterType");
        queryParams.remove("pricebt");
        queryParams.put("page", currentPage);
        queryParams.putAll(params);
        presenter.loadFreelyList(queryParams);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter triggers a search, so one press sends one request. Returning
        // false lets the key event continue to default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            currentPage = 1;
            queryParams.put("page", 1);
            queryParams.put("productName", mEditText.getText().toString());
            presenter.loadFreelyList(queryParams);
        }
        return false;
    }

    @Override
    public void onclickListener(String province, String city, String area) {
        // The picked city is cached under the same key as the located one, so the next visit
        // starts from it.
        city = city.replace("市", "");
        CacheManager.getInstance(activity).put("location_cache", city, 3600);
        mTvLoca.setText(city);
        currentPage = 1;
        queryParams.put("page", 1);
        queryParams.put("city", city);
        presenter.loadFreelyList(queryParams);
    }
}
