/*
 * Fetches the passenger notice with a request that takes no parameters. It composes the request
 * with RxUtil.rxSchedulerHelper, registers it with addSubscription and passes the resulting
 * PassengerNoticeBean to the view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;

/**
 * 站车服务-旅客须知
 */

public class PassengerNoticePresenter extends BasePresenter<PassengerNoticeContract.View2> implements PassengerNoticeContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public PassengerNoticePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Takes no arguments, so every call asks for the same notice; repeated calls each start a
     * separate request.
     */
    public void loadPassengerNotice() {
        addSubscription(retrofitHelper.passengerNotice()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // A reply of another type makes this cast throw before the view is
                        // reached.
                        showPassengerNotice((PassengerNoticeBean) o);
                    }

                    public void showPassengerNotice(PassengerNoticeBean bean) {
                        view.showPassengerNotice(bean);
                    }
                })
        );
    }
}
