/*
 * Sends reminder create and update requests built from maps the caller supplies. Each is composed
 * with RxUtil.rxSchedulerHelper and registered with addSubscription, and either outcome is
 * reported through the same onRemindSuccess callback.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class RemindPresenter extends BasePresenter<RemindContract.View2> implements RemindContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public RemindPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map goes out unchanged; required keys are the caller's to supply.
     */
    public void addRemind(Map<String, Object> param) {
        addSubscription(retrofitHelper.addRemind(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // The reply string is cast and discarded, so this callback alone does not
                        // tell the view whether an add or an update finished.
                        onRemindAdded((String) o);
                    }
                    public void onRemindAdded(String str) {
                        view.onRemindSuccess();
                    }
                })
        );
    }

    public void updateRemind(Map<String, Object> param) {
        addSubscription(retrofitHelper.updateRemind(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // A reply that is not a String makes this cast throw before the view is
                        // told.
                        onRemindUpdated((String) o);
                    }
                    public void onRemindUpdated(String str) {
                        view.onRemindSuccess();
                    }
                })
        );
    }
}
