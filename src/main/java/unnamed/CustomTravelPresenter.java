/*
 * Builds a query for one page of guides and sends the returned list to the view's showTravelList.
 * The request runs through the shared scheduler transformer, its subscriber is registered with
 * addSubscription, and the subscriber's handleResult is the single place the result reaches the
 * view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;

public class CustomTravelPresenter extends BasePresenter<CustomTravelContract.View2> implements CustomTravelContract.Presenter {
    private RetrofitHelper retrofitHelper;

    public CustomTravelPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * @param type -1 时不按类型筛选
     */
    public void loadGuiders(int page, int gender, String fanwei, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 10; fanwei is sent under the key city.
        params.put("size", 10);
        params.put("gender", gender);
        params.put("city", fanwei);
        // Example: type 3 adds type=3 to the map, while -1 leaves the key out entirely.
        if (type != -1) {
            params.put("type", type);
        }
        addSubscription(retrofitHelper.getGuiders(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CustomTravelBean>(view) {
                    public void onGuidersLoaded(CustomTravelBean customTravelBean) {
                        view.showTravelList(customTravelBean.getList());
                    }

                    @Override
                    public void handleResult(CustomTravelBean result) {
                        onGuidersLoaded(result);
                    }
                })
        );
    }
}
