/*
 * Collects a train search and opens the train list: the start and destination stations picked in a
 * station screen, a travel date from a calendar dialog, and a student flag. Station names and
 * codes come back through onActivityResult, and date picks go through onDateSelected. searchTrains
 * checks that both codes and a date are set before starting the list screen.
 */
package yu.yftz.crhserviceguide.main.ticket;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseFragment;
import unnamed.CalendarDay;
import unnamed.CalendarDialog;
import unnamed.CommonUtils;
import unnamed.DateUtils;
import unnamed.SeatPresenterImpl;
import unnamed.SeatView;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.activity.TrainListActivity;
import yu.yftz.crhserviceguide.train.activity.TrainStationActivity;

public class TrainTicketFragment extends BaseFragment<SeatPresenterImpl> implements SeatView {
    private String travelDate;
    /**
     * Static, so it is shared by all instances; searchTrains overwrites it from the student
     * checkbox on every search.
     */
    public static String passengerType = "ADULT";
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
     * Null until the matching station result arrives; searchTrains refuses to run while either
     * code is empty.
     */
    private String startStationCode;
    private String destStationCode;
    /**
     * Text passed on to the list screen; it starts as travelDate's format and becomes, for
     * example, "3月7日 " plus the weekday name after a calendar pick.
     */
    private String displayDate;
    /**
     * Zero-pads month and day: month 3, day 7 gives "03月07日".
     */
    private String dateFormat = "%02d月%02d日";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tickets;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Defaults the form to today, so a search can run without opening the calendar.
        mTvDate.setText(CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "MM月dd日"));
        mTvWeek.setText("星期" + CommonUtils.getChineseWeekday(CommonUtils.formatSecondsDate(System.currentTimeMillis(), true)));
        travelDate = DateUtils.formatDate(System.currentTimeMillis());
        displayDate = travelDate;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @OnClick({R.id.tv_start, R.id.tv_destination})
    void selectStationName(View v) {
        switch (v.getId()) {
            case R.id.tv_start://选择出发地
                // The request codes 111 and 222 must match the checks in onActivityResult. Started
                // from the fragment, so that the result comes back to this onActivityResult.
                startActivityForResult(new Intent(context, TrainStationActivity.class), 111);
                break;
            case R.id.tv_destination://选择目的地
                startActivityForResult(new Intent(context, TrainStationActivity.class), 222);
                break;
        }

    }


    @OnClick({R.id.iv_calender, R.id.tv_date, R.id.tv_week})
    void selectCalender() {
        CalendarDialog calendarDialog = new CalendarDialog(context);
        calendarDialog
                .setOnDateSelectedListener((calendarDay, selected) -> {
                    onDateSelected(calendarDay, selected);
                })
                .show();

    }


    private void onDateSelected(CalendarDay t, boolean b) {
        //提示用户不能选择过去的日期
        if (DateUtils.isBeforeToday(t.getYear(), t.getMonth(), t.getDay())) {
            showToast("发车时间不能早于今天");
            return;
        }
        mTvDate.setText(String.format(dateFormat, t.getMonth(), t.getDay()));
        mTvWeek.setText(DateUtils.getWeekName(t.getDayOfWeek()));
        displayDate = t.getMonth() + "月" + t.getDay() + "日 " + DateUtils.getWeekName(t.getDayOfWeek());
        // travelDate is built from the same year, month and day, so the label and the searched
        // date agree.
        travelDate = DateUtils.formatDate(DateUtils.getTime(t.getYear(), t.getMonth(), t.getDay()));
    }


    @OnClick(R.id.btn_search)
    void searchTrains() {
        if (TextUtils.isEmpty(startStationCode) || TextUtils.isEmpty(destStationCode)) {
            showToast("请选择站点");
            return;
        }
        if (TextUtils.isEmpty(travelDate)) {
            showToast("请选择乘车日期");
            return;
        }
        // The checkbox is read at search time, not when it is toggled.
        passengerType = mCbStudent.isChecked() ? "0X00" : "ADULT";
        TrainListActivity.start(context, startStationCode, destStationCode, travelDate, passengerType, mTvStart.getText().toString(), mTvDestination.getText().toString(), displayDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing; on RESULT_OK, data must be non-null, and a missing
        // "code" extra leaves the code null, which searchTrains rejects.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                String station = data.getStringExtra("station");
                startStationCode = data.getStringExtra("code");
                mTvStart.setText(station);
            }
            if (requestCode == 222) {
                String station = data.getStringExtra("station");
                destStationCode = data.getStringExtra("code");
                mTvDestination.setText(station);
            }
        }

    }
}
