/*
 * Reads the station list, date and train code from its arguments and turns the first station's
 * departure and the last station's arrival into epoch millis. Each reminder card is shown only
 * while its moment is still ahead. Those times and the station names are kept in fields that the
 * button handler later copies into request maps, so initData must run before any tap. Each tap
 * records which button it came from and sends an add or an update through the presenter. The
 * result comes back via onRemindSuccess or showMessage.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.RemindContract;
import unnamed.RemindPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;

/**
 * Handles two reminders. "up" (tab 0) is departure from the first station, "down" (tab 1) is
 * arrival at the last. A tap sends an add or an update, and the on/off flag flips only when
 * onRemindSuccess runs.
 */
public class OnAndOffRemindFragment extends BaseFragment<RemindPresenter> implements RemindContract.View2 {
    @BindView(R.id.up_remind_layout)
    LinearLayout mLayoutUp;
    @BindView(R.id.down_remind_layout)
    LinearLayout mLayoutDown;
    @BindView(R.id.up_remind_btn)
    ImageView mTvUpBtn;
    @BindView(R.id.down_remind_btn)
    ImageView mTvDownBtn;
    @BindView(R.id.up_reming_content)
    TextView mTvUpContent;
    @BindView(R.id.down_remind_content)
    TextView mTvdownContent;
    @BindView(R.id.up_remind_time)
    TextView mTvUpTime;
    @BindView(R.id.down_remind_time)
    TextView mTvDownTime;

    private PositionBean position;
    /**
     * Both start off, so the first tap on either button sends an add request rather than an
     * update.
     */
    private boolean upRemindOn = false, downRemindOn = false;
    private int remindId;
    private String trainCode, date;
    /**
     * Records which button sent the latest request, so onRemindSuccess flips that button's
     * flag.
     */
    private int currentTab = 0; //0-ontime,1-offtime
    /**
     * Epoch millis filled by showRemindInfo; they stay zero if parsing fails on the first call.
     */
    private long startTime, endTime;
    private String startStation, endStation, trainNo;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_on_and_off_remind;
    }

    @OnClick({R.id.up_remind_btn, R.id.down_remind_btn})
    void click(View view) {
      switch (view.getId()) {
            case R.id.up_remind_btn:
                // Set before the request goes out, because onRemindSuccess reads it to decide
                // which flag to flip.
                currentTab = 0;
                // An update sends the same keys as an add, plus state set to 1.
                if (upRemindOn) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", remindId);
                    params.put("arriveTime", startTime);
                    params.put("leaveTime", endTime);
                    params.put("arriveStand", startStation);
                    params.put("leaveStand", endStation);
                    params.put("userid", AppSession.userId);
                    params.put("way", 1);
                    params.put("trainNo", trainNo);
                    params.put("state", 1);
                    presenter.updateRemind(params);
                }
                else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id",remindId);
                    params.put("arriveTime",startTime);
                    params.put("leaveTime",endTime);
                    params.put("arriveStand",startStation);
                    params.put("leaveStand",endStation);
                    params.put("userid",AppSession.userId);
                    params.put("way",1);
                    params.put("trainNo",trainNo);
                    presenter.addRemind(params);
                }
                break;
            // Sends the same keys and values as the up branch. Only currentTab differs, which
            // makes the reply toggle the down flag.
            case R.id.down_remind_btn:
                currentTab = 1;
                if (downRemindOn) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", remindId);
                    params.put("arriveTime", startTime);
                    params.put("leaveTime", endTime);
                    params.put("arriveStand", startStation);
                    params.put("leaveStand", endStation);
                    params.put("userid", AppSession.userId);
                    params.put("way", 1);
                    params.put("trainNo", trainNo);
                    params.put("state", 1);
                    presenter.updateRemind(params);
                }
                else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id",remindId);
                    params.put("arriveTime",startTime);
                    params.put("leaveTime",endTime);
                    params.put("arriveStand",startStation);
                    params.put("leaveStand",endStation);
                    params.put("userid",AppSession.userId);
                    params.put("way",1);
                    params.put("trainNo",trainNo);
                    presenter.addRemind(params);
                }
                break;
        }
    }

    @Override
    public void initData() {
        date = getArguments().getString("date");
        trainCode = getArguments().getString("code");
        // The list must hold at least one entry or get(0) throws. With a single entry, the same
        // station serves as both start and end.
        ArrayList<PositionBean> positions = getArguments().getParcelableArrayList("data");
        position = positions.get(0);
        showRemindInfo(positions.get(0), positions.get(positions.size() - 1), date);
        Map<String, Object> params = new HashMap<>();
        params.put("trainNo", trainCode);
        params.put("userId", AppSession.userId);
    }

    private void showRemindInfo(PositionBean startPos, PositionBean endPos,
                                String date) {
        // Read once so the departure and arrival checks both compare against the same instant.
        long current = System.currentTimeMillis();
        startStation = startPos.getStation_name();
        endStation = endPos.getStation_name();
        try {
            // For example, a date in yyyy-MM-dd form and a start time of 08:30 join into the
            // "yyyy-MM-dd 08:30" text this pattern parses.
            startTime = CommonUtils.parseMillis(date + " " + startPos.getStart_time(), "yyyy-MM-dd HH:mm");
            endTime = CommonUtils.parseMillis(date + " " + endPos.getArrive_time(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        trainNo = trainCode;
        // Once the departure has passed, this card keeps whatever visibility the layout gives it.
        if (current < startTime) {
            mLayoutUp.setVisibility(View.VISIBLE);
            mTvUpContent.setText(trainCode + "预计" + startPos.getStart_time() + "从" +
                    startPos.getStation_name() + "发车");
            // Shows the current time, not the departure, with the first five characters of the
            // formatted string removed.
            mTvUpTime.setText(CommonUtils.formatDateTime(System.currentTimeMillis()).substring(5));
            mTvUpBtn.setSelected(upRemindOn);
        }

        if (current < endTime) {
            mLayoutDown.setVisibility(View.VISIBLE);
            mTvDownBtn.setSelected(downRemindOn);
            mTvdownContent.setText(trainCode + "预计" + endPos.getArrive_time() + "抵达" +
                    endPos.getStation_name());
            mTvDownTime.setText(CommonUtils.formatDateTime(System.currentTimeMillis()).substring(5));
        }
    }

    @Override
    public void onRemindSuccess() {
        ToastUtils.show("操作成功");
        // Only a success reaches here, so a failed request reported through showMessage leaves the
        // flags and button states as they were.
        if (currentTab == 0) {
            upRemindOn = !upRemindOn;
            mTvUpBtn.setSelected(upRemindOn);
        } else {
            downRemindOn = !downRemindOn;
            mTvDownBtn.setSelected(downRemindOn);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }
}
