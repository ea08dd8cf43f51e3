/*
 * Drives three separate requests for the order screen: insurances, usable coupons and order
 * creation. Each one goes through RetrofitHelper and RxUtil's scheduler transformer, then into a
 * CommonSubscriber given the view, and is registered with addSubscription. Results reach the view
 * only through showInsurance, showCoupons and onOrderCreated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.InsuranceBean;
import yu.yftz.crhserviceguide.bean.MyCardBean;

public class OrderPresenter extends BasePresenter<OrderContract2.OrderView> implements OrderContract2.Presenter {

    /** Coupon state of the ones that can still be used. */
    private static final int COUPON_AVAILABLE = 0;

    private RetrofitHelper retrofitHelper;

    public OrderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The insurances of the given type; an empty answer adds no rows.
     */
    public void loadInsurance(int type) {
        addSubscription(retrofitHelper.getInsurance(type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<InsuranceBean>>(view) {
                    @Override
                    public void handleResult(List<InsuranceBean> result) {
                        // A null list becomes an empty one, so showInsurance never receives null.
                        view.showInsurance(result == null ? new ArrayList<>() : result);
                    }
                }));
    }

    /**
     * The user's usable coupons (state 0, as the card page asks), first page of 50.
     */
    public void loadCoupons() {
        // The map is built fresh on each call, so every load asks again for page 1 with the same
        // state and size.
        Map<String, Integer> params = new HashMap<>();
        params.put("state", COUPON_AVAILABLE);
        params.put("page", 1);
        params.put("size", 50);
        addSubscription(retrofitHelper.getCoupon(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<MyCardBean>(view) {
                    @Override
                    public void handleResult(MyCardBean result) {
                        view.showCoupons(result);
                    }
                }));
    }

    /**
     * params goes out unchanged; this method adds and checks nothing, so the caller builds the
     * whole order body.
     */
    public void createOrder(Map<String, Object> params) {
        addSubscription(retrofitHelper.createOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CreatOrderBean>(view) {
                    @Override
                    public void handleResult(CreatOrderBean result) {
                        // The created order is handed to the view as the server returned it,
                        // without a null check.
                        view.onOrderCreated(result);
                    }
                }));
    }
}
