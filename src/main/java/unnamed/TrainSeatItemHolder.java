/*
 * Shows one seat class of a train with its price and remaining count. Pressing the row's button
 * posts a booking event carrying the row's data position. The button starts enabled and is
 * disabled when the remaining value is empty, "无" or "*".
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.TrainBookEvent;
import yu.yftz.crhserviceguide.train.bean.TrainSeatInfoBean;

public class TrainSeatItemHolder extends BaseViewHolder<TrainSeatInfoBean> {

    private TextView seatTypeText;
    private TextView seatPriceText;
    private TextView seatSurplusText;
    private Button bookButton;

    public TrainSeatItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_seat);
        seatTypeText = findView(R.id.tv_seat_type);
        seatPriceText = findView(R.id.tv_seat_price);
        seatSurplusText = findView(R.id.tv_seat_surplus);
        bookButton = findView(R.id.btn_book);
    }

    @Override
    public void bind(TrainSeatInfoBean seatBean) {
        seatTypeText.setText(seatBean.getSeatName());
        seatPriceText.setText(seatBean.getSeatPrice());
        // The button is re-enabled first because the holder is recycled, so a row that was
        // disabled before must not stay disabled.
        bookButton.setEnabled(true);
        if (TextUtils.isEmpty(seatBean.getSeatLast())) {
            seatSurplusText.setText("无");
            bookButton.setEnabled(false);
        } else {
            // A string of digits only gets the 张 suffix, so "8" shows as 8张. Other text such as
            // "有" is shown as is.
            if(TextUtils.isDigitsOnly(seatBean.getSeatLast())){
                seatSurplusText.setText(seatBean.getSeatLast() + "张");
            }else{
                seatSurplusText.setText(seatBean.getSeatLast());
            }
        }

        if (TextUtils.equals("无", seatBean.getSeatLast()) || TextUtils.equals("*", seatBean.getSeatLast())) {
            bookButton.setEnabled(false);
        }
        bookButton.setOnClickListener(this::onBookClick);
    }

    private void onBookClick(View view) {
        // Subscribers receive only the position, so they must look up the seat in the adapter's
        // current data.
        EventBus.getDefault().post(new TrainBookEvent(getDataPosition()));
    }
}
