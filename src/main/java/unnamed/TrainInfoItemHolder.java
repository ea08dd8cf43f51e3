/*
 * Fills one row of a train search result with departure and arrival times, the two stations, the
 * trip duration, the train number and four seat-availability cells. bind copies the simple fields
 * and hands the bean to setSeatInfo. setSeatInfo uses the train number's first letter to choose
 * which seat classes go in which cell. It passes each value to setSeatText, which builds the label
 * text and decides whether the cell is selected.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;

public class TrainInfoItemHolder extends BaseViewHolder<TrainInfoBean> {

    private TextView departureTimeText;
    private TextView fromStationText;

    private TextView arrivalTimeText;
    private TextView toStationText;

    private TextView seat1Text;
    private TextView seat2Text;
    private TextView seat3Text;
    private TextView seat4Text;

    private TextView durationText;
    private TextView trainNoText;
    private TextView priceText;

    public TrainInfoItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_info);
        departureTimeText = findView(R.id.tv_time_begin);
        arrivalTimeText = findView(R.id.tv_time_end);

        fromStationText = findView(R.id.tv_station_begin);
        toStationText = findView(R.id.tv_station_end);

        seat1Text = findView(R.id.tv_seat_1);
        seat2Text = findView(R.id.tv_seat_2);
        seat3Text = findView(R.id.tv_seat_3);
        seat4Text = findView(R.id.tv_seat_4);

        durationText = findView(R.id.tv_time_cost);
        trainNoText = findView(R.id.tv_train_num);
        priceText = findView(R.id.tv_price);
    }

    @Override
    public void bind(TrainInfoBean trainInfoBean) {
        departureTimeText.setText(trainInfoBean.getStartTime());
        arrivalTimeText.setText(trainInfoBean.getEndTime());
        fromStationText.setText(trainInfoBean.getFromStation());
        toStationText.setText(trainInfoBean.getToStation());

        setSeatInfo(trainInfoBean);

        durationText.setText(trainInfoBean.getCostTime());
        trainNoText.setText(trainInfoBean.getTrainNo());

    }

    private void setSeatInfo(TrainInfoBean trainInfoBean) {
        //根据车次首字母动态显示座位信息
        seat3Text.setVisibility(View.VISIBLE);
        // Both cells are made visible on every bind, because the D branch hides seat4 and a
        // recycled holder may next show another prefix.
        seat4Text.setVisibility(View.VISIBLE);

        // The prefix test looks only at the first character and is case-sensitive, and getTrainNo
        // must be non-null. A number that matches no listed letter uses the final branch.
        if (trainInfoBean.getTrainNo().startsWith("G") || trainInfoBean.getTrainNo().startsWith("C")) {
            setSeatText(seat1Text, trainInfoBean.getBusinessSeat(), "商务座:");
            setSeatText(seat2Text, trainInfoBean.getFirstSeat(), "一等座:");
            setSeatText(seat3Text, trainInfoBean.getSecondSeat(), "二等座:");
            setSeatText(seat4Text, trainInfoBean.getNoSeat(), "无座:");
        } else if (trainInfoBean.getTrainNo().startsWith("D")) {
            // For D trains each column takes the last non-empty value: first class replaces soft
            // sleeper in seat1, and second class replaces the sleeper in seat2. If both values are
            // empty, the column shows the sleeper as unavailable.
            if (!TextUtils.isEmpty(trainInfoBean.getSoftBed()) || TextUtils.isEmpty(trainInfoBean.getFirstSeat())) {
                // Example: with soft bed empty and first class "12", this call is skipped and
                // seat1 shows 一等座:12. With both empty, this call runs and shows 软卧:无, and the next
                // test is skipped.
                setSeatText(seat1Text, trainInfoBean.getSoftBed(), "软卧:");
            }
            if (!TextUtils.isEmpty(trainInfoBean.getFirstSeat())) {
                setSeatText(seat1Text, trainInfoBean.getFirstSeat(), "一等座:");
            }
            if (!TextUtils.isEmpty(trainInfoBean.getDongBed()) || TextUtils.isEmpty(trainInfoBean.getSecondSeat())) {
                // The same rule applies to seat2. Dong bed "5" with second class empty shows 动卧:5,
                // but second class "20" always wins and shows 二等座:20.
                setSeatText(seat2Text, trainInfoBean.getDongBed(), "动卧:");
            }

            if (!TextUtils.isEmpty(trainInfoBean.getSecondSeat())) {
                setSeatText(seat2Text, trainInfoBean.getSecondSeat(), "二等座:");
            }
            // D numbers use three cells: no-seat moves to seat3, and seat4 stays hidden until the
            // next bind resets it.
            setSeatText(seat3Text, trainInfoBean.getNoSeat(), "无座:");
            seat4Text.setVisibility(View.GONE);
        } else if (trainInfoBean.getTrainNo().startsWith("Z")) {
            // The Z, T and K branches and the fallback make the same four calls, so every other
            // prefix renders like them.
            setSeatText(seat1Text, trainInfoBean.getSoftBed(), "软卧:");
            setSeatText(seat2Text, trainInfoBean.getHardBed(), "硬卧:");
            setSeatText(seat3Text, trainInfoBean.getHardSeat(), "硬座:");
            setSeatText(seat4Text, trainInfoBean.getNoSeat(), "无座:");
        } else if (trainInfoBean.getTrainNo().startsWith("T")) {
            setSeatText(seat1Text, trainInfoBean.getSoftBed(), "软卧:");
            setSeatText(seat2Text, trainInfoBean.getHardBed(), "硬卧:");
            setSeatText(seat3Text, trainInfoBean.getHardSeat(), "硬座:");
            setSeatText(seat4Text, trainInfoBean.getNoSeat(), "无座:");
        } else if (trainInfoBean.getTrainNo().startsWith("K")) {
            setSeatText(seat1Text, trainInfoBean.getSoftBed(), "软卧:");
            setSeatText(seat2Text, trainInfoBean.getHardBed(), "硬卧:");
            setSeatText(seat3Text, trainInfoBean.getHardSeat(), "硬座:");
            setSeatText(seat4Text, trainInfoBean.getNoSeat(), "无座:");
        } else {
            setSeatText(seat1Text, trainInfoBean.getSoftBed(), "软卧:");
            setSeatText(seat2Text, trainInfoBean.getHardBed(), "硬卧:");
            setSeatText(seat3Text, trainInfoBean.getHardSeat(), "硬座:");
            setSeatText(seat4Text, trainInfoBean.getNoSeat(), "无座:");
        }
    }

    /**
     * seatNum is expected to be empty, "无", "有", "*" or a number. "有" and positive numbers are
     * selected; "无", empty and "*" are not. Any other text must be numeric for parseInt. Zero or
     * negative shows the number and is not selected.
     */
    private void setSeatText(TextView textView, String seatNum, String seatType) {

        // Checks run in order, so empty and "无" are caught before parseInt, and "有" and "*" never
        // reach it either.
        if (TextUtils.isEmpty(seatNum) || TextUtils.equals("无", seatNum)) {
            // Empty input shows the 无 label, so a missing count reads the same as an explicit 无.
            textView.setText(seatType + "无");
            // Every branch sets selected explicitly, so a recycled cell never keeps the previous
            // train's state.
            textView.setSelected(false);
        } else if (TextUtils.equals("有", seatNum)) {
            textView.setText(seatType + seatNum);
            textView.setSelected(true);
        } else if (TextUtils.equals("*", seatNum)) {
            textView.setText(seatType + seatNum);
            textView.setSelected(false);
        } else if (Integer.parseInt(seatNum) > 0) {
            textView.setText(seatType + seatNum);
            textView.setSelected(true);
        } else {
            textView.setText(seatType + seatNum);
            textView.setSelected(false);
        }
    }
}
