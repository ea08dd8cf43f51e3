/*
 * Lists the trains between two stations for one date, and lets the user step the date back or
 * forward a day or pick one from a calendar. start packs station codes, names, query date, type
 * and display text into an Intent; initData reads them back, sets up the list, pull-to-refresh and
 * a loading dialog, then runs the first search. Each later load calls presenter.queryTrainTickets2
 * with the current date field. Results come back through showTrains or showMessage; both end the
 * refresh, re-enable the date buttons and hide the dialog.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CalendarDialog;
import unnamed.DateUtils;
import unnamed.DoubleClickUtil;
import unnamed.GridSpacingDecoration3;
import unnamed.LoadingDialog;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.ToastUtils;
import unnamed.TrainInfoContract;
import unnamed.TrainInfoItemHolder;
import unnamed.TrainListPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity1;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;

public class TrainListActivity extends BaseActivity1<TrainListPresenter>
    implements TrainInfoContract.TrainInfoView {
  /**
   * Intent extra keys; start and initData must use the same constants or the extras read back as
   * null.
   */
  private static final String START_CODE = "start_code";
  private static final String END_CODE = "end_code";
  private static final String STATION_START = "station_start";
  private static final String STATION_END = "station_end";
  private static final String DATE = "date";
  private static final String DATE_TYPE = "type";
  private static final String SHOW_DATE = "show_date";
  /**
   * Page name passed to the analytics page start and end calls in onResume and onPause.
   */
  private final String tag = TrainListActivity.class.getSimpleName();

  @BindView(R.id.title_bar)
  TitleBarView mTitleBarView;
  @BindView(R.id.tv_current_date)
  TextView mTvCurrentDate;
  @BindView(R.id.tv_pre_day)
  TextView mTvPreDate;
  @BindView(R.id.tv_next_day)
  TextView mTvNextDate;
  @BindView(R.id.refresh_layout)
  PtrFrameLayout mRefreshLayout;
  @BindView(R.id.rv_train)
  RecyclerView mRvTrain;
  private BaseRecyclerAdapter<TrainInfoBean> adapter;

  private LoadingDialog loadingDialog;
  private String startCode;
  private String endCode;
  /**
   * Query date sent to the presenter. It is kept apart from the text in mTvCurrentDate, which is
   * only for display.
   */
  private String date;
  private String type;

  @Override
  public int getLayoutId() {
    return R.layout.activity_train_list;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  /**
   * date is the value sent in queries and showDate is the label shown, so callers pass both forms
   * of the same day.
   */
  public static void start(Context context, String startCode, String endCode, String date,
      String type, String startStation, String endStation, String showDate) {
    Intent intent = new Intent(context, TrainListActivity.class);
    intent.putExtra(START_CODE, startCode);
    intent.putExtra(END_CODE, endCode);
    intent.putExtra(DATE, date);
    intent.putExtra(DATE_TYPE, type);
    intent.putExtra(STATION_START, startStation);
    intent.putExtra(STATION_END, endStation);
    intent.putExtra(SHOW_DATE, showDate);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    StatusBarUtil.setStatusBarFullLightTransparent(this);

    Intent intent = getIntent();
    String startStation = intent.getStringExtra(STATION_START);
    String endStation = intent.getStringExtra(STATION_END);
    // Java string concatenation turns a missing extra into the text "null" in the title.
    mTitleBarView.setTitleTxt(startStation + "->" + endStation);

    String showDate = intent.getStringExtra(SHOW_DATE);
    mTvCurrentDate.setText(showDate);

    mRvTrain.setHasFixedSize(true);
    GridSpacingDecoration3 decoration = new GridSpacingDecoration3(10);
    decoration.setIncludeTop(true);
    mRvTrain.addItemDecoration(decoration);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    mRvTrain.setLayoutManager(layoutManager);
    adapter = new BaseRecyclerAdapter<TrainInfoBean>(activity) {
      @Override public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TrainInfoItemHolder(parent);
      }
    };

    // The listener gets the row position, and openDetail looks up the item at that position.
    adapter.setOnItemClickListener(i -> {
      openDetail(i);
    });
    mRvTrain.setAdapter(adapter);

    initPtrHeader(mRefreshLayout);
    // The handler reads date, startCode, endCode and type only when a refresh begins, so they can
    // still be assigned below before it is used.
    mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
      // Pull to refresh only when the list is at its top
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only when the list cannot scroll further up, meaning it
        // is at the top.
        return !mRvTrain.canScrollVertically(-1);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.queryTrainTickets2(date, startCode, endCode, type);
      }
    });

    loadingDialog = new LoadingDialog(activity);

    // These fields must be set before the first search at the end of initData, because it reads
    // them.
    startCode = intent.getStringExtra(START_CODE);
    endCode = intent.getStringExtra(END_CODE);
    date = intent.getStringExtra(DATE);
    type = intent.getStringExtra(DATE_TYPE);

    showLoading();
    presenter.searchTrains(date, startCode, endCode, type);
  }

  private void openDetail(int position) {
    // Passes both the displayed date label and the query date to the detail screen.
    TrainDetailActivity.start(activity, adapter.getItem(position), mTvCurrentDate.getText().toString(), date);
  }

  @Override
  public void showTrains(List<TrainInfoBean> datas) {
    // Replaces the rows instead of adding to them, so a reload never keeps the previous day's
    // trains.
    adapter.clear();
    adapter.addAll(datas);
    // refreshComplete is called only while a pull refresh is running; loads started by the date
    // buttons do not enter that state.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.refreshComplete();
    }
    setDateButtonsEnabled(true);
    hideLoading();
  }

  private void showLoading() {
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  private void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onDestroy() {
    hideLoading();
    super.onDestroy();
  }

  @OnClick({ R.id.tv_pre_day, R.id.tv_next_day, R.id.tv_current_date })
  void optionClick(View v) {
    // A second tap that arrives too soon after the last one is dropped before any date change.
    if (DoubleClickUtil.isFastDoubleClick()) return;
    switch (v.getId()) {
      case R.id.tv_pre_day:
        date = DateUtils.getPreviousDate(date);
        mTvCurrentDate.setText(DateUtils.formatDisplayDate(date));
        reloadTrains();
        // The date views stay disabled until showTrains or showMessage turns them back on, so a
        // second date change cannot start before the current load finishes.
        setDateButtonsEnabled(false);
        break;
      case R.id.tv_next_day:
        date = DateUtils.getNextDate(date);
        mTvCurrentDate.setText(DateUtils.formatDisplayDate(date));
        reloadTrains();
        setDateButtonsEnabled(false);
        break;
      case R.id.tv_current_date:
        new CalendarDialog(activity).setOnDateSelectedListener((calendarDay, isClick) -> {
          int year = calendarDay.getYear();
          int month = calendarDay.getMonth();
          int day = calendarDay.getDay();

          // A day before today shows a toast and returns, leaving date and the label unchanged.
          if (DateUtils.isBeforeToday(year, month, day)) {
            showToast("乘车日期不能早于今天");
            return;
          }

          // Builds the label from the picked parts; for example month 5 and day 3 give "5-3 "
          // followed by the week name.
          String displayDate = month + "-" + day + " " + DateUtils.weekName(calendarDay.getWeek());
          mTvCurrentDate.setText(displayDate);

          // Converts the picked day to milliseconds and then to the query date string used by the
          // presenter.
          long time = DateUtils.toMillis(year, month, day);
          date = DateUtils.toDateString(time);

          reloadTrains();
          setDateButtonsEnabled(false);
        }).show();
        break;
    }
  }

  private void reloadTrains() {
    // Scrolls to the top, shows the dialog and clears the old rows, so the previous results are
    // not shown while the new query runs.
    mRvTrain.scrollToPosition(0);
    showLoading();
    if (adapter != null) {
      adapter.clear();
    }
    presenter.queryTrainTickets2(date, startCode, endCode, type);
  }

  private void setDateButtonsEnabled(boolean enabled) {
    // Returns without doing anything if any date view is null, which is the case after unbind has
    // cleared them.
    if (mTvCurrentDate == null || mTvPreDate == null || mTvNextDate == null) return;
    mTvCurrentDate.setEnabled(enabled);
    mTvPreDate.setEnabled(enabled);
    mTvNextDate.setEnabled(enabled);
  }

  @Override
  public void showMessage(int code, String msg) {
    // Ends the load the same way showTrains does but leaves the list as it is and shows the
    // message as a toast.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.refreshComplete();
    }
    setDateButtonsEnabled(true);
    hideLoading();
    ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The analytics resume and page start calls here match the pause and page end calls in
    // onPause.
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(tag);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(tag);
  }
}
