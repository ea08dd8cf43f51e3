/*
 * Loads store home data for the current city's region and feeds it to the StoreContract view. Both
 * methods pick a region type from MainActivity.currentCity and build the request through
 * RetrofitHelper. Each then applies RxUtil's scheduler transformer and registers a
 * CommonSubscriber through addSubscription. The paged call fills showStores; the call without an
 * index fills showGames with the banner list.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameHomeBean;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class StorePresenter extends BasePresenter<StoreContract.View2> implements StoreContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public StorePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadStoreList(int index) {
        // Any city name containing the 香港 text maps to "hongkong", and everything else to
        // "inland"; currentCity must not be null.
        String type = MainActivity.currentCity.contains("香港") ? "hongkong" : "inland";
        addSubscription(retrofitHelper.getStoreHomeData(type, index)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<StoreInfoBean>>(view) {

                    @Override
                    public void handleResult(CommListResp<StoreInfoBean> listResp) {
                        onStoreListLoaded(listResp);
                    }

                    protected void onStoreListLoaded(CommListResp<StoreInfoBean> listResp) {
                        ((StoreContract.View2) StorePresenter.this.view).showStores(listResp.getList());
                    }
                })
        );
    }

    public void loadStoreBanners() {
        String type = MainActivity.currentCity.contains("香港") ? "hongkong" : "inland";
        // Same endpoint name without the index, returning a GameHomeBean whose banner list is
        // shown as games.
        addSubscription(retrofitHelper.getStoreHomeData(type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameHomeBean>(view) {
                    @Override
                    public void handleResult(GameHomeBean gameHomeBean) {
                        onBannersLoaded(gameHomeBean);
                    }

                    protected void onBannersLoaded(GameHomeBean gameHomeBean) {
                        ((StoreContract.View2) StorePresenter.this.view).showGames(gameHomeBean.getBannerList());
                    }
                }));
    }
}
