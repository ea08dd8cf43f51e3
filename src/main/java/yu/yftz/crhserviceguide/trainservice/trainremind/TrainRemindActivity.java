/*
 * Lets the user enter a train code and pick a travel date. It then asks the presenter to look the
 * train up. When the answer comes through showTrainList, it opens the station selection screen
 * with the date, the code and the returned train number. selectedDate is the state shared by the
 * date dialog callback, the confirm request and the extras of the next screen. It starts as today
 * and is replaced each time a start date is picked.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.CommonUtils;
import unnamed.DatePickerDialog;
import unnamed.KeyboardHelper;
import unnamed.ToastUtils;
import unnamed.TrainListContract;
import unnamed.TrainListPresenter2;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint.SelectPointactivity;

//添加列车提醒页面
public class TrainRemindActivity extends BaseActivity<TrainListPresenter2> implements DatePickerDialog.DateSelectListener, TrainListContract.View2 {


    @BindView(R.id.train_remind_number)
    EditText mEditText;
    @BindView(R.id.train_remind_date)
    TextView mTvDate;
    @BindView(R.id.train_remind_today)
    TextView mTvToday;
    @BindView(R.id.train_remind_week)
    TextView mTvWeek;

    private KeyboardHelper inputHelper;
    private DatePickerDialog datePicker;
    /**
     * Both hold yyyy-MM-dd strings. selectedDate is what gets sent to the presenter and passed on
     * as the date extra.
     */
    private String todayDate, selectedDate;


    @Override
    public void initViews() {
        createComponent()
                .inject(this);
    }

    @Override
    public void initData() {
        inputHelper = new KeyboardHelper(this);
        inputHelper.attachTo(mEditText,true);

//        设置今天的时间
        mTvDate.setText(CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "MM月dd日"));
        // Uses yyyy-MM-dd, the same pattern onStartDateSelected applies, so the default and picked
        // dates look alike.
        todayDate = CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        selectedDate = todayDate;
        // The weekday is derived from the yyyy-MM-dd string rather than from the millis.
        mTvWeek.setText("星期" + CommonUtils.getChineseWeekday(todayDate));
        // Shown at start because the default selection is today. onStartDateSelected toggles it
        // afterwards.
        mTvToday.setVisibility(View.VISIBLE);
    }

//    点击事件
    @OnClick(
            {
                    R.id.train_remind_actionbar_back,
                    R.id.train_remind_date,
                    R.id.train_remind_confirm
            }
    )
    void click(View view)
    {
        switch (view.getId()) {
//            点击返回键
            case R.id.train_remind_actionbar_back:
                finish();
                break;
//            点击日期
            case R.id.train_remind_date:
                // Created on the first tap and reused afterwards, with this activity as its date
                // listener.
                if (datePicker == null)
                    datePicker = new DatePickerDialog(this, this);
                datePicker.show();
                break;
//            进入选择始发站
            case R.id.train_remind_confirm:
                // TextUtils.isEmpty only rejects null or zero length, so a code made of spaces
                // passes and is sent.
                if (TextUtils.isEmpty(mEditText.getText().toString()))
                {
                    ToastUtils.show("请填写车次号");
                    return;
                }

                // On success the presenter calls showTrainList. On failure it calls showMessage.
                presenter.loadTrainList(mEditText.getText().toString(), selectedDate);

                break;
        }
    }

    @Override
    public void onStartDateSelected(String s, String s1, long millis) {
        // The dialog's own strings go straight to the labels, while the millis are reformatted so
        // selectedDate keeps the yyyy-MM-dd pattern set in initData.
        selectedDate = CommonUtils.formatDateWithPattern(millis, "yyyy-MM-dd");
        mTvDate.setText(s);
        mTvWeek.setText(s1);
        // Both sides use the same formatter and flag, so the today marker shows only when the
        // picked day formats to the same string as now.
        if (CommonUtils.formatMillisDate(millis, true).equals(CommonUtils.formatMillisDate(System.currentTimeMillis(), true)))
            mTvToday.setVisibility(View.VISIBLE);
        else
            mTvToday.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(int i, String s) {
        showToast(s);
    }

    @Override
    public void showTrainList(String trainNo) {
        // The code extra is read from the input at callback time, so text edited while the lookup
        // was pending is what gets passed.
        startActivity(new Intent(TrainRemindActivity.this, SelectPointactivity.class)
                .putExtra("date", selectedDate)
                .putExtra("code", mEditText.getText().toString())
                .putExtra("train_no", trainNo));

    }

    /**
     * Left empty. Only onStartDateSelected updates this screen.
     */
    @Override
    public void onDateChanged(int i, int i1) {

    }

    /**
     * Left empty as well, since only the start date matters here.
     */
    @Override
    public void onEndDateSelected(String s, String s1, long l) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_train_remind;
    }
}
