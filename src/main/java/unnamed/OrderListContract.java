/*
 * Declares the order list screen's callbacks for loaded orders, a deletion by order number and a
 * refund.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.OrderBean;

public interface OrderListContract {

    interface View2 extends MvpView {
        void showOrders(List<OrderBean.ListBean> list);
        void onOrderDeleted(String orderNo);
        void onOrderRefunded();
    }
    interface Presenter extends MvpPresenter {

    }
}
