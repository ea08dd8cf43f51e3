/*
 * Loads guide list pages through RetrofitHelper.getRaidersList and hands each page's list to the
 * view. The two public methods send the same request with caller-supplied params and differ only
 * in the view callback: loadRaiders replaces the shown list, and loadMoreRaiders appends to it.
 * Paging state lives in the params the caller builds, not in this presenter.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaidersBean;

/**
 * 攻略列表
 */

public class RaidersPresenter3 extends BasePresenter<RaidersContract3.View2>
        implements RaidersContract3.Presenter{

    private RetrofitHelper retrofitHelper;

    public RaidersPresenter3(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Used for a first page or a refresh; the result goes to showRaiders.
     */
    public void loadRaiders(Map<String, Object> params) {
        addSubscription(retrofitHelper
                .getRaidersList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {

                    @Override
                    public void handleResult(RaidersBean data) {
                        onRaidersLoaded(data);
                    }

                    public void onRaidersLoaded(RaidersBean raidersBean) {
                        view.showRaiders(raidersBean.getList());
                    }
                }));
    }

    /**
     * Same request as loadRaiders, but the result goes to appendRaiders, so the view adds it after
     * the rows it already has.
     */
    public void loadMoreRaiders(Map<String, Object> params) {
        addSubscription(retrofitHelper
                .getRaidersList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {

                    @Override
                    public void handleResult(RaidersBean data) {
                        onMoreRaidersLoaded(data);
                    }

                    public void onMoreRaidersLoaded(RaidersBean raidersBean) {
                        view.appendRaiders(raidersBean.getList());
                    }
                }));
    }
}
