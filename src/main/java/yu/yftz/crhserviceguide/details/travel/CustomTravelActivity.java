/*
 * Lists tour guides in a two-column grid, filtered by city text, gender and a personal or team
 * flag read from the intent. Each request goes through presenter.loadGuiders with the next page,
 * the gender, the city label text and that flag. Results come back in showTravelList and errors in
 * showMessage, and both re-open requests for the gender tabs. A gender tap during a request only
 * changes the selection; showTravelList sees that the answer was for another gender and asks
 * again. Load-more footer taps and the city picker also request, and location only fills the city
 * label.
 */
package yu.yftz.crhserviceguide.details.travel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CityPickerDialog;
import unnamed.CustomTravelContract;
import unnamed.CustomTravelPresenter;
import unnamed.GridSpacingDecoration3;
import unnamed.ImageLoader;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.TourGuideHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;

/**
 * Acts as the presenter's view and as the city picker's listener.
 */
public class CustomTravelActivity extends RxBlackActionbarActivity<CustomTravelPresenter>
        implements CustomTravelContract.View2, CityPickerDialog.AreaPickListener {
    @BindView(R.id.custom_travel_recyclerview)RecyclerView mRecyclerView;
    @BindView(R.id.custom_travel_local)       TextView mTvLocal;
    @BindView(R.id.custom_travel_only_man)    TextView mTvOnlyMan;
    @BindView(R.id.custom_travel_only_woman)  TextView mTvOnlyWoman;
    @BindView(R.id.custom_travel_refresh)     PtrFrameLayout mPtrFrame;
    @BindView(R.id.banner_img)                ImageView mIvBanner;
    @BindView(R.id.custom_travel_empty)       ImageView mIvEmpty;

    /**
     * The grid adapter holds every loaded page, with footer layouts for loading more and for no
     * more data.
     */
    private BaseRecyclerAdapter<CustomTravelBean.ListBean> adapter;
    private CityPickerDialog localDialog;
    /**
     * page is the next page to request. gender is 1 or 2, set by the two filter tabs. canRequest
     * stops tab taps from sending a request until a list or an error has arrived; a list for
     * another gender than the tabs now show is then asked again for the shown one.
     */
    private int page=1;
    /**
     * Set by loadMore and cleared when a list arrives.
     */
    private boolean isLoadingMore = false;
    private int gender=1;
    private boolean canRequest = true;
    private int requestedGender = 1;
    private int form;//0 个人导游 1 团队导游

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getExtras() returns null for an intent with no extras, so the caller must pass "form";
        // any value other than 0 takes the team branch.
        form = getIntent().getExtras().getInt("form");
        if(form==0){
            setActionbarTitle("个人导游");
            ImageLoader.loadImage(this,R.mipmap.custom_travel_banner,mIvBanner);
        }else{
            setActionbarTitle("团队导游");
            ImageLoader.loadImage(this,R.mipmap.tuan_dui_banner,mIvBanner);
        }
        mRecyclerView.setHasFixedSize(true);
        // Spacing of 8 between items, with no spacing on the outer edges.
        GridSpacingDecoration3 spacingDecoration = new GridSpacingDecoration3(8);
        spacingDecoration.setIncludeEdge(false);
        mRecyclerView.addItemDecoration(spacingDecoration);
        adapter = new BaseRecyclerAdapter<CustomTravelBean.ListBean>(activity) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new TourGuideHolder(parent);
            }
        };
        adapter.setNoMoreLayout(R.layout.layout_network_no_more);
        // Tapping or reaching the load-more footer calls loadMore, which asks for the page held in
        // page.
        adapter.setLoadMoreLayout(R.layout.layout_network_load_more, () -> CustomTravelActivity.this.loadMore());

        mTvLocal.setText(mTvLocal.getText().toString());
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        // The span lookup comes from the adapter for a 2-column grid.
        manager.setSpanSizeLookup(adapter.createSpanSizeLookup(2));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mTvOnlyMan.setSelected(true);
        mTvOnlyWoman.setSelected(false);
        // The first request is page 1 for gender 1 with whatever city text the layout holds,
        // before location has returned.
        presenter.loadGuiders(1,1,mTvLocal.getText().toString(),form);
        new LocationHelper(this).startLocation(new LocationListener() {
            @Override
            public void onLocated(AMapLocation location) {
                // The located city, with every "市" removed, only changes the label; no request is
                // made here, but later requests use it.
                mTvLocal.setText(location.getCity().replace("市", ""));
            }
        });
    }
    //加载更多
    private void loadMore() {
        // page already holds the next page to fetch, because showTravelList moves it after each
        // list.
        isLoadingMore=true;
        presenter.loadGuiders(page,gender,mTvLocal.getText().toString(),form);
    }

    @OnClick
    void click(View view) {
        switch (view.getId()) {
            case R.id.custom_travel_local:
                if (localDialog == null) {
                    localDialog = new CityPickerDialog(this, this);
                }
                localDialog.show();
                break;
            case R.id.custom_travel_only_man:
                // The gender and page change even when a request is in flight; for example a
                // woman-tab tap during a man request leaves requestedGender at 1, so
                // showTravelList drops that answer and asks page 1 for gender 2.
                gender=1;
                mTvOnlyMan.setSelected(true);
                mTvOnlyWoman.setSelected(false);
                page=1;
                if(canRequest){
                    canRequest=false;
                    requestedGender=gender;
                    presenter.loadGuiders(page,gender,mTvLocal.getText().toString(),form);
                }
                break;
            case R.id.custom_travel_only_woman:
                gender=2;
                mTvOnlyWoman.setSelected(true);
                mTvOnlyMan.setSelected(false);
                page=1;
                if(canRequest){
                    canRequest=false;
                    requestedGender=gender;
                    presenter.loadGuiders(page,gender,mTvLocal.getText().toString(),form);
                }
                break;
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMessage(int code, String message) {
        // An error re-enables tab requests and shows the empty image; page is left as it was.
        canRequest=true;
        mIvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 数据源更新
     * @param datas
     */
    @Override
    public void showTravelList(List<CustomTravelBean.ListBean> datas) {
        canRequest=true;
        // The answer was for a gender the tabs no longer show, so it is dropped and the shown
        // gender is requested, keeping canRequest false.
        if(requestedGender!=gender){
            canRequest=false;
            requestedGender=gender;
            presenter.loadGuiders(page,gender,mTvLocal.getText().toString(),form);
            return;
        }
        // Page 1 replaces the list, and the empty image shows only when that first page has no
        // items.
        if(page==1){
            //下拉加载 情况数据源 重新请求后追加
            adapter.clear();
            if(datas.size()>0){
                mIvEmpty.setVisibility(View.GONE);
            }else{
                mIvEmpty.setVisibility(View.VISIBLE);
            }
        }
        // An empty later page leaves page unchanged: a request for page 3 with no items ends at 3
        // again, so the next load more asks for page 3 once more, while a non-empty page 3 moves
        // it to 4.
        if(page>1&&datas.isEmpty()){
            page--;
        }
        page+=1;
        adapter.addAll(datas);
        if(isLoadingMore){
            //加载更多完毕
            isLoadingMore=false;
        }
        // The frame may be null after unbind, and refreshComplete is only needed while a pull
        // refresh is running.
        if(mPtrFrame != null && mPtrFrame.isRefreshing()){
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * 选择地点
     * @param provice
     * @param city
     * @param area
     */
    @Override
    public void onclickListener(String provice, String city, String area) {
        // Only the city is used, without "市"; the list restarts at page 1 for the current gender,
        // and this request does not touch canRequest or requestedGender.
        mTvLocal.setText(city.replace("市",""));
        page=1;
        presenter.loadGuiders(page,gender,mTvLocal.getText().toString(),form);
    }

    @Override
    public String getTitleText() {
        return "定制旅行";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_travel;
    }
}
