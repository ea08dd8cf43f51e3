/*
 * Backs an order list screen: it loads a page of orders, optionally filtered by state, deletes an
 * order and requests refunds. Each action is a single request whose result goes to one view
 * callback: showOrders, onOrderDeleted or onOrderRefunded.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.OrderBean;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public OrderListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadOrders(int state, int page, int size) {
        Map<String,Integer> params = new HashMap<>();
        // A negative state drops the filter: loadOrders(-1, 1, 10) sends only page=1 and size=10,
        // while loadOrders(2, 1, 10) also sends state=2.
        if (state >= 0){
            params.put("state",state);
        }
        params.put("page",page);
        params.put("size",size);

        addSubscription(retrofitHelper.getOrderData(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onOrdersLoaded((OrderBean)object);
                    }

                    public void onOrdersLoaded(OrderBean bean) {
                        view.showOrders(bean.getList());
                    }
                }));

    }

    public void deleteOrder(String orderNo) {

        addSubscription(retrofitHelper.deleteOrder(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onDeleteResult((String)object);
                    }

                    // The view gets the orderNo captured from the deleteOrder call, not anything
                    // from the response, so it knows which order went.
                    public void onDeleteResult(String result) {
                        view.onOrderDeleted(orderNo);
                    }
                }));
    }

    /**
     * Same request as OrderDetailsPresenter.refund, but a result ends in onOrderRefunded on this
     * screen's view; the params map is sent as given.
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

                    public void onRefundResult(String result) {
                        view.onOrderRefunded();
                    }
                }));
    }
}
