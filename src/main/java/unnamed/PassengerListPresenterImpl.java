/*
 * Loads the passenger list for the current train, keeps a cached copy and filters that copy by a
 * search key. loadPassengers parses TrainIdStore.trainId as a long, so that value must be numeric.
 * On success the cache is replaced and the server list is pushed to the view. getPassengers and
 * filterPassengers see an empty list until a load has completed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.train.bean.CommListResp;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

public class PassengerListPresenterImpl extends BasePresenter<PassengerListContract.PassengerListView> implements PassengerListContract.PassengerListPresenter {

    private List<PassengerBean> passengers = new ArrayList<>();
    private RetrofitHelper retrofitHelper;

    public PassengerListPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadPassengers() {
        addSubscription(retrofitHelper.getPassengerList(Long.parseLong(TrainIdStore.trainId))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onPassengersLoaded((CommListResp<PassengerBean>) result);
                    }

                    public void onPassengersLoaded(CommListResp<PassengerBean> passengerCommResDto) {
                        // Clearing before addAll replaces the cache instead of appending to it, so
                        // repeated loads don't duplicate passengers.
                        PassengerListPresenterImpl.this.passengers.clear();
                        PassengerListPresenterImpl.this.passengers.addAll(passengerCommResDto.getList());
                        PassengerListPresenterImpl.this.view.showPassengers(passengerCommResDto.getList());
                    }
                }));
    }

    /**
     * Returns the cached list itself, so callers see later reloads, and any change they make
     * alters the cache.
     */
    public List<PassengerBean> getPassengers() {
        return passengers;
    }

    public List<PassengerBean> filterPassengers(String searchKey) {
        List<PassengerBean> resultList = new ArrayList<>();
        for(int i=0,n=passengers.size();i<n;i++){
            PassengerBean bean=passengers.get(i);
            // A passenger matches when its lowercased first letter starts with the key or its name
            // contains the key. The key itself is not lowercased, so it must be lower case to
            // match first letters: "z" matches first letter "Z", but "Z" does not. An empty key
            // matches every passenger.
            if(bean.getFirstLetter().toLowerCase().startsWith(searchKey)||bean.getPassengername().contains(searchKey)){
                resultList.add(bean);
            }
        }
        return resultList;
    }

}
