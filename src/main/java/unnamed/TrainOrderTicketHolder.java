/*
 * Row holder for one ticket in a train order. bind copies the train, passenger, stations and times
 * into the views, works out the trip length from the two HH:mm times, and sets up the insurance
 * label and the selection icon. Tapping the icon on a ticket whose order status is "1" and whose
 * ticket status has no refunded marker posts a ValueHolder carrying this row's position to
 * EventBus. Any other ticket shows a toast that includes the order status.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TrainOrderItemBean;

public class TrainOrderTicketHolder extends BaseViewHolder<TrainOrderItemBean> {
    private TextView trainNumView, passengerView, insuranceView;
    private ImageView selectImage;
    private TextView startStationView, startTimeView;
    private TextView endStationView, endTimeView;
    private TextView timeCostView;
    private TextView dateView, itemStateView;

    public TrainOrderTicketHolder(ViewGroup parent) {
        super(parent, R.layout.train_order_ticket_item);
        trainNumView = (TextView) findView(R.id.tv_train_num);
        passengerView = (TextView) findView(R.id.tv_train_passenger);
        insuranceView = (TextView) findView(R.id.tv_insurance);
        selectImage = (ImageView) findView(R.id.iv_select);
        startStationView = (TextView) findView(R.id.tv_start_station);
        startTimeView = (TextView) findView(R.id.tv_start_time);
        endStationView = (TextView) findView(R.id.tv_end_station);
        endTimeView = (TextView) findView(R.id.tv_end_time);
        timeCostView = (TextView) findView(R.id.tv_time_cost);
        dateView = (TextView) findView(R.id.tv_date);
        itemStateView = (TextView) findView(R.id.tv_item_state);
    }

    @Override
    public void bind(TrainOrderItemBean data) {
        // A ParseException from either time ends bind after the text fields are set, leaving the
        // date, insurance and selection views as they were.
        try {
            trainNumView.setText(data.getTrainCode());
            passengerView.setText(data.getPassengerName() + "(" + data.getIdNo() + ")");
            startStationView.setText(data.getFromStationName());
            endStationView.setText(data.getToStationName());
            startTimeView.setText(data.getStartTimePage());
            endTimeView.setText(data.getArriveTimePage());
            // Only hours and minutes are parsed, so both values are times of day and carry no day
            // of travel.
            long start = CommonUtils.parseMillis(data.getStartTimePage(), "HH:mm");
            long end = CommonUtils.parseMillis(data.getArriveTimePage(), "HH:mm");
            long intervalMillis;
            // An arrival earlier than departure is taken as the next day: 22:30 to 01:15 gives
            // 01:15 + 24h - 22:30 = 2h45m. Equal times give 0, and trips of 24 hours or more
            // cannot be shown.
            if (start > end) {
                intervalMillis = end + 24 * 60 * 60 * 1000 - start;
            } else {
                intervalMillis = end - start;
            }
            int hour = (int) (intervalMillis / 1000 / 60 / 60);
            // Hours are omitted when zero: 45 minutes shows "全程45分", and 2h45m shows "全程2小时45分".
            timeCostView.setText("全程" + (hour > 0 ? hour + "小时" : "") + (intervalMillis / 1000 / 60 % 60) + "分");
            // Keeps only the text before the first space, which drops any time-of-day part.
            if (!TextUtils.isEmpty(data.getTrainDate()))
                dateView.setText(data.getTrainDate().split(" ")[0]);
            // An amount of 0 or less hides the label; a positive amount is shown after a ¥ sign.
            if (data.getInsurance() > 0) {
                insuranceView.setText("已购保险：¥" + data.getInsurance());
                insuranceView.setVisibility(View.VISIBLE);
            } else
                insuranceView.setVisibility(View.GONE);
            selectImage.setVisibility(data.isSelectable() ? View.VISIBLE : View.GONE);
            selectImage.setSelected(data.isSelected());
            // A new listener is set on every bind, so a click sees the current bean and not one
            // from before recycling.
            selectImage.setOnClickListener(v -> onSelectClick(data, v));
            itemStateView.setText(data.getTicketStatusName());
            // Enables the icon only for order status "1" with no "已退票" in the ticket status;
            // onSelectClick repeats the same test.
            if (TextUtils.equals("1", data.gettTrainOrderStatus()) && !data.getTicketStatusName().contains("已退票"))
                selectImage.setEnabled(true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void onSelectClick(TrainOrderItemBean data, View v) {
        if (TextUtils.equals("1", data.gettTrainOrderStatus()) && !data.getTicketStatusName().contains("已退票")) {
            // A ticket that is already selected ignores the tap, so this handler can only ask for
            // selection, never turn it off.
            if (selectImage.isSelected()) return;
            // The row's data position travels in a ValueHolder, and the subscriber decides what
            // selecting it means.
            EventBus.getDefault().post(new ValueHolder(getDataPosition()));
        } else
            ToastUtils.showToast("订单状态异常，请联系客服" + data.gettTrainOrderStatus());
    }
}
