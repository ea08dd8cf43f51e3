/*
 * Date picker screen started for a result. A calendar reports check-in and check-out times, and a
 * label shows the chosen range with its night count. The confirm button returns both times as the
 * extras "check_in" and "check_out" with RESULT_OK. Nothing is returned until both times are set.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dylan.calender.CalendarList;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import unnamed.DateUtils;
import unnamed.EmptyPresenter2;
import unnamed.HotelView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class HotelDateCheckActivity extends BaseActivity<EmptyPresenter2> implements HotelView {
    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.calendar_list)
    CalendarList mCalendarList;
    @BindView(R.id.tv_selected_date)
    TextView mTvSelectedDate;
    private long checkInTime;
    private long checkOutTime;

    @Override
    public void initViews() {

        createComponent().inject(this);

    }

    /**
     * The caller receives the picked dates in onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HotelDateCheckActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        StatusBarUtil.setWhiteStatusBar(this);
        mActionbarLayout.setTitle("入住离店日期");
        mCalendarList.setOnDateSelected((checkIn, checkOut) -> onDateSelected(checkIn, checkOut));
    }

    private void onDateSelected(long checkIn, long checkOut) {
        // A check-out of 0 means no full range is selected. The label is hidden and both stored
        // times are reset, so sure cannot return a half range.
        if (0L == checkOut) {
            mTvSelectedDate.setVisibility(View.GONE);
            checkInTime=checkOutTime=0;
            return;
        }
        checkInTime = checkIn;
        checkOutTime = checkOut;
        // Nights are countDays minus one. For example, if countDays gives 3 for the two dates, the
        // label ends in "(2晚)".
        int days = DateUtils.countDays(checkIn, checkOut)-1;
        String date = String.format("%1$s-%2$s(%3$d晚)", DateUtils.formatDate(checkIn), DateUtils.formatDate(checkOut), days);
        mTvSelectedDate.setText(date);
        mTvSelectedDate.setVisibility(View.VISIBLE);
    }

    @OnClick({ R.id.ll_sure})
    void sure() {

        // Without both times the tap does nothing and the screen stays open.
        if (checkInTime != 0 && checkOutTime != 0) {
            Intent intent = new Intent();
            intent.putExtra("check_in", checkInTime);
            intent.putExtra("check_out", checkOutTime);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_date_check;
    }
}
