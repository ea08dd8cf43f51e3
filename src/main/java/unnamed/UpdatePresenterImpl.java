/*
 * Asks the server for app updates with fixed filters and hands the resulting list to the view. The
 * call runs through the shared scheduler transformer and is registered with the base presenter.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.UpdateBean;

public class UpdatePresenterImpl extends BasePresenter<UpdateContract.UpdateView2>
        implements UpdateContract.UpdatePresenter {

    private RetrofitHelper retrofitHelper;

    public UpdatePresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        // type and openFlag are constant, so every call sends the same query.
        params.put("type", "crh");
        params.put("openFlag", 1);
        addSubscription(retrofitHelper.updateApp(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        // The response is cast straight to List<UpdateBean>; a response that is
                        // not a List fails here with a ClassCastException.
                        view.showUpdateList((List<UpdateBean>) response);
                    }
                }));
    }
}
