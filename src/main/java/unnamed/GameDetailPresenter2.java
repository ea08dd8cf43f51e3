/*
 * Drives a product detail screen. Each public method sends one request through RetrofitHelper,
 * applies RxUtil's scheduler transformer, subscribes with a CommonSubscriber bound to the view,
 * and registers the subscription with addSubscription. Results reach the view only from
 * handleResult, which forwards to a small protected hook. Collect and cancel both tag the resource
 * with type 5 and report the new state through showCollected, while the watched-count update
 * discards its reply.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GameDetailPresenter2 extends BasePresenter<GameDetailContract2.View2> implements GameDetailContract2.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameDetailPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Fetches the item by id and passes the bean to showGameInfo unchanged.
     */
    public void loadGameDetail(String id) {
        addSubscription(retrofitHelper.getGoodsDetailData(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<GameInfoBean>(view) {
                    @Override
                    public void handleResult(GameInfoBean gameInfoBean) {
                        handleGameInfo(gameInfoBean);
                    }

                    protected void handleGameInfo(GameInfoBean gameInfoBean) {
                        ((GameDetailContract2.View2) GameDetailPresenter2.this.view).showGameInfo(gameInfoBean);
                    }
                })
        );
    }

    /**
     * Sends no input; the returned AliParamBean is handed straight to showAliParam.
     */
    public void loadAliParam() {
        addSubscription(retrofitHelper.getAliParam().compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliParamBean>(view) {
                    @Override
                    public void handleResult(AliParamBean aliParamBean) {
                        handleAliParam(aliParamBean);
                    }

                    protected void handleAliParam(AliParamBean aliParamBean) {
                        ((GameDetailContract2.View2) GameDetailPresenter2.this.view).showAliParam(aliParamBean);
                    }
                })
        );
    }

    public void updateWatchedCount(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Sends readNum 1 with the id; the reply string is ignored, so the view sees no change.
        map.put("readNum", 1);
        addSubscription(retrofitHelper.updateGoodsWatchedCount(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        onWatchedCountUpdated(s);
                    }

                    // 结果无需处理
                    protected void onWatchedCountUpdated(String s) {
                    }
                })
        );
    }

    public void collectGame(String id, String title, String pictureUrl) {
        Map<String, Object> map = new HashMap<>();
        // Type 5 matches the value cancelCollect sends, since both identify the resource by type
        // plus resourceId.
        map.put("type", 5);
        map.put("resourceId", id);
        map.put("title", title);
        map.put("coverUrl", pictureUrl);
        addSubscription(retrofitHelper.collect(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        onCollectResult(s);
                    }

                    // showCollected(true) is reached only from handleResult, so the view's state
                    // changes after the server replies, not when the request is sent.
                    protected void onCollectResult(String s) {
                        ((GameDetailContract2.View2) GameDetailPresenter2.this.view).showCollected(true);
                    }
                })
        );
    }

    public void cancelCollect(String id) {
        Map<String, Object> map = new HashMap<>();
        // Only type and resourceId are sent; on reply the view is told the item is no longer
        // collected.
        map.put("type", 5);
        map.put("resourceId", id);
        addSubscription(retrofitHelper.delCollectionByType(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        onCancelResult(s);
                    }

                    protected void onCancelResult(String s) {
                        ((GameDetailContract2.View2) GameDetailPresenter2.this.view).showCollected(false);
                    }
                })
        );
    }
}
