/*
 * Contract whose view is told the order number of a newly created order.
 */
package unnamed;

public interface OrderPaymentContract {
    interface Presenter extends MvpPresenter{

    }
    interface View2 extends MvpView{
        void showOrderNo(String orderNo);
    }
}
