/*
 * Backs an OrderContract view. It loads free-travel details by id and creates an order from a
 * caller-built map, each through RetrofitHelper under RxUtil's scheduler transformer and kept with
 * addSubscription. Details arrive at the view as a FreelyTravelDetailsBean through
 * showTravelDetails, and a created order as a CreatOrderBean through showOrder. The two calls are
 * independent, so nothing here orders one before the other.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;

public class TravelOrderPresenter extends BasePresenter<OrderContract.View2> implements OrderContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public TravelOrderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The id goes straight to travelFreeDetailsData; the response must be a
     * FreelyTravelDetailsBean.
     */
    public void loadFreelyTravelDetails(long id) {
        addSubscription(retrofitHelper.travelFreeDetailsData(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showTravelDetails((FreelyTravelDetailsBean) response);
                    }

                    public void showTravelDetails(FreelyTravelDetailsBean travelDetailsBean) {
                        TravelOrderPresenter.this.view.showTravelDetails(travelDetailsBean);
                    }
                }));
    }

    /**
     * orderInfo is sent as given. A response that is not a CreatOrderBean fails the cast before
     * showOrder runs.
     */
    public void createOrder(Map<String, Object> orderInfo) {
        addSubscription(retrofitHelper.createOrder(orderInfo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showOrder((CreatOrderBean) response);
                    }

                    public void showOrder(CreatOrderBean order) {
                        TravelOrderPresenter.this.view.showOrder(order);
                    }
                }));
    }
}
