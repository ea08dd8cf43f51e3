/*
 * Asks the server to send a verification code for the password-reset flow and shows a toast once
 * the request succeeds; the response string is not used.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class ForgetPasswordPresenterImpl extends BasePresenter<ForgetPasswordView> implements ForgetPasswordPresenter {

    private RetrofitHelper retrofitHelper;

    public ForgetPasswordPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void getCode(String phone) {
        // The "forget" purpose separates this request from the "register" code request in
        // RegisterPresenter; the subscription is tracked through the base presenter's
        // addSubscription.
        addSubscription(retrofitHelper.getRegistCode(phone, "forget")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleCode(s);
                    }

                    private void handleCode(String s) {
                        ToastUtils.show("验证码已发送");
                    }
                }));
    }
}
