/*
 * Pairs a view that shows one GameInfoBean with a marker presenter interface.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameInfoContract {
    interface View extends MvpView {
        void showDetail(GameInfoBean detail);
    }

    interface Presenter extends MvpPresenter {

    }
}
