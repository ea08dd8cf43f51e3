/*
 * Declares the contract for the exchange-history screen: the view receives the list of past
 * exchanges as fetched.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.bean.RedeemedBean;

public interface RedeemedContract {

    interface RedeemedPresenterApi extends MvpPresenter{

    }

    interface RedeemedView extends MvpView{

        void showRedeemedList(ArrayList<RedeemedBean> beanList);

    }

}
