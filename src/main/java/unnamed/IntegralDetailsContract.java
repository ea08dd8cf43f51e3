/*
 * Declares the contract for the exchange-item detail screen: the view shows the loaded details and
 * is told when an exchange succeeds.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.IntegralDetailsBean;

public interface IntegralDetailsContract {

    interface IntegralDetailsPresenterApi extends MvpPresenter{}

    interface IntegralDetailsView extends MvpView{
        void showDetails(IntegralDetailsBean bean);
        void showConvertSuccess();
    }

}
