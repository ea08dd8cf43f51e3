/*
 * Loads one page of goods for a type id and hands the list to the view. The page size is fixed at
 * 20, and the call is composed with RxUtil.rxSchedulerHelper() and registered through
 * addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GoodsListPresenter extends BasePresenter<GameListContract3.View2> implements GameListContract3.Presenter {

    private RetrofitHelper retrofitHelper;

    public GoodsListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadGoodsList(int page, String typeId) {
        Map<String, Object> params = new HashMap<>();
        // The type id is sent under the key "id", not under a type-specific key.
        params.put("id", typeId);
        params.put("page", page);
        params.put("size", 20);
        addSubscription(retrofitHelper.getGoodsListByType(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameInfoBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameInfoBean> goodsBeanCommListResp) {
                        handleGoodsList(goodsBeanCommListResp);
                    }

                    private void handleGoodsList(CommListResp<GameInfoBean> goodsBeanCommListResp) {
                        // Only the list from the CommListResp wrapper reaches showGameList.
                        view.showGameList(goodsBeanCommListResp.getList());
                    }
                }));
    }
}
