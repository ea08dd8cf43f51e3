/*
 * Loads one page of games of a given type through getGameListByType and passes the page's list to
 * the attached GameListContract.View. The request is registered with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GameListPresenter extends BasePresenter<GameListContract.View> implements GameListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * type is sent under the key "id" and the page size is fixed at 20, so page 3 asks for the
     * third block of 20 games of that type.
     */
    public void loadGameList(int page, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", type);
        map.put("page", page);
        map.put("size", 20);
        addSubscription(retrofitHelper.getGameListByType(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameInfoBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameInfoBean> result) {
                        showGames(result);
                    }

                    public void showGames(CommListResp<GameInfoBean> result) {
                        view.showGames(result.getList());
                    }
                }));
    }
}
