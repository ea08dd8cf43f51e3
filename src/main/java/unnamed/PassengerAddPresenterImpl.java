/*
 * Sends a new passenger's fields to the server and tells the attached view once the save succeeds.
 * addPassenger applies the shared scheduler transform and registers the subscription with the base
 * presenter through addSubscription. It routes the result through a TrainSubscriber built on the
 * current view.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

public class PassengerAddPresenterImpl extends BasePresenter<AddPassengerContract.PassengerAddView> implements AddPassengerContract.PassengerAddPresenter {

    private RetrofitHelper retrofitHelper;

    public PassengerAddPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void addPassenger(Map<String, Object> param) {
        addSubscription(retrofitHelper.addPassenger(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // The result is cast to PassengerBean, but the view only learns that an
                        // add happened, not which passenger was saved.
                        onPassengerSaved((PassengerBean) o);
                    }

                    public void onPassengerSaved(PassengerBean passengerResDto) {
                        PassengerAddPresenterImpl.this.view.onPassengerAdded();
                    }
                }));
    }

}
