/*
 * Declares the order details screen's callbacks: the loaded details, and a confirmation after a
 * refund request.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.OrderDetailsBean;

public interface OrderDetailsContract {


    interface View2 extends MvpView {
        void showOrderDetails(OrderDetailsBean orderDetails);
        void onRefunded();
    }
    interface Presenter extends MvpPresenter {

    }
}
