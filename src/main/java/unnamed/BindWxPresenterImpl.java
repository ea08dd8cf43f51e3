/*
 * Sends the given code to RetrofitHelper.bindWX, runs the call through the shared scheduler
 * transformer, and tells the attached view when it succeeds.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class BindWxPresenterImpl extends BasePresenter<BindWxContract.BindWxView>
        implements BindWxContract.BindWxPresenter {

    private RetrofitHelper retrofitHelper;

    public BindWxPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void bindWechat(String code) {
        // The subscription is handed to addSubscription so the base presenter holds it; only
        // handleResult is overridden, and any other outcome is left to CommonSubscriber.
        addSubscription(retrofitHelper.bindWX(code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        view.onBindSuccess();
                    }
                }));
    }
}
