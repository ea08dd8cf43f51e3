/*
 * Lets the user pick a city, or a city and an area, and returns the choice to the caller through
 * setResult. start launches it for a result with a mode extra. initData shows a loader and asks
 * the presenter for cities; showCities later builds the list, its section and divider decorations,
 * and the adapter. Until that callback runs, adapter is null, so the search watcher and the side
 * index bar do nothing.
 */
package yu.yftz.crhserviceguide.main.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.CityAdapter;
import unnamed.CityClickListener;
import unnamed.CityContract;
import unnamed.CityPresenter;
import unnamed.CitySectionDecoration;
import unnamed.ItemDividerDecoration;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AreaBean;
import yu.yftz.crhserviceguide.bean.CityBean;
import yu.yftz.crhserviceguide.widght.SideIndexBar;

public class CitySelectActivity extends BaseActivity<CityPresenter> implements CityContract.CityViewContract {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rv_city)
    RecyclerView mRvCity;

    @BindView(R.id.cp_overlay)
    TextView mTvOverlay;

    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mSideIndexBar;

    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;

    private CityAdapter adapter;
    /**
     * Defaults to 1, and initData also falls back to 1 when the intent lacks the extra; 1 selects
     * area picking and any other value selects city picking.
     */
    private int mode = 1;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    /**
     * code is the request code the caller's onActivityResult will receive; the result intent
     * carries 'city' and, in mode 1, also 'area'.
     */
    public static void start(Activity activity, int code, int mode) {
        Intent intent = new Intent(activity, CitySelectActivity.class);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullLightTransparent(this);
        showLoading3();
        mTitleBarView.setTitleTxt("城市");

        mode = getIntent().getIntExtra("mode", 1);
        presenter.loadCities();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Typing before the presenter has delivered cities is ignored.
                if (adapter == null) return;
                // Clearing the search restores the full list from the presenter and resets the
                // section decoration to match it.
                if (TextUtils.isEmpty(key)) {
                    mEmptyView.setVisibility(View.GONE);
                    List<CityBean> updateCities = presenter.getCities();
                    adapter.updateCities(updateCities);
                    ((CitySectionDecoration) mRvCity.getItemDecorationAt(0)).setCities(updateCities);
                } else {
                    List<CityBean> updateCities = presenter.searchCities(key);
                    // With no matches, the empty view shows and the adapter gets an empty list,
                    // while the section decoration keeps its previous list.
                    if (updateCities.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        adapter.updateCities(new ArrayList<CityBean>());
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        adapter.updateCities(updateCities);
                        ((CitySectionDecoration) mRvCity.getItemDecorationAt(0)).setCities(updateCities);
                    }
                }
                // Every text change, including one with no matches, scrolls the list back to the
                // top.
                mRvCity.scrollToPosition(0);
            }
        });

        mSideIndexBar.setOverlayView(mTvOverlay).setOnIndexChangeListener(new SideIndexBar.OnIndexChangeListener() {
            @Override
            public void onIndexChanged(String tag, int position) {
                if (adapter != null) {
                    adapter.scrollToSection(tag);
                }
            }
        });
    }

    @Override
    public void showCities(List<CityBean> cities, List<CityBean> hotCities) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvCity.setLayoutManager(layoutManager);
        mRvCity.setHasFixedSize(true);

        // Added at index 0 because the search watcher casts getItemDecorationAt(0) to
        // CitySectionDecoration; the divider goes after it at index 1.
        CitySectionDecoration sectionDecoration = new CitySectionDecoration(activity, cities);
        mRvCity.addItemDecoration(sectionDecoration, 0);
        mRvCity.addItemDecoration(new ItemDividerDecoration(activity), 1);

        adapter = new CityAdapter(activity, cities, hotCities, mode);
        // Mode 1 registers an area listener that returns both city and area through returnResult;
        // other modes register a city listener that returns only the city name.
        if (mode == 1) {
            adapter.setAreaSelectListener((cityBean, areaBean) -> returnResult(cityBean, areaBean) );
        } else {
            adapter.setCitySelectListener(new CityClickListener() {
                @Override
                public void onCityItemClick(int position, CityBean cityBean) {
                    // The keyboard is hidden before finishing, since the search field may still
                    // hold focus.
                    KeyboardUtil.hideKeyboard(activity);
                    Intent data = new Intent();
                    data.putExtra("city", cityBean.getN());
                    AppLogger.debug("city: " + cityBean.getN());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        adapter.setLayoutManager(layoutManager);
        mRvCity.setAdapter(adapter);
        // Ends the loader started in initData; if loading reports a message instead, showMessage
        // ends it.
        hideLoading3();
    }

    /**
     * Puts the city's getN() value under 'city' and the area's getS() value under 'area', then
     * finishes with RESULT_OK.
     */
    private void returnResult(CityBean cityBean, AreaBean areaBean) {
        KeyboardUtil.hideKeyboard(activity);
        Intent data = new Intent();
        AppLogger.debug("city: " + cityBean.getN() + "  area: " + areaBean.getS());
        data.putExtra("city", cityBean.getN());
        data.putExtra("area", areaBean.getS());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showMessage(int typeId, String msg) {
        ToastUtils.showToast(msg, Gravity.CENTER_VERTICAL);
        hideLoading3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }
}
