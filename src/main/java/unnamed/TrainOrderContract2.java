/*
 * Declares the order screen's view callbacks: stop list, insurance options, created order id,
 * status text and a numeric order state. The presenter side declares nothing extra.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;

public interface TrainOrderContract2 {

    interface TrainOrderView extends MvpView {
        void showStations3(List<TrainStationBean> data);

        void showInsurance(List<InsuranceBean> insuranceBeans);

        void showOrderId(String id);

        void showOrderStatus(String s, String state);

        /**
         * TrainOrderPresenterImpl passes 0, 1 or 2 here from the unfinished-order check.
         */
        void setOrderState(int state);
    }

    interface TrainOrderPresenter extends MvpPresenter {

    }
}
