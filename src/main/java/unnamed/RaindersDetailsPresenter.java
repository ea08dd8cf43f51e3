/*
 * Drives a details screen. It loads the item, sends a read count, toggles praise on comments,
 * loads the first comments page, and adds or removes a collection entry. Every request follows one
 * path: a parameter map, a RetrofitHelper call, RxUtil.rxSchedulerHelper, then a CommonSubscriber
 * registered through addSubscription. That subscriber's handleResult casts the result and calls
 * RaindersDetailsContract.View2. View state such as the collect flag changes only after a result
 * arrives, never before the request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class RaindersDetailsPresenter extends BasePresenter<RaindersDetailsContract.View2>
        implements RaindersDetailsContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public RaindersDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadDetails(String id) {
        Map<String, Object> params = new HashMap<>();
        // userId is sent only when the stored "loging_tag" flag is true (default false), so a
        // logged-out request carries an empty map.
        boolean isLogin = SpHelper.getInstance().getBoolean("loging_tag", false);
        if (isLogin) {
            params.put("userId", AppSession.userId);
        }

        // Long.valueOf runs before any request is made, so a non-numeric id throws
        // NumberFormatException to the caller instead of reaching the subscriber.
        addSubscription(retrofitHelper.loadRaindersDetails(Long.valueOf(id), params)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onDetailsLoaded((RaindersDetailsBean) result);
                    }

                    public void onDetailsLoaded(RaindersDetailsBean data) {
                        view.showDetails(data);
                    }
                }));
    }

    public void markWatched(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Each call sends a fixed readNum of 1 for the given id.
        params.put("readNum", 1);
        addSubscription(retrofitHelper.updateGoodsWatchedCount(params)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onWatchedMarked((String) result);
                    }

                    // Nothing reaches the view for this request; the result string is dropped.
                    public void onWatchedMarked(String data) {
                    }
                }));
    }

    public void praise(long rainderId, boolean isAdd, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", rainderId);
        // Same delta rule as in CommentPresenter: true sends 1, false sends -1.
        params.put("praiseNum", isAdd ? 1 : -1);
        addSubscription(retrofitHelper.commentRaindersZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onPraised((String) result);
                    }

                    public void onPraised(String data) {
                        // position is echoed back unchanged so the view can update that row.
                        view.showPraiseResult(isAdd, position);
                    }
                }));
    }

    public void loadComments(String articleId) {
        Map<String, Object> params = new HashMap<>();
        // Fixed to page 1 with 10 items.
        params.put("size", 10);
        params.put("page", 1);
        params.put("articleId", articleId);
        addSubscription(retrofitHelper.getArticleComments(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onCommentsLoaded((CommListResp<CommentBean>) result);
                    }

                    public void onCommentsLoaded(CommListResp<CommentBean> data) {
                        // Unlike CommentPresenter, the view also receives data.getTotal()
                        // alongside the list.
                        view.showComments(data.getList(), data.getTotal());
                    }
                }));
    }

    public void collect(int type, String resourceId, String title, String coverUrl) {
        Map<String, Object> params = new HashMap<>();
        // type is whatever the caller passes; the title and cover URL are sent with it.
        params.put("type", type);
        params.put("resourceId", resourceId);
        params.put("title", title);
        params.put("coverUrl", coverUrl);
        addSubscription(retrofitHelper.collect(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onCollected((String) result);
                    }

                    public void onCollected(String data) {
                        // The collect flag becomes true only here, after a result; cancelCollect
                        // sets it false the same way.
                        view.showCollectState(true);
                    }
                }));
    }

    public void cancelCollect(String resourceId) {
        Map<String, Object> params = new HashMap<>();
        // Removal always sends type 2, independent of the type that was passed to collect.
        params.put("type", 2);
        params.put("resourceId", resourceId);
        addSubscription(retrofitHelper.delCollectionByType(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onCollectCancelled((String) result);
                    }

                    public void onCollectCancelled(String data) {
                        view.showCollectState(false);
                    }
                }));
    }
}
