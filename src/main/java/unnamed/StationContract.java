/*
 * Declares the station picker contract: the view gets the full sorted station list and,
 * separately, the hot stations.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.StationBean;

public interface StationContract {
    interface Presenter extends MvpPresenter {

    }

    interface View2 extends MvpView {

        void showStations(List<StationBean> stationBeen,List<StationBean> beans);
    }
}
