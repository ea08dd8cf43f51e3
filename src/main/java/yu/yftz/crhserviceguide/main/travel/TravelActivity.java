/*
 * Shows a city-filtered, paged list of travel articles. initData builds the list adapter and then
 * resolves a city, either from the "location_cache" entry or from a one-off AMap location fix, and
 * asks the presenter for page 1. The presenter answers through showRaiders or showMessage. Those
 * two methods share the page and loadingMore fields with the load-more callback, and move page
 * back when a later page is empty or fails. A city picked in CitySelectActivity comes back through
 * onActivityResult and restarts the list at page 1.
 */
package yu.yftz.crhserviceguide.main.travel;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CacheManager;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.RaiderHolder;
import unnamed.RaidersContract2;
import unnamed.RaidersPresenterImpl;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.details.article.ArticleDetailActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.main.city.CitySelectActivity;
import yu.yftz.crhserviceguide.main.travel.search.TravelSearchActivity;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;

public class TravelActivity extends BaseActivity<RaidersPresenterImpl>
        implements AppBarLayout.OnOffsetChangedListener, RaidersContract2.RaidersView {

    @BindView(R.id.rc_travel)
    RecyclerView mTravelRecyclerView;
    @BindView(R.id.refresh_layout)
    PtrFrameLayout mPtrFrame;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rc_travel_empty)
    TextView mIvEmpty;
    @BindView(R.id.activity_travel_local)
    TextView mTvLocal;

    /**
     * Created in initData; showRaiders, showMessage and openArticle use it without a null check,
     * so they rely on initData having run first.
     */
    private BaseRecyclerAdapter<RaidersBean.ListBean> adapter;

    private final String pageName = TravelActivity.class.getName();
    /**
     * Request code passed to CitySelectActivity; onActivityResult only reacts to a result carrying
     * this code together with RESULT_OK.
     */
    private final int cityRequestCode = 3561;
    /**
     * Page last requested from the presenter, starting at 1. loadNextPage moves it forward before
     * asking, and showRaiders or showMessage move it back when that page is empty or fails.
     */
    private int page = 1;
    private boolean loadingMore = false;
    private boolean appBarExpanded = true;

    private Map<String, Object> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    public void initViews() {
        createComponent().inject(TravelActivity.this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setWhiteStatusBar(this);

        mTravelRecyclerView.setHasFixedSize(true);

        adapter = new BaseRecyclerAdapter<RaidersBean.ListBean>(activity) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new RaiderHolder(parent);
            }
        };

        // Registers the no-more, load-more and error footers. Reaching the load-more footer calls
        // loadNextPage, and tapping the error footer resumes load-more after showMessage has
        // paused it.
        adapter.setNoMoreView(R.layout.layout_network_no_more);

        adapter.setLoadMoreView(R.layout.layout_network_load_more, () -> loadNextPage());
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });

        // A tap opens the article whose id is taken from the adapter item at the tapped position.
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) position ->
                openArticle(position));

        mTravelRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mTravelRecyclerView.setAdapter(adapter);

        mAppBarLayout.addOnOffsetChangedListener(this);

        params.put("page",1);
        params.put("size",10);
        params.put("orderBy",0);
        params.put("recommendSign", 1);

        // A cached city skips the location lookup. When the entry is empty, the first page is only
        // requested once onLocated fires.
        String city = CacheManager.get(this).getString("location_cache");

        if (TextUtils.isEmpty(city)){
            LocationHelper helper = new LocationHelper(this);
            helper.startLocation(new LocationListener() {
                @Override
                public void onLocated(AMapLocation aMapLocation) {
                    // Drops the 市 character from the located city name, so the label, the cache
                    // and the request all use the shortened form.
                    String city = aMapLocation.getCity().replace("市","");
                    mTvLocal.setText(city);

                    // Caches the city under the same key read above, with 60*60 passed as the
                    // lifetime argument.
                    CacheManager.get(activity).put("location_cache",city,60*60);

                    params.put("city",city);
                    presenter.loadRaiders(page, mTvLocal.getText().toString());
                }
            });
        }else {
            mTvLocal.setText(city);
            params.put("city", city);
            presenter.loadRaiders(page, mTvLocal.getText().toString());
        }

    }

    /**
     * Advances page before the request, for example from 2 to 3. If page 3 comes back empty,
     * showRaiders returns page to 2; if it fails, showMessage does. Either way the next load-more
     * asks for 3 again.
     */
    private void loadNextPage(){
        loadingMore = true;
        page++;
        params.put("page",page);
        presenter.loadRaiders(page, mTvLocal.getText().toString());
    }

    private void openArticle(int position) {
        ArticleDetailActivity.launch(activity, String.valueOf(adapter.getItem(position).getId()));
    }

    /**
     * Receives clicks from the city label, the back button and the three menu entries wired up in
     * the view binding, and tells them apart by view id.
     */
    @OnClick
    void menuClick(View view) {
        switch (view.getId()) {
            case R.id.activity_travel_local:
                //选择城市
                CitySelectActivity.start(activity,cityRequestCode, 2);
                break;
            case R.id.actionbar_back:
                this.finish();
                break;
            case R.id.tv_menu_free_trip:
                //自由行
                showToast("功能暂未开放，敬请期待");
                break;
            case R.id.tv_menu_dingpiao_trip:
                //订票去旅游
                if (SpHelper.getInstance().getBoolean("loging_tag",false)){
                    TicketsActivity.start(activity);
                }else {
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
            case R.id.tv_menu_hotel:
                //酒店
                showToast("功能暂未开放，敬请期待");
                break;
        }

    }

    @OnClick
    void gotoSearch(){
        TravelSearchActivity.start(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports an offset of 0 only while the bar is fully expanded; any collapse
        // gives a non-zero offset, which clears the flag.
        if (verticalOffset == 0) {
            appBarExpanded = true;
        } else {
            appBarExpanded = false;
        }
    }

    @Override
    public void showRaiders(List<RaidersBean.ListBean> list) {
        // On the first page the adapter is cleared before adding, so a new city replaces the old
        // list instead of appending to it. An empty first page shows the empty label instead of
        // the list.
        if (page == 1) {
            if (list.size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
                mTravelRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTravelRecyclerView.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            adapter.clear();

        }
        // An empty later page means the end was passed; undoing the increment keeps page on the
        // last page that returned data.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        adapter.addAll(list);

        if (loadingMore) {
            loadingMore = false;
        }
        if (mPtrFrame.isRefreshing() && mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled picker, leaves the current list as it is.
        // Resetting page to 1 below makes showRaiders clear the previous city's items.
        if (resultCode == RESULT_OK && requestCode == cityRequestCode) {
            String city = data.getStringExtra("city");
            CacheManager.get(activity).put("location_cache",city,60*60);
            mTvLocal.setText(city);
            page = 1;
            params.put("page",1);
            params.put("city", city);
            presenter.loadRaiders(page, mTvLocal.getText().toString());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int message, String msg) {
        // The empty label is made visible on every error, including a failed load-more.
        mIvEmpty.setVisibility(View.VISIBLE);
        // A failed load-more gives back the page number taken by loadNextPage and pauses
        // load-more; the error footer's click resumes it.
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.pauseLoadMore();
        }

        if (mPtrFrame.isRefreshing()) //如果是刷新状态
        {
            mPtrFrame.refreshComplete();
        }
        ToastUtils.showAt(msg,16);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, both keyed by the
        // full class name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


}
