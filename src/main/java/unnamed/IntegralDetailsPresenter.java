/*
 * Loads one exchange item's details by id and submits an exchange request, passing each success on
 * to the IntegralDetailsView. Both requests are registered through addSubscription.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.IntegralDetailsBean;

public class IntegralDetailsPresenter extends BasePresenter<IntegralDetailsContract.IntegralDetailsView>
        implements IntegralDetailsContract.IntegralDetailsPresenterApi {

    private RetrofitHelper retrofitHelper;

    public IntegralDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadDetails(long id){
        // The response is cast to IntegralDetailsBean and handed to the view unchanged.
        addSubscription(retrofitHelper.integralDetails(id)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleDetails((IntegralDetailsBean) result);
            }

            public void handleDetails(IntegralDetailsBean bean){
                view.showDetails(bean);
            }
        }));
    }

    /**
     * 积分兑换
     */
    public void convertIntegral(Map<String,Object> map){
        // The map is sent exactly as the caller built it, and any successful reply, whatever its
        // content, triggers showConvertSuccess.
        addSubscription(retrofitHelper.convert(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber<Object>(view) {
            @Override
            public void handleResult(Object result) {
                view.showConvertSuccess();
            }

        }));
    }

}
