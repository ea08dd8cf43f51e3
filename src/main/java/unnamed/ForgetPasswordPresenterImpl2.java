/*
 * Handles password recovery for one view: requesting a verification code, resetting by code, and
 * changing the password through the user-update call. Each method builds an Rx call on
 * RetrofitHelper, applies the shared scheduler transformer and registers the subscription with the
 * base presenter. resetPassword and changePassword both end in the same onPasswordChanged
 * callback, so the view cannot tell which path succeeded.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class ForgetPasswordPresenterImpl2 extends BasePresenter<ForgetPasswordContract.ForgetPasswordView>
        implements ForgetPasswordContract.ForgetPasswordPresenter {

    private RetrofitHelper retrofitHelper;

    public ForgetPasswordPresenterImpl2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The caller builds params; nothing is added or checked here before they go to forget.
     */
    public void resetPassword(Map<String, Object> params) {
        addSubscription(retrofitHelper.forget(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        view.onPasswordChanged();
                    }
                }));
    }

    public void sendRegistCode(String phone) {
        // Requests a code with the fixed purpose string "change"; success only shows a toast, and
        // the view gets no callback.
        addSubscription(retrofitHelper.getRegistCode(phone, "change")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        ToastUtils.showToast("验证码已发送");
                    }
                }));
    }

    public void changePassword(Map<String, Object> params) {
        // Goes through the general updateUser endpoint rather than forget, yet reports through the
        // same onPasswordChanged callback.
        addSubscription(retrofitHelper.updateUser(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        view.onPasswordChanged();
                    }
                }));
    }
}
