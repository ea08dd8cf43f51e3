/*
 * Declares the detail screen contract: the view shows one RaindersDetailsBean and toggles a
 * loading indicator around the request.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;

public interface RaidersDetailsContract {
    interface Presenter extends MvpPresenter {

    }

    interface View2 extends MvpView {

        void showDetails(RaindersDetailsBean raindersDetailsBean);

        void showLoading();

        void hideLoading();
    }
}
