/*
 * Lets the user pick a departure station, a destination, a travel date and an adult or student
 * fare, then opens the train list for that search. Station names and codes come back through
 * onActivityResult from TrainStationActivity, keyed by request codes 111 and 222. The date starts
 * as today in initData and can be changed with the calendar dialog; it is always kept in two
 * forms, displayDate for showing and queryDate for the query. searchTrains reads all of this state
 * and stops until both station codes are set.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import unnamed.CalendarDay;
import unnamed.CalendarDialog;
import unnamed.DateUtils;
import unnamed.SeatPresenterImpl;
import unnamed.SeatView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;

public class TicketsActivity extends BaseActivity<SeatPresenterImpl> implements SeatView {

  private final String TAG = TicketsActivity.class.getSimpleName();
  /**
   * Both are null until a station is chosen. They are set only in onActivityResult and swapped by
   * replaceDestination.
   */
  private String fromStationCode, toStationCode;
  /**
   * 查询车次用的日期
   */
  private String queryDate;
  /**
   * 显示用日期：月-日 星期
   */
  private String displayDate;
  /**
   * 乘车人类型：ADULT 成人，0X00 学生
   */
  public static String passengerType = "ADULT";
  @BindView(R.id.iv_ad)
  ImageView mIvAd;
  @BindView(R.id.rg_way)
  RadioGroup mRgWay;
  @BindView(R.id.tv_start)
  TextView mTvStart;
  @BindView(R.id.tv_destination)
  TextView mTvDestination;
  @BindView(R.id.tv_date)
  TextView mTvDate;
  @BindView(R.id.tv_week)
  TextView mTvWeek;
  @BindView(R.id.cb_student)
  CheckBox mCbStudent;

  /**
   * Month first, then day: month 3 and day 7 give "3月7日".
   */
  private String dateFormat = "%1$s月%2$s日";

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, TicketsActivity.class);
    context.startActivity(intent);

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tickets;
  }

  @Override
  public void initData() {
    StatusBarUtil.setStatusBarFullTransparent(this);
    mRgWay.setOnCheckedChangeListener((radioGroup, i) -> onWayChanged(radioGroup, i));

    /*
      友盟统计
     */
    MobclickAgent.onEvent(this, "train_ticket");

    /*
      初始化时间显示
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6; a Wednesday
    // gives 4 - 1 = 3.
    int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    mTvDate.setText(String.format(dateFormat, month, day));
    mTvWeek.setText(DateUtils.getWeekName(week));
    displayDate = month + "-" + day + " " + DateUtils.getWeekName(week);
    // Today is stored in both display and query form, so a search works without opening the
    // calendar.
    queryDate = DateUtils.formatDate(DateUtils.toDate(year, month, day));
  }

  private static void onWayChanged(RadioGroup radioGroup, int i) {
  }

  @OnClick
  void replaceDestination() {
    // There is nothing to swap until a departure is chosen. The destination code may still be null
    // and is swapped as it is: with only a departure chosen, the departure code is null after the
    // swap.
    if (TextUtils.isEmpty(fromStationCode)) {
      return;
    }
    String start = mTvStart.getText().toString();
    mTvStart.setText(mTvDestination.getText().toString());
    mTvDestination.setText(start);
    String code = fromStationCode;
    fromStationCode = toStationCode;
    toStationCode = code;
  }


  @OnClick({R.id.tv_destination, R.id.tv_start})
  void selectStationName(View view) {
    switch (view.getId()) {
      case R.id.tv_start:
        // The request code tells which field the result fills; onActivityResult matches 111 to the
        // departure and 222 to the destination.
        TrainStationActivity.start(activity, 111);
        break;
      case R.id.tv_destination:
        TrainStationActivity.start(activity, 222);
        break;
    }
  }

  @OnClick
  void selectCalender() {
    CalendarDialog calenderDialog = new CalendarDialog(activity);
    calenderDialog.setOnDateSelectedListener((date, selected) -> updateDate(date, selected)).show();
  }

  private void updateDate(CalendarDay date, boolean selected) {
    // A past date leaves the labels, displayDate and queryDate as they were.
    if (DateUtils.isBeforeToday(date.getYear(), date.getMonth(), date.getDay())) {
      showToast("发车时间不能早于今天");
      return;
    }

    mTvDate.setText(String.format(dateFormat, date.getMonth(), date.getDay()));
    mTvWeek.setText(DateUtils.getWeekName(date.getWeek()));
    // Uses the same month-day-weekday shape as initData, so TrainListActivity gets the same style
    // of display string whichever way the date was set.
    displayDate = date.getMonth() + "-" + date.getDay() + " " + DateUtils.getWeekName(date.getWeek());
    queryDate = DateUtils.formatDate(DateUtils.toDate(date.getYear(), date.getMonth(), date.getDay()));
  }

  @OnClick
  void searchTrains() {
    // check
    if (TextUtils.isEmpty(fromStationCode) || TextUtils.isEmpty(toStationCode)) {
      showToast("请选择站点");
      return;
    }
    if (TextUtils.isEmpty(queryDate)) {
      showToast("请选择乘车日期");
      return;
    }
    // Written on every search from the checkbox. Because it is static, every instance sees the
    // value from the latest search. The train detail's re-query reads TrainTicketFragment's copy,
    // so that one is written too.
    passengerType = TrainTicketFragment.passengerType = mCbStudent.isChecked() ? "0X00" : "ADULT";
    // search
    TrainListActivity.start(activity, fromStationCode, toStationCode, queryDate, passengerType, mTvStart.getText().toString(), mTvDestination.getText().toString(), displayDate);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves both stations unchanged; the name and code of a station are always
    // replaced together.
    if (RESULT_OK == resultCode)
    {
      // 出发
      if (111 == requestCode)
      {
        String stationName = data.getStringExtra("station");
        fromStationCode = data.getStringExtra("code");
        mTvStart.setText(stationName);
      }
      // 到达
      if (222 == requestCode)
      {
        String stationName = data.getStringExtra("station");
        toStationCode = data.getStringExtra("code");
        mTvDestination.setText(stationName);
      }
    }
  }

  @Override
  public void showMessage(int state, String message) {

  }

  @Override
  public void onResume()
  {
    super.onResume();
    // 友盟统计
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(TAG);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // 友盟统计
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(TAG);
  }
}
