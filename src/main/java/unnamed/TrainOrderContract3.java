/*
 * Declares the train order screen contract: the view receives insurance options, a created order,
 * a pending unfinished order and a payment countdown text. It is also told when payment is
 * required or an order was cancelled.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;

public interface TrainOrderContract3 {
    interface Presenter extends MvpPresenter {

    }

    interface View2 extends MvpView {

        void showInsurance(List<InsuranceBean> insuranceBeen);

        void showCreateOrder(CreatOrderBean creatOrderBean);

        void showUnfinishedOrder(TrainOrderBean trainOrderBean);

        void showCountdown(String countdown);

        void onPayRequired();

        void onOrderCancelled();
    }
}
