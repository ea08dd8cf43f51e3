/*
 * Backs a goods detail screen with four independent calls: it loads the detail, reports a view,
 * and adds or removes a collection entry. Each call is composed with RxUtil.rxSchedulerHelper()
 * and registered through addSubscription. Only the load and the two collection calls update the
 * view. Collection state is not kept here; the view is told true or false only after the matching
 * call succeeds.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GoodsDetailPresenter extends BasePresenter<GameInfoContract2.View2> implements GameInfoContract2.Presenter {

    private RetrofitHelper retrofitHelper;

    public GoodsDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadGoodsDetail(String goodsId) {
        // The goods id goes to getGoodsDetailData as a plain argument, not in a map, and the
        // parsed GameInfoBean goes to showGameInfo unchanged.
        addSubscription(retrofitHelper.getGoodsDetailData(goodsId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameInfoBean>(view) {
                    @Override
                    public void handleResult(GameInfoBean goodsBean) {
                        handleGoodsDetail(goodsBean);
                    }

                    private void handleGoodsDetail(GameInfoBean bean) {
                        view.showGameInfo(bean);
                    }
                }));
    }

    /**
     * Sends the goods id with a fixed readNum of 1.
     */
    public void updateWatchedCount(String goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("readNum", 1);

        addSubscription(retrofitHelper.updateGoodsWatchedCount(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleWatchedCount(s);
                    }

                    // The response is ignored and the view is not touched, so this call never
                    // changes what the screen shows on success.
                    private void handleWatchedCount(String s) {
                        //ignore
                    }
                }));
    }

    /**
     * The entry is sent with type 5, and the title and cover URL are sent along with the resource
     * id.
     */
    public void collectGoods(String resourceId, String title, String coverUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 5);
        params.put("resourceId", resourceId);
        params.put("title", title);
        params.put("coverUrl", coverUrl);
        addSubscription(retrofitHelper.collect(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleCollect(s);
                    }

                    private void handleCollect(String s) {
                        // showCollected(true) is called only when the request succeeds, so the
                        // view's collected state follows the server.
                        view.showCollected(true);
                    }
                }));
    }

    public void cancelCollect(String resourceId) {
        Map<String, Object> params = new HashMap<>();
        // The same type value 5 as in collectGoods is sent with the resource id, identifying the
        // entry to remove by type and resource together.
        params.put("type", 5);
        params.put("resourceId", resourceId);
        addSubscription(retrofitHelper.delCollectionByType(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleCancel(s);
                    }

                    private void handleCancel(String s) {
                        view.showCollected(false);
                    }
                }));
    }
}
