/*
 * Wraps a single list of TrainStationBean entries; the list is stored and returned as given and
 * may be null.
 */
package yu.yftz.crhserviceguide.train.bean;

import java.util.List;

public class StationListData {
    private List<TrainStationBean> data;

    public List<TrainStationBean> getData() {
        return data;
    }

    public void setData(List<TrainStationBean> data) {
        this.data = data;
    }
}
