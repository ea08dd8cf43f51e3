/*
 * Shows a pull-to-refresh, paged list of articles of type "1", requested ten at a time through the
 * presenter. initData and refresh call loadRaidersList for page 1, and scrolling near the bottom
 * calls loadNextPage, which calls loadMoreRaidersList. The view callbacks showRaidersList and
 * appendRaidersList then replace or extend the items. The page counter, the loading flag and the
 * items list given to the adapter carry state between these calls. Pull-to-refresh resets all
 * three before asking for page 1 again.
 */
package yu.yftz.crhserviceguide.trainservice;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import unnamed.RaidersAdapter;
import unnamed.RaidersListContract;
import unnamed.RaidersListPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.trainservice.information.TrainInformationActivity;
import yu.yftz.crhserviceguide.trainservice.passengernotice.PassengerNoticeActivity;
import yu.yftz.crhserviceguide.trainservice.read.MainReadActivity;
import yu.yftz.crhserviceguide.trainservice.stationnavigation.StationNavigationActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.TrainRemindActivity;

public class TrainServiceActivity extends BaseActivity<RaidersListPresenter> implements RaidersListContract.View2 {

    @BindView(R.id.crh_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_train_refresh)
    PtrFrameLayout mSuperSwipeRefreshLayout;

    private RaidersAdapter adapter;

    private GridLayoutManager layoutManager;
    /**
     * List given to the adapter; each change to it here is followed by notifyDataSetChanged.
     */
    private ArrayList<RaidersBean.ListBean> items = new ArrayList<>();
    private LoadMoreHelper loadMoreHelper;
    /**
     * True from loadNextPage until appendRaidersList or a refresh clears it, so repeated scroll
     * events send only one next-page request.
     */
    private boolean loading = false;
    /**
     * Next page number to request: 1 at start and after refresh, raised by one each time a page is
     * shown or appended, so after page 1 arrives the next load asks for page 2.
     */
    private int page = 1;

    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls are checked.
            if (dy > 0) {
                int visibleItemCount = recyclerView.computeVerticalScrollExtent();
                int firstVisibleItemPosition = recyclerView.computeVerticalScrollOffset();
                // Offset plus visible extent is how far the viewport bottom has reached in pixels;
                // loading starts once that is within the dip2px(254) margin of the full range.
                // With range 5000, extent 1800 and a margin of 508, it fires at offset 2692 or
                // more.
                if ((firstVisibleItemPosition + visibleItemCount) >= recyclerView.computeVerticalScrollRange() - DensityUtil.dip2px(TrainServiceActivity.this, 254.0F)) {
                    if (null != loadMoreHelper) {
                        // The footer shows loading on every qualifying scroll event, even when
                        // loadNextPage skips the request because one is already running.
                        loadMoreHelper.showLoading();
                    }
                    loadNextPage();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_service;
    }


    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        layoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RaidersAdapter(this, items);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.setAdapter(adapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position){
                    case 6:
                        return 1;
                    case 7:
                        return 1;
                    case 8:
                        return 1;
                    default:
                        return 3;
                }
            }
        });
        // Initial request; page 1 here matches the page counter before any result has arrived.
        Map<String, Object> params = new HashMap<>();
        params.put("articleType", "1");
        params.put("page",1);
        params.put("size",10);
        presenter.loadRaidersList(params);

        initPtrHeader(mSuperSwipeRefreshLayout);
        mSuperSwipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging state and the list are reset at once, so old items disappear before page
                // 1 is requested again.
                loading = false;
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                Map<String, Object> params = new HashMap<>();
                params.put("articleType", "1");
                params.put("page", page);
                params.put("size", 10);
                presenter.loadRaidersList(params);

            }
        });
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The code is ignored; every message becomes a toast.
     */
    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @OnClick(R.id.train_service_actionbar_back)
    void onClicls(View view) {
        switch (view.getId()) {
            case R.id.train_service_actionbar_back:
                finish();
                break;

        }
    }

    /**
     * Same five destinations as ItemTrainServiceHeader.onClick, bound here by id through the
     * ViewBinding class.
     */
    @OnClick({R.id.train_service_information, R.id.train_service_navigation, R.id.train_service_remind,
            R.id.train_service_notice, R.id.train_service_read})
    void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.train_service_information:
                startActivity(new Intent(activity, TrainInformationActivity.class));
                break;
            case R.id.train_service_navigation:
                startActivity(new Intent(activity, StationNavigationActivity.class));
                break;
            case R.id.train_service_remind:
                startActivity(new Intent(activity, TrainRemindActivity.class));
                break;
            case R.id.train_service_notice:
                startActivity(new Intent(activity, PassengerNoticeActivity.class));
                break;
            case R.id.train_service_read:
                startActivity(new Intent(activity, MainReadActivity.class));
                break;
        }
    }

    @Override
    public void showRaidersList(List<RaidersBean.ListBean> raidersList) {
        // The binding's unbind sets this field to null, hence the check.
        if (mSuperSwipeRefreshLayout != null) {
            mSuperSwipeRefreshLayout.refreshComplete();
        }
        page++;
        // Replaces instead of appending, since this delivers page 1.
        items.clear();
        items.addAll(raidersList);
        adapter.notifyDataSetChanged();
        ((ItemTrainServiceHeader) findViewById(R.id.train_service_header)).setData(raidersList);
        // A full page of 10 means more may follow, so the scroll listener is attached; removing it
        // first keeps it from being registered twice. A shorter page ends paging: 7 items leaves
        // no listener and the footer shows no more.
        if (raidersList.size() >= 10) {
            mRecyclerView.removeOnScrollListener(loadMoreListener);
            mRecyclerView.addOnScrollListener(loadMoreListener);
        } else {
            mRecyclerView.removeOnScrollListener(loadMoreListener);
            loadMoreHelper.showNoMore();
        }
    }

    @Override
    public void appendRaidersList(List<RaidersBean.ListBean> raidersList) {
        // Only an empty page ends paging here; a page of 1 to 9 items leaves the listener
        // attached.
        page = page + 1;
        items.addAll(raidersList);
        adapter.notifyDataSetChanged();
        // Clearing the flag lets the next qualifying scroll request another page.
        loading = false;
        if (raidersList.size() == 0) {
            mRecyclerView.removeOnScrollListener(loadMoreListener);
            loadMoreHelper.showNoMore();
        }
    }

    public void loadNextPage() {
        // Skips the call while a previous next-page request has not been answered.
        if (!loading) {
            loading = true;
            Map<String, Object> params = new HashMap<>();
            params.put("articleType", "1");
            params.put("page", page);
            params.put("size", 10);

            presenter.loadMoreRaidersList(params);
        }
    }


}
