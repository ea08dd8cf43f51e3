/*
 * Requests navigation data for one station by name. It composes the request with
 * RxUtil.rxSchedulerHelper, registers it with addSubscription and passes the StationNavigationBean
 * to the view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.StationNavigationBean;

public class StationNavigationPresenter extends BasePresenter<StationNavigationContract.View2> implements StationNavigationContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public StationNavigationPresenter(RetrofitHelper retrofitHelper){

        this.retrofitHelper=retrofitHelper;
    }

    /**
     * The name is sent as given; repeated calls each start a new request, and each reply that
     * arrives reaches the view.
     */
    public void loadStationNavigation(String stationName){
        addSubscription(retrofitHelper.stationNavigation(stationName)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // Throws ClassCastException if the reply is not a StationNavigationBean.
                        showStationNavigation((StationNavigationBean) o);
                    }

                    public void showStationNavigation(StationNavigationBean stationNotice) {
                        view.showStationNavigation(stationNotice);
                    }
                }));
    }
}
