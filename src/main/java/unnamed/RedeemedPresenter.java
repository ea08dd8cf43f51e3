/*
 * Fetches the whole exchange history in one request without paging and passes it to the
 * RedeemedView.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RedeemedBean;

public class RedeemedPresenter extends BasePresenter<RedeemedContract.RedeemedView>
        implements RedeemedContract.RedeemedPresenterApi {

    private RetrofitHelper retrofitHelper;

    public RedeemedPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadRedeemed(){
        // The method takes no parameters, so every call reloads the full list; the response is
        // cast to a list of RedeemedBean and shown unchanged.
        addSubscription(retrofitHelper.getRedeemedData()
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleRedeemedList((ArrayList<RedeemedBean>) result);
            }
            public void handleRedeemedList(ArrayList<RedeemedBean> beanList) {
                view.showRedeemedList(beanList);
            }

        }));
    }

}
