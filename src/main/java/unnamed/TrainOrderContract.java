/*
 * Declares the train order screen's callbacks, all of which TrainOrderPresenter drives.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.bean.TrainOrderItemBean;
import yu.yftz.crhserviceguide.bean.TrainRefundInfoBean;

public interface TrainOrderContract {

    interface View2 extends MvpView {
        /**
         * Fed by each ValueHolder event the presenter receives from EventBus, with the event's
         * value as the count.
         */
        void showTicketCount(int count);
        void showTrainOrderItems(List<TrainOrderItemBean> list);
        void showOrderDetails(OrderDetailsBean orderDetails);
        void showRefundInfo(TrainRefundInfoBean refundInfoBean);
        void onTicketRefunded();
    }
    interface Presenter extends MvpPresenter {

    }
}
