/*
 * Backs an article details screen: each public method sends one request through RetrofitHelper,
 * switches threads with the shared scheduler transformer, registers the subscription with
 * addSubscription, and on success calls one view callback. Several callbacks echo values the
 * caller passed in rather than anything read from the server reply, so the view shows what was
 * requested once the call succeeds. The calls are independent, with no required order, and the
 * presenter keeps no state of its own beyond the helper.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;

public class RaindersDetailsPresenter2 extends BasePresenter<RaindersDetailsContract2.View2> implements RaindersDetailsContract2.Presenter{
    private RetrofitHelper retrofitHelper;

    public RaindersDetailsPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadDetails(long id){
        Map<String,Object> params=new HashMap<>();
        // userId goes into the query only when the stored loging_tag flag is true; otherwise the
        // details are requested without it.
        if (SpHelper.getInstance().getBoolean("loging_tag",false)){
            params.put("userId", AppSession.userId);
        }
        // The id goes to loadRaindersDetails as its own argument, apart from the parameter map.
        addSubscription(retrofitHelper.loadRaindersDetails(id,params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaindersDetailsBean>(view) {
                    public void onDetailsLoaded(RaindersDetailsBean detailsBean) {
                        view.showDetails(detailsBean);
                    }

                    @Override
                    public void handleResult(RaindersDetailsBean result) {
                        onDetailsLoaded(result);
                    }
                })
        );
    }
    public void addComment(long raiderId,String comment){
        Map<String,Object> params=new HashMap<>();
        params.put("articleId",raiderId);
        params.put("commentText",comment);
        // Unlike loadDetails, userId is always sent here, whatever the loging_tag flag says.
        params.put("userId", AppSession.userId);
        addSubscription(retrofitHelper.addRaindersComment(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onCommentAdded(String s) {
                        // The view receives the caller's comment text; the server's reply string s
                        // is not used.
                        view.showCommentAdded(comment);
                    }

                    @Override
                    public void handleResult(String result) {
                        onCommentAdded(result);
                    }
                })
        );
    }
    public void zanComment(long commentId,boolean zan,int position){
        Map<String,Object> params=new HashMap<>();
        params.put("id",commentId);
        // Example: zan true sends praiseNum 1 and false sends -1; on success the same flag and the
        // caller's position go to showZanState.
        params.put("praiseNum",zan?1:-1);
        addSubscription(retrofitHelper.commentRaindersZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onZanCommentDone(String s) {
                        view.showZanState(zan,position);
                    }

                    @Override
                    public void handleResult(String result) {
                        onZanCommentDone(result);
                    }
                })
        );
    }
    public void collect(int type,long id,String title,String coverurl){
        Map<String,Object> params=new HashMap<>();
        // type, id, title and cover url are sent unchanged under the keys type, resourceId, title
        // and coverUrl.
        params.put("type",type);
        params.put("resourceId",id);
        params.put("title",title);
        params.put("coverUrl",coverurl);
        addSubscription(retrofitHelper.collect(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onCollected(String s) {
                        view.showCollected();
                    }

                    @Override
                    public void handleResult(String result) {
                        onCollected(result);
                    }
                })
        );
    }
    public void zanRaiders(long id,int recommendNumber){
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // recommendNumber is sent as given and echoed to showRecommendNumber, so the caller must
        // pass the value the view should show.
        params.put("recommendNumber",recommendNumber);
        addSubscription(retrofitHelper.raindersZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onRecommendNumberUpdated(String s) {
                        view.showRecommendNumber(recommendNumber);
                    }

                    @Override
                    public void handleResult(String result) {
                        onRecommendNumberUpdated(result);
                    }
                })
        );
    }
    public void report(Map<String,Object> params){
        // The caller builds the whole parameter map; nothing is added or checked here.
        addSubscription(retrofitHelper.report(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onReported(String s) {
                        view.showReported();
                    }

                    @Override
                    public void handleResult(String result) {
                        onReported(result);
                    }
                })
        );
    }
    public void countShare(long id){
        // Only the id is passed, unlike the map-based requests; the reply is ignored and
        // showShared takes no argument.
        addSubscription(retrofitHelper.shareNumber(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onShared(String s) {
                        view.showShared();
                    }

                    @Override
                    public void handleResult(String result) {
                        onShared(result);
                    }
                })
        );
    }
}
