/*
 * Shows one ticket of a train order. It displays the passenger's name and ID number from the
 * nested passenger object, the coach and seat, and the seat type with its price. Texts are built
 * by plain concatenation, so coach "05" and seat "12A" give "05车厢12A".
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.TrainOrderTicketBean;

public class TrainPassengerItemHolder extends BaseViewHolder<TrainOrderTicketBean> {

    private TextView passengerNameText;
    private TextView passengerIdText;
    private TextView seatText;
    private TextView priceText;

    public TrainPassengerItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_passenger);
        passengerNameText = findView(R.id.tv_passenger_name);
        passengerIdText = findView(R.id.tv_passenger_id);
        seatText = findView(R.id.tv_passenger_seat);
        priceText = findView(R.id.tv_passenger_price);
    }

    @Override
    public void bind(TrainOrderTicketBean orderTicket) {
        passengerNameText.setText(orderTicket.getPassengerDTO().getPassenger_name());
        passengerIdText.setText(orderTicket.getPassengerDTO().getPassenger_id_no());
        seatText.setText(orderTicket.getCoach_name() + "车厢" + orderTicket.getSeat_name());
        // The price string is shown exactly as returned with 元 appended; no formatting or rounding
        // is applied.
        priceText.setText(orderTicket.getSeat_type_name()+orderTicket.getStr_ticket_price_page()+"元");
    }

}
