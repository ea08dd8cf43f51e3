/*
 * Declares what the train query view receives: one train's details, a load state keyed by list
 * position, the stop list and a ticket price. The presenter declares nothing extra.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.TicketPrice;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;

public interface TrainQueryContract {

    interface TrainQueryView extends MvpView {

        void showTrainInfo(TrainInfoBean trainInfoBean);

        /**
         * Receives the position carried by a TrainBookEvent.
         */
        void setLoadState(int pos);

        void showStations2(List<TrainStationBean> data);

        void showTicketPrice(TicketPrice data);
    }

    interface TrainQueryPresenter extends MvpPresenter {

    }
}
