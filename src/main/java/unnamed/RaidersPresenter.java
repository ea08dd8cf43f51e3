/*
 * Fetches lists of a single article type filtered by tag and feeds them to the view: loadRaiders
 * sends the initial list to setData, loadRaidersPage sends further pages to appendData. Both build
 * the query map the same way, switch threads with the shared scheduler transformer and register
 * the subscription with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class RaidersPresenter extends BasePresenter<RaidersContract.View> implements RaidersContract.Presenter {
    private RetrofitHelper retrofitHelper;

    public RaidersPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * First load: always page 1 with 10 items, and the result goes to setData. loadRaidersPage
     * sends the same query but delivers the result to appendData.
     */
    public void loadRaiders(String tagValue) {
        Map<String,Object> params=new HashMap<>();
        // articleType is sent as the string "2", not a number, and is the same in both requests.
        params.put("articleType","2");
        params.put("page",1);
        params.put("size",10);
        // A null tagValue is put into the map as is, since HashMap accepts null values.
        params.put("tagValue",tagValue);
        addSubscription(retrofitHelper.getRaidersList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    public void onRaidersLoaded(RaidersBean raidersBean) {
                        view.setData(raidersBean.getList());
                    }

                    @Override
                    public void handleResult(RaidersBean result) {
                        onRaidersLoaded(result);
                    }
                })
        );

    }

    /**
     * Same query as loadRaiders with a caller-chosen page. Page 1 here fetches what loadRaiders
     * fetches but hands it to appendData instead.
     */
    public void loadRaidersPage(String tagValue,int page) {
        Map<String,Object> params=new HashMap<>();
        params.put("articleType","2");
        params.put("page",page);
        params.put("size",10);
        // Example: tagValue x with page 3 requests items 21 to 30, given pages start at 1 with
        // size 10 as in loadRaiders.
        params.put("tagValue",tagValue);
        addSubscription(retrofitHelper.getRaidersList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    public void onRaidersPageLoaded(RaidersBean raidersBean) {
                        // Whatever getList returns, including an empty list, is handed to
                        // appendData without a check.
                        view.appendData(raidersBean.getList());
                    }

                    @Override
                    public void handleResult(RaidersBean result) {
                        onRaidersPageLoaded(result);
                    }
                })
        );
    }
}
