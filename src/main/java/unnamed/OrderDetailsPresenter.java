/*
 * Loads one order's details and submits refunds for the order details screen. loadOrderDetails
 * fetches by order number and passes the bean to showOrderDetails; refund posts a parameter map
 * built by the caller and, on a result, calls onRefunded. The two requests are independent and
 * both are registered through addSubscription.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View2>
        implements OrderDetailsContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public OrderDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadOrderDetails(String orderNo) {
        addSubscription(retrofitHelper.getOrderDetailsData(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onOrderDetailsLoaded((OrderDetailsBean)object);
                    }

                    public void onOrderDetailsLoaded(OrderDetailsBean orderDetails) {
                        view.showOrderDetails(orderDetails);
                    }
                }));
    }

    /**
     * The map is sent unchanged, so the caller must supply every field the refund call expects.
     */
    public void refund(Map<String,Object> params) {
        addSubscription(retrofitHelper
                .refund(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onRefundResult((String)object);
                    }

                    // The returned string is not read; any result that reaches handleResult counts
                    // as a refund.
                    public void onRefundResult(String result) {
                        view.onRefunded();
                    }
                }));
    }
}
