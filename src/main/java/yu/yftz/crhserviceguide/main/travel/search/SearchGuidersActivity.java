/*
 * Lists tour guides for one city in a two-column grid, filtered by gender and paged through
 * load-more. The city comes from the launching intent's "city" extra or from the city picker
 * dialog, and the gender comes from two tabs. Every request goes through presenter.loadGuiders,
 * and the replies arrive in showTravelList or showMessage. Here page holds the page the next
 * request will ask for, and it is advanced after each reply rather than before the call.
 * canRequest and requestedGender together keep gender taps from sending overlapping requests, and
 * drop replies for a gender that is no longer selected.
 */
package yu.yftz.crhserviceguide.main.travel.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CityPickerDialog;
import unnamed.CustomTravelContract;
import unnamed.CustomTravelPresenter;
import unnamed.GridSpacingDecoration3;
import unnamed.TourGuideHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;

/**
 * 导游列表页
 */
public class SearchGuidersActivity extends RxBlackActionbarActivity<CustomTravelPresenter>
        implements CustomTravelContract.View2, CityPickerDialog.AreaPickListener {

    @BindView(R.id.custom_travel_recyclerview)
    RecyclerView mRecyclerView;     //导游列表
    @BindView(R.id.custom_travel_local)
    TextView mTvLocal;      //当前城市
    @BindView(R.id.custom_travel_only_man)
    TextView mTvOnlyMan;    //仅男生
    @BindView(R.id.custom_travel_only_woman)
    TextView mTvOnlyWoman;  //仅女生

    @BindView(R.id.custom_travel_refresh)
    PtrFrameLayout mPtrFrame;
    @BindView(R.id.custom_travel_empty)
    ImageView mIvEmpty;

    private CityPickerDialog cityDialog;

    private BaseRecyclerAdapter<CustomTravelBean.ListBean> adapter;

    private int page = 1;
    private boolean loadingMore = false;
    /**
     * 1 while the man tab is selected and 2 for the woman tab; sent with every request.
     */
    private int gender = 1;
    /**
     * Passed unchanged to every loadGuiders call; nothing in this class changes it.
     */
    private int orderBy = -1;
    /**
     * Blocks repeat gender-tab requests until a list or an error arrives. It is reset in
     * showTravelList and showMessage.
     */
    private boolean canRequest = true;
    /**
     * Gender of the reply currently awaited; showTravelList compares it with gender to spot a
     * stale reply.
     */
    private int requestedGender = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_guiders;
    }

    @Override
    public void initViews() {
        createComponent().inject(SearchGuidersActivity.this);
    }

    @Override
    public void initData() {

        String currentCity = getIntent().getStringExtra("city");

        mRecyclerView.setHasFixedSize(true);

        // Passes 8 as the cell spacing, with the outer edges left out.
        GridSpacingDecoration3 decoration = new GridSpacingDecoration3(8);
        decoration.setIncludeEdge(false);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new BaseRecyclerAdapter<CustomTravelBean.ListBean>(activity) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new TourGuideHolder(parent);
            }

        };

        adapter.setNoMoreView(R.layout.layout_network_no_more);

        adapter.setLoadMoreView(R.layout.layout_network_load_more, () -> loadNextPage());

        mTvLocal.setText(currentCity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // Takes a span lookup from the adapter built for 2 columns, matching the grid's span
        // count.
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mTvOnlyMan.setSelected(true);
        mTvOnlyWoman.setSelected(false);
        // The first load asks for page 1 with gender 1, matching the man tab selected just above.
        // It leaves canRequest untouched.
        presenter.loadGuiders(1, 1, mTvLocal.getText().toString(), orderBy);
    }

    /**
     * Sends page as it stands, because showTravelList already advanced it after the last reply.
     */
    private void loadNextPage(){
        loadingMore = true;
        presenter.loadGuiders(page, gender,
                mTvLocal.getText().toString(), orderBy);
    }

    @OnClick
    void click(View viewId){
        switch (viewId.getId()){
            case R.id.custom_travel_only_man:
                gender = 1;
                mTvOnlyMan.setSelected(true);
                mTvOnlyWoman.setSelected(false);

                page = 1;
                // The tab and page change even while a request is pending. In that case no call is
                // made here, and showTravelList detects the gender mismatch and requests page 1
                // for the new gender.
                if (canRequest) {
                    canRequest = false;
                    requestedGender = gender;
                    presenter.loadGuiders(page, gender,
                            mTvLocal.getText().toString(), orderBy);
                }

                break;
            case R.id.custom_travel_only_woman:
                gender = 2;
                mTvOnlyWoman.setSelected(true);
                mTvOnlyMan.setSelected(false);

                page = 1;
                if (canRequest) {
                    canRequest = false;
                    requestedGender = gender;
                    presenter.loadGuiders(page, gender,
                            mTvLocal.getText().toString(), orderBy);
                }

                break;
            case R.id.custom_travel_local:
                //选择城市
                if (cityDialog == null) {
                    // Built on first use and reused afterwards; the picked area arrives in
                    // onclickListener.
                    cityDialog = new CityPickerDialog(this, this);
                }
                cityDialog.show();
                break;
        }
    }

    @Override
    public void showMessage(int message, String msg) {
        // An error reopens gender requests and shows the empty image, whatever the grid already
        // holds.
        canRequest = true;
        mIvEmpty.setVisibility(View.VISIBLE);
        if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }

    }

    @Override
    public void showTravelList(List<CustomTravelBean.ListBean> list) {
        canRequest = true;
        // A reply for a gender that has since been deselected is discarded and replaced by a
        // request for the current one. For example, tapping the woman tab while the man request is
        // pending leaves gender 2 and requestedGender 1, so the man list is never shown.
        if (requestedGender != gender) {
            canRequest = false;
            requestedGender = gender;
            presenter.loadGuiders(page, gender,
                    mTvLocal.getText().toString(), orderBy);
            return;
        }
        // On page 1 the grid is cleared first, so a new gender or city replaces the old list. An
        // empty first page shows the empty image instead of the grid.
        if (page == 1) {
            if (list.size() > 0){
                mIvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }else {
                mRecyclerView.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            adapter.clear();
        }

        // After page 1 succeeds, page is 2. If page 2 comes back empty, page drops to 1 and the
        // increment below brings it back to 2, so the next load-more asks for page 2 again. A
        // non-empty page 2 moves page to 3.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        page++;
        adapter.addAll(list);

        if (loadingMore) {
            loadingMore = false;
        }

        if (mPtrFrame.isRefreshing() && mPtrFrame != null) //如果是刷新状态
        {
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    public void onclickListener(String province, String city, String district) {
        // Removes the 市 character from the picked city, then restarts at page 1 with the current
        // gender. This call does not check or set canRequest.
        mTvLocal.setText(city.replace("市",""));
        page = 1;
        presenter.loadGuiders(page, gender,
                mTvLocal.getText().toString(), orderBy);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getTitleText() {
        // Returned to the base activity as the screen title.
        return "搜索导游";
    }
}
