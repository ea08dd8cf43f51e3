/*
 * Loads one page of the user's coupons filtered by state and passes the MyCardBean result to the
 * CouponView. The request goes through RetrofitHelper and is registered with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.MyCardBean;

public class CouponPresenterImpl extends BasePresenter<CouponContract2.CouponView>
        implements CouponContract2.CouponPresenter {

    private RetrofitHelper retrofitHelper;

    public CouponPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The three arguments travel unchecked as map entries named state, page and size, so a zero or
     * negative page reaches the server as it is.
     */
    public void loadCoupons(int state, int page, int size) {
        Map<String,Integer> map = new HashMap<>();
        map.put("state",state);
        map.put("page",page);
        map.put("size",size);
        addSubscription(retrofitHelper.getCoupon(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<MyCardBean>(view) {
                    @Override
                    public void handleResult(MyCardBean myCardBean) {
                        view.showCoupons(myCardBean);
                    }
                }));
    }
}
