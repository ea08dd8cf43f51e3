/*
 * Loads raider lists from getRaidersList with a parameter map the caller builds. Both methods send
 * the same request and differ only in which view callback gets the list. The caller therefore
 * decides, by choosing the method, whether a page replaces or extends what is shown.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class RaidersListPresenter extends BasePresenter<RaidersListContract.View2> implements RaidersListContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public RaidersListPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map goes to the request unchanged; any paging keys are the caller's to set.
     */
    public void loadRaidersList(Map<String, Object> param){
        addSubscription(retrofitHelper.getRaidersList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        showRaidersList((RaidersBean) o);
                    }
                    public void showRaidersList(RaidersBean bean) {
                        // Only the bean's list reaches the view; the rest of RaidersBean is
                        // dropped here.
                        view.showRaidersList(bean.getList());
                    }
                }));
    }

    public void loadMoreRaidersList(Map<String, Object> param){
        addSubscription(retrofitHelper.getRaidersList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // Same cast as the first load; a reply that is not a RaidersBean throws
                        // here.
                        showMoreRaidersList((RaidersBean) o);
                    }
                    public void showMoreRaidersList(RaidersBean bean) {
                        view.appendRaidersList(bean.getList());
                    }
                }));
    }
}
