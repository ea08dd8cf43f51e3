/*
 * Station picker: it loads the station list through the presenter behind a loading dialog, shows
 * it in a sectioned RecyclerView with a letter side bar, filters it as the user types, and returns
 * the chosen station to the caller. adapter stays null until showStations succeeds, so the search
 * watcher and side bar ignore input before then. Tapping a station sets RESULT_OK with extras
 * "station" (name) and "code" (telecode), then finishes.
 */
package yu.yftz.crhserviceguide.train.activity;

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

import java.util.List;

import unnamed.AppLogger;
import unnamed.CommonUtils;
import unnamed.DividerDecoration;
import unnamed.LoadingDialog;
import unnamed.StationAdapter;
import unnamed.StationClickListener;
import unnamed.StationContract;
import unnamed.StationPresenter;
import unnamed.StationSectionDecoration;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.train.bean.StationBean;
import yu.yftz.crhserviceguide.widght.SideIndexBar;

public class TrainStationActivity extends BaseActivity<StationPresenter> implements StationContract.View2 {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_station)
    RecyclerView mRvStation;
    @BindView(R.id.cp_overlay)
    TextView mTvOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mSideIndexBar;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;

    private LoadingDialog loadingDialog;

    private StationAdapter adapter;

    /**
     * The caller receives the choice in onActivityResult under the given request code.
     */
    public static void start(Activity context, int code) {
        Intent intent = new Intent(context, TrainStationActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_station;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // The dialog must exist before showLoading2, which does nothing when it is null.
        loadingDialog = new LoadingDialog(activity);

        showLoading2();
        presenter.loadStations();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Typing before the list has loaded is ignored.
                if (adapter == null) {
                    return;
                }
                if (TextUtils.isEmpty(keyword)) {
                    mEmptyView.setVisibility(View.GONE);
                    List<StationBean> stations = presenter.getStationList();
                    adapter.setStations(stations);
                    // The cast relies on showStations adding StationSectionDecoration at index 0.
                    // It gets the same list as the adapter so section headers line up with the
                    // rows.
                    StationSectionDecoration stationSectionDecoration = (StationSectionDecoration) mRvStation.getItemDecorationAt(0);
                    stationSectionDecoration.setStations(stations);
                } else {
                    List<StationBean> stations = presenter.filterStations(keyword);
                    // With no matches the empty view is shown, but the adapter keeps its previous
                    // list underneath.
                    if (stations.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        adapter.setStations(stations);
                        StationSectionDecoration stationSectionDecoration = (StationSectionDecoration) mRvStation.getItemDecorationAt(0);
                        stationSectionDecoration.setStations(stations);
                    }
                }
                // Each change in the text jumps back to the top of the shown list.
                mRvStation.scrollToPosition(0);
            }
        });

        mSideIndexBar.setOverlayView(mTvOverlay)
                .setOnLetterChangedListener(new SideIndexBar.OnLetterChangedListener() {
                    @Override
                    public void onLetterChanged(String letter, int position) {
                        if (adapter != null) {
                            adapter.scrollToSection(letter);
                        }
                    }
                });
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
     */
    private void showLoading2() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading2() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the activity's window still exists, before super.onDestroy
        // runs.
        hideLoading2();
        super.onDestroy();
    }

    @Override
    public void showStations(List<StationBean> stations, List<StationBean> hotStations) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvStation.setLayoutManager(layoutManager);
        mRvStation.setHasFixedSize(true);

        // The explicit indices fix the section decoration at 0 and the divider at 1, the order the
        // search watcher depends on.
        mRvStation.addItemDecoration(new StationSectionDecoration(activity, stations), 0);
        mRvStation.addItemDecoration(new DividerDecoration(activity), 1);

        adapter = new StationAdapter(activity, stations, hotStations);
        adapter.setStationClickListener(new StationClickListener() {
            @Override
            public void onStationClick(int position, StationBean bean) {
                // The keyboard is hidden before the result is set and the screen closes.
                CommonUtils.hideKeyboard(activity);
                AppLogger.debug("station name: " + bean.getStationname() + "  code: " + bean.getTelecode() + "  pinyin: " + bean.getPinyinhead());
                Intent intent = new Intent();
                intent.putExtra("station", bean.getStationname());
                intent.putExtra("code", bean.getTelecode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setLayoutManager(layoutManager);
        mRvStation.setAdapter(adapter);

        hideLoading2();
    }

    @Override
    public void showMessage(int type, String reason) {
        // On failure the dialog is dismissed, but adapter stays null, so search and the side bar
        // remain inert.
        ToastUtils.show(reason, Gravity.CENTER_VERTICAL);
        hideLoading2();
    }
}
