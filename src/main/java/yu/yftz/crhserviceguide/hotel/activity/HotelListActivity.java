/*
 * Lists hotels page by page and lets the user search by name, pick a city, sort and filter. Every
 * query goes through one shared requestParams map sent to presenter.loadHotels; refresh, search,
 * city, sort and filter changes reset page to firstPage, while reaching the load-more view raises
 * it. showHotels handles results and clears the list on the first page, showMessage handles
 * errors, and both roll page back when a later page fails or comes back empty. At start the city
 * comes from the stored current location, or else location permissions are requested and
 * presenter.locate is called if they are granted.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CityPickerDialog;
import unnamed.DensityUtil;
import unnamed.HotelHolder;
import unnamed.HotelListContract;
import unnamed.HotelListPresenter;
import unnamed.KeyboardUtil;
import unnamed.PermissionHelper;
import in.srain.cube.views.ptr.PtrHandler;
import rx.Subscription;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CurrentLocationBean;
import yu.yftz.crhserviceguide.bean.HotelResBean;

/**
 * 酒店列表。
 */
public class HotelListActivity extends BaseActivity<HotelListPresenter> implements HotelListContract.View2 {

    /**
     * Its top padding is set to the status bar height in initData because the status bar is made
     * transparent over the content.
     */
    @BindView(R.id.container)
    LinearLayout mBarLayout;

    @BindView(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    @BindView(R.id.rv_hotel)
    RecyclerView mRvHotel;

    /**
     * Anchor below which the sort popup drops down.
     */
    @BindView(R.id.menu_layout)
    View mViewMenu;

    @BindView(R.id.tv_local)
    TextView mTvLocal;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    private BaseRecyclerAdapter<HotelResBean> hotelAdapter;
    private PopupWindow sortPopup;
    private CityPickerDialog cityPicker;

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String className = HotelListActivity.class.getSimpleName();
    /**
     * Query sent on every load: page, size 10 and orderBy are never removed, while city,
     * hotelName, latLon, endPrice, district and tags are present only once set.
     */
    private Map<String, Object> requestParams;
    private PermissionHelper locationPermission;
    /**
     * Read by the distance sort; taken from App at start and updated by showLocation when a
     * non-empty city arrives.
     */
    private CurrentLocationBean currentLocation;
    /**
     * Pages count from 1; page equal to firstPage means showHotels replaces the list instead of
     * appending.
     */
    private final int firstPage = 1;
    private int page = 1;
    private String cityName;
    /**
     * True while a load-more request is pending, so showMessage knows to undo that page increment.
     */
    private boolean loadingMore = false;

    @Override
    public void initViews() {
        // Only injection runs here; the screen itself is built in initData.
        createComponent().inject(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HotelListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this); //全屏显示内容
        mBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);

        mRvHotel.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvHotel.setLayoutManager(layoutManager);
        // Created without data; items enter only through showHotels.
        hotelAdapter = new BaseRecyclerAdapter<HotelResBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new HotelHolder(parent);
            }
        };
        hotelAdapter.setNoMoreView(R.layout.layout_network_no_more);
        // When the load-more view is reached the adapter calls loadNextPage.
        hotelAdapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
        hotelAdapter.setOnItemClickListener(position -> openHotelDetail(position));
        mRvHotel.setAdapter(hotelAdapter);

        // 下拉刷新组件
        initPtrHeader(mRefreshLayout);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the list cannot scroll further up, that is
                // when it is at the top.
                return !mRvHotel.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page makes showHotels clear the old list instead of appending.
                page = firstPage;
                requestParams.put("page", page);
                presenter.loadHotels(requestParams);
            }
        });

        // 搜索接口参数
        requestParams = new HashMap<>();
        requestParams.put("page", page);
        requestParams.put("size", 10);
        // orderBy 0 is the default sort; onSortChecked maps the sort buttons to values 0 through
        // 6.
        requestParams.put("orderBy", 0);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // 获取当前定位
        currentLocation = App.getInstance().getCurrentLocation();
        // With an empty city, permissions are requested; presenter.locate runs only if granted,
        // and a denial still loads hotels through showLocation(null, null).
        if (TextUtils.isEmpty(currentLocation.getCity())) {
            // 权限申请
            locationPermission = new PermissionHelper(activity);
            Subscription subscription = locationPermission.request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .subscribe(this::onLocationPermissionResult);
            presenter.addSubscription(subscription);
        } else {
            // 已经定位过的，不再执行定位，直接加载数据
            showLocation(currentLocation.getCity(), currentLocation.getLonLat());
        }
    }

    private void loadNextPage() {
        // Raised before the request; showHotels or showMessage lowers it again if this page is
        // empty or fails. Example: page 2 becomes 3, an empty result turns it back to 2, and the
        // next load-more asks for 3 again.
        page++;
        loadingMore = true;
        requestParams.put("page", page);
        presenter.loadHotels(requestParams);
    }

    private void openHotelDetail(int position) {
        // position indexes the adapter's data list directly.
        HotelResBean bean = hotelAdapter.getData().get(position);
        HotelDetailActivity.start(activity, bean.getId());
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(activity);
            // Back to the first page so showHotels replaces the current results with the search
            // results.
            page = firstPage;
            requestParams.put("page", firstPage);
            // An empty box still puts an empty hotelName, and the key stays in requestParams for
            // later loads.
            requestParams.put("hotelName", mEtSearch.getText().toString());
            presenter.loadHotels(requestParams);
            // Returning true consumes the search action; any other action returns false and gets
            // the default handling.
            return true;
        }
        return false;
    }

    private void onLocationPermissionResult(Boolean hasPermission) {
        // Granted: presenter.locate is called; denied: hotels load without a city.
        if (hasPermission) {
            presenter.locate();
        } else {
            showLocation(null, null);
        }
    }

    /**
     * 展示定位结果。
     *
     * @param city   城市。
     * @param lonLat 经纬度。
     */
    @Override
    public void showLocation(String city, String lonLat) {
        // cityName is set even when empty, and tv_screen later passes it to HotelScreenActivity.
        this.cityName = city;
        // 展示当前位置
        if (!TextUtils.isEmpty(city)) {
            // Only a non-empty city changes the query, the label and currentLocation; otherwise
            // any earlier city param stays in place.
            requestParams.put("city", city);
            mTvLocal.setText(city);
            currentLocation.setCity(city);
            currentLocation.setLonLat(lonLat);
        }
        // Loads in both cases, so a denied permission or empty city still shows hotels.
        presenter.loadHotels(requestParams);
    }

    @Override
    public void showHotels(List<HotelResBean> hotels) {
        // First page replaces the list, which is the case after search, refresh, sort, city or
        // filter changes.
        if (page == firstPage) {
            hotelAdapter.clear();
        }
        // An empty later page means no more data; stepping page back keeps the next load-more
        // asking for the same page number.
        if (page > firstPage && hotels.isEmpty()) {
            page--;
        }
        hotelAdapter.addAll(hotels);
        if (loadingMore) {
            loadingMore = false;
        }
        // Ends the pull-to-refresh animation when this load came from a refresh.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void tabMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_local:
                if (cityPicker == null) {
                    // Built once and reused; the callback ignores province and district.
                    cityPicker = new CityPickerDialog(this, (province, city, district) -> {
                        // replace removes every 市 character, and the trimmed name goes to the
                        // label and the city param.
                        this.cityName = city.replace("市", "");
                        mTvLocal.setText(cityName);
                        requestParams.put("city", cityName);
                        reloadFirstPage();
                    });
                }
                cityPicker.show();
                break;

            case R.id.tv_sort:
                showSortPopup();
                break;

            case R.id.tv_screen:
                // onActivityResult treats requestCode 1 as the filter result; cityName may be null
                // if no city was found.
                HotelScreenActivity.start(activity, 1, cityName);
                break;
        }
    }

    private void showSortPopup() {
        // The popup and its listener are created once; later calls only show it.
        if (sortPopup == null) {
            RadioGroup source = (RadioGroup) getLayoutInflater().inflate(R.layout.layout_hotel_sort_pop, null, false);
            // 324 by 302 dp, converted to pixels.
            sortPopup = new PopupWindow(source,
                    DensityUtil.dp2px(activity, 324),
                    DensityUtil.dp2px(activity, 302)); // 宽高
            sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sortPopup.setOutsideTouchable(true); // 设置点击popupwindow外区域其他位置能够关闭popupwindow
            sortPopup.setFocusable(true);
            source.setOnCheckedChangeListener((group, checkedId) -> onSortChecked(group, checkedId));
        }
        // Prevents showing the same popup a second time while it is open.
        if (!sortPopup.isShowing()) {
            sortPopup.showAsDropDown(mViewMenu);
        }
    }

    private void onSortChecked(RadioGroup group, int checkedId) {
        // latLon is dropped on every choice and put back only in the distance branch when orderBy
        // changes to 1.
        requestParams.remove("latLon");
        switch (checkedId) {
            case R.id.rb_default:
                // Each branch reloads only when the chosen orderBy differs from the current one;
                // the cast unboxes the Integer stored in the map.
                if ((int) requestParams.get("orderBy") != 0) {
                    requestParams.put("orderBy", 0);
                    reloadFirstPage();
                }
                break;

            case R.id.rb_distance:
                // Distance sorting needs a stored lonLat; without it the toast shows and orderBy
                // stays as it was.
                if (TextUtils.isEmpty(currentLocation.getLonLat())) {
                    showToast("未获取到当前地点");
                } else {
                    if ((int) requestParams.get("orderBy") != 1) {
                        requestParams.put("orderBy", 1);
                        requestParams.put("latLon", currentLocation.getLonLat());
                        reloadFirstPage();
                    }
                }
                break;

            case R.id.rb_star_low:
                if ((int) requestParams.get("orderBy") != 2) {
                    requestParams.put("orderBy", 2);
                    reloadFirstPage();
                }
                break;

            case R.id.rb_star_high:
                if ((int) requestParams.get("orderBy") != 3) {
                    requestParams.put("orderBy", 3);
                    reloadFirstPage();
                }
                break;

            case R.id.rb_price_low:
                if ((int) requestParams.get("orderBy") != 4) {
                    requestParams.put("orderBy", 4);
                    reloadFirstPage();
                }
                break;

            case R.id.rb_price_high:
                if ((int) requestParams.get("orderBy") != 5) {
                    requestParams.put("orderBy", 5);
                    reloadFirstPage();
                }
                break;

            case R.id.rb_today:
                if ((int) requestParams.get("orderBy") != 6) {
                    requestParams.put("orderBy", 6);
                    reloadFirstPage();
                }
                break;
        }
        // Dismissed after every choice, including one that changed nothing.
        sortPopup.dismiss();
    }

    private void reloadFirstPage() {
        // Every change of criteria restarts at page 1 so showHotels clears the old results.
        page = firstPage;
        requestParams.put("page", page);
        presenter.loadHotels(requestParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for requestCode 1 that carries data is applied.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) { // 酒店筛选
            // new BigDecimal throws if price_max is missing or not a decimal string, so the filter
            // screen must always return it.
            String max = data.getStringExtra("price_max");
            // 价格
            requestParams.put("endPrice", new BigDecimal(max));
            // 地理位置
            String areaId = data.getStringExtra("area");
            // An empty or missing area removes district, so a filter cleared on the screen is also
            // cleared from the query; tags below work the same way.
            if (!TextUtils.isEmpty(areaId)) {
                requestParams.put("district", areaId);
            } else {
                requestParams.remove("district");
            }
            // 酒店标签
            String labels = data.getStringExtra("tags");
            if (!TextUtils.isEmpty(labels)) {
                requestParams.put("tags", labels);
            } else {
                requestParams.remove("tags");
            }
            // 提交搜索
            reloadFirstPage();
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        // A failed load-more undoes its page increment: page 3 failing returns page to 2, so the
        // next attempt asks for 3 again.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
        ToastUtils.showToast(msg, Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause so each visit is tracked as one page from start to end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(className);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(className);
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base class tears the activity down.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_list;
    }


}
