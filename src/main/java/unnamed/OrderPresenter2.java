/*
 * Creates an order: createOrder sends the caller's query map through RetrofitHelper with
 * RxUtil.rxSchedulerHelper, registers the subscription with addSubscription and passes the order
 * number of the returned CreatOrderBean to showOrderNo.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;

public class OrderPresenter2 extends BasePresenter<OrderPaymentContract.View2> implements OrderPaymentContract.Presenter{
    private RetrofitHelper retrofitHelper;

    public OrderPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The query map is sent as given; its keys are chosen by the caller.
     */
    public void createOrder(Map<String, Object> query){
        addSubscription(retrofitHelper.createOrder(query)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CreatOrderBean>(view) {
                    @Override
                    public void handleResult(CreatOrderBean creatOrderBean) {
                        view.showOrderNo(creatOrderBean.getOrderNo());
                    }
                }));
    }
}
