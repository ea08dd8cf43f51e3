/*
 * Declares the single callback that hands a loaded StationNavigationBean to the station navigation
 * screen.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.StationNavigationBean;

public interface StationNavigationContract {

    interface View2 extends MvpView {
        void showStationNavigation(StationNavigationBean stationNavigationBean);
    }

    interface Presenter extends MvpPresenter {
    }

}
