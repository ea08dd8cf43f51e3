/*
 * Loads the game home payload once per loadHome call and splits it for the view. The banner list
 * goes to showBanners, then the whole GameHomeBean goes to showHome. The request is registered
 * with addSubscription like the other presenters here.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameHomeBean;

public class GameHomePresenter extends BasePresenter<GameHomeContract.GameHomeView> implements GameHomeContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameHomePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 请求游戏首页数据
     */
    public void loadHome() {
        addSubscription(retrofitHelper.getGameHomeData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameHomeBean>(view) {
                    @Override
                    public void handleResult(GameHomeBean result) {
                        showHome(result);
                    }

                    // Banners are sent first, from the same bean that showHome receives next, so
                    // the view gets both parts from a single response.
                    public void showHome(GameHomeBean home) {
                        view.showBanners(home.getBannerList()); // 显示 Banner
                        view.showHome(home); // 显示其他列表
                    }
                }));
    }
}
