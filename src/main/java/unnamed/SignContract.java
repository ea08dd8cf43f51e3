/*
 * Declares the view and presenter pair for this screen: the view shows an IntegralBean list and is
 * told when signing succeeds; the presenter adds no methods.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.bean.IntegralBean;

public interface SignContract {

    interface SignView extends MvpView {
        void showIntegralList(ArrayList<IntegralBean> data);

        void onSignSuccess();
    }

    interface IntegralPresenter extends MvpPresenter {
    }
}
