/*
 * Declares the view callbacks for an order screen: showing a created order and travel details.
 * Presenter adds no methods.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;

public interface OrderContract {

    interface View2 extends MvpView {

        void showOrder(CreatOrderBean order);

        void showTravelDetails(FreelyTravelDetailsBean details);
    }

    interface Presenter extends MvpPresenter {

    }
}
