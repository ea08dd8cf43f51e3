/*
 * Declares the single callback that receives OrderNumberPresenter's OrderNumberBean unchanged.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.OrderNumberBean;

public interface OrderNumberContract {

    interface View2 extends MvpView {
        void showOrderNumber(OrderNumberBean orderNumberBean);
    }
    interface Presenter extends MvpPresenter {

    }
}
