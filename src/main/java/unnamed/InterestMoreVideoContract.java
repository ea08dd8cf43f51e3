/*
 * Declares view callbacks for the first page and later pages of interest videos, and an empty
 * presenter contract.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.InterestMoreVideoBean;

public interface InterestMoreVideoContract {
    interface View2 extends MvpView {
        void showInterestVideos(InterestMoreVideoBean videoBean);
        void showMoreInterestVideos(InterestMoreVideoBean videoBean);
    }

    interface Presenter extends MvpPresenter {

    }
}
