/*
 * Two independent requests go through RetrofitHelper on RxUtil's schedulers, each registered with
 * addSubscription. Their results reach the SignView: the item list goes to showIntegralList, and a
 * successful sign-in goes first to SpHelper and then to onSignSuccess.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.IntegralBean;

/**
 * Daily sign-in: loads the points items shown under the strip and sends the sign-in.
 */
public class SignPresenter extends BasePresenter<SignContract.SignView>
        implements SignContract.IntegralPresenter {

    private RetrofitHelper retrofitHelper;

    public SignPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadIntegralList() {
        addSubscription(retrofitHelper.getSignList(30)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<IntegralBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<IntegralBean> list) {
                        // The list is handed on as the request returned it, with no filtering or
                        // copy here.
                        view.showIntegralList(list);
                    }
                }));
    }

    /**
     * On success the day is stored under "sign_date", which SignActivity compares with today.
     */
    public void sign() {
        addSubscription(retrofitHelper.sign()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<Object>(view) {
                    @Override
                    public void handleResult(Object result) {
                        // The response body is not read; reaching handleResult is what counts as a
                        // successful sign-in. The date is written before onSignSuccess, so
                        // anything the view reads in that callback already sees the new value.
                        SpHelper.getInstance().putString("sign_date",
                                CommonUtils.formatDateOnly(System.currentTimeMillis()));
                        view.onSignSuccess();
                    }
                }));
    }
}
