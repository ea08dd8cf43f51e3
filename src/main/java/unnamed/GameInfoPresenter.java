/*
 * Loads one game's GameInfoBean by id through getGameDetailData and passes it unchanged to the
 * attached GameInfoContract.View. The request is registered with addSubscription.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GameInfoPresenter extends BasePresenter<GameInfoContract.View> implements GameInfoContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameInfoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadDetail(String id) {
        addSubscription(retrofitHelper.getGameDetailData(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameInfoBean>(view) {
                    @Override
                    public void handleResult(GameInfoBean result) {
                        showDetail(result);
                    }

                    // Helper on the subscriber that forwards the bean to the presenter's view;
                    // handleResult calls it for each result.
                    public void showDetail(GameInfoBean detail) {
                        view.showDetail(detail);
                    }
                }));
    }
}
