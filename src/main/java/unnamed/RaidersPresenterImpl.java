/*
 * Requests one page of guide articles through RetrofitHelper and hands the returned list to the
 * bound RaidersView. The request's subscription is registered with BasePresenter's
 * addSubscription, and CommonSubscriber is given the view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class RaidersPresenterImpl extends BasePresenter<RaidersContract2.RaidersView>
        implements RaidersContract2.RaidersPresenter {

    private RetrofitHelper retrofitHelper;

    public RaidersPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadRaiders(int page, String city) {
        Map<String, Object> params = new HashMap<>();
        // Every request fixes articleType to "2" and the page size to 10. Only the page number and
        // area vary.
        params.put("articleType", "2");
        params.put("page", page);
        params.put("size", 10);
        // The area stays "inland" unless the city contains "香港". This is a substring match, so any
        // longer name containing it also selects "hongkong".
        String area = "inland";
        if (city.contains("香港"))
            area = "hongkong";
        addSubscription(retrofitHelper.getRaidersList(params, area)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    @Override
                    public void handleResult(RaidersBean resp) {
                        view.showRaiders(resp.getList());
                    }
                })
        );
    }
}
