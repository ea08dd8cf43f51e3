/*
 * Fills one row of a train's stop list with the stop number, name, arrival, departure and stopover
 * times. All five text views share one selected state taken from the station's isIsEnabled flag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;

public class TrainStationItemHolder extends BaseViewHolder<TrainStationBean> {

    private TextView stationNoText;
    private TextView nameText;
    private TextView arriveTimeText;
    private TextView startTimeText;
    private TextView stayTimeText;

    public TrainStationItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_station);
        stationNoText = findView(R.id.tv_no);
        nameText = findView(R.id.tv_name);
        arriveTimeText = findView(R.id.tv_time_arrive);
        startTimeText = findView(R.id.tv_time_go);
        stayTimeText = findView(R.id.tv_time_stay);
    }

    @Override
    public void bind(TrainStationBean stationBean) {
        stationNoText.setText(stationBean.getStation_no());
        nameText.setText(stationBean.getStation_name());
        arriveTimeText.setText(stationBean.getArrive_time());
        startTimeText.setText(stationBean.getStart_time());
        stayTimeText.setText(stationBean.getStopover_time());

        // Selected is set on every bind, true or false, so a recycled row never keeps the previous
        // station's state.
        stationNoText.setSelected(stationBean.isIsEnabled());
        nameText.setSelected(stationBean.isIsEnabled());
        arriveTimeText.setSelected(stationBean.isIsEnabled());
        startTimeText.setSelected(stationBean.isIsEnabled());
        stayTimeText.setSelected(stationBean.isIsEnabled());

    }


}
