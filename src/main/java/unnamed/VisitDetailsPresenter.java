/*
 * Drives a video details screen. loadVisitDetails starts two separate requests, for details and
 * for the first page of comments; the other methods each send one request, for Ali parameters,
 * adding a comment, collecting, zan on the video or on a comment, or counting a share. Every
 * request goes through the shared scheduler transformer, is registered with addSubscription, and
 * on success calls one View2 callback, several of which echo the caller's arguments instead of
 * reading the reply.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;

public class VisitDetailsPresenter extends BasePresenter<VisitDetailsContract.View2> implements VisitDetailsContract.Presenter {
    private RetrofitHelper retrofitHelper;

    public VisitDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadVisitDetails(long id) {
        // The two requests are independent; nothing here orders their replies, so the view must
        // handle showComments arriving before showDetails.
        addSubscription(retrofitHelper.getVisitDetailsOtheInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<VisitDetailsBean>(view) {
                    public void onDetailsLoaded(VisitDetailsBean bean) {
                        view.showDetails(bean);
                    }

                    @Override
                    public void handleResult(VisitDetailsBean result) {
                        // handleResult, overridden from CommonSubscriber, receives the result and
                        // forwards it to the helper method above it, the same pattern every
                        // subscriber in this class uses.
                        onDetailsLoaded(result);
                    }
                })
        );
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Only the first 30 comments are requested; no method here fetches further comment pages.
        params.put("size", 30);
        params.put("id",id);
        addSubscription(retrofitHelper.getVisitDetailsComments(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<VisitCommentBean>(view) {
                    public void onCommentsLoaded(VisitCommentBean bean) {
                        view.showComments(bean);
                    }

                    @Override
                    public void handleResult(VisitCommentBean result) {
                        onCommentsLoaded(result);
                    }
                })
        );
    }

    public void loadAliParam() {
        // No parameters are sent; the reply object goes to showAliParam unchanged.
        addSubscription(retrofitHelper.getAliParam()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliParamBean>(view) {
                    public void onAliParamLoaded(AliParamBean aliParamBean) {
                        view.showAliParam(aliParamBean);
                    }

                    @Override
                    public void handleResult(AliParamBean result) {
                        onAliParamLoaded(result);
                    }
                })
        );
    }
    public void addComment(long id,String comment){
        Map<String,Object> params=new HashMap<>();
        // No userId is added, unlike the article comment in RaindersDetailsPresenter2; the id goes
        // under the key videoId.
        params.put("videoId",id);
        params.put("commentText",comment);

        addSubscription(retrofitHelper.addVideoComment(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onCommentAdded(String s) {
                        // The view gets the caller's comment text; the reply string is not read.
                        view.showCommentAdded(comment);
                    }

                    @Override
                    public void handleResult(String result) {
                        onCommentAdded(result);
                    }
                })
        );
    }
    public void collect(int type,long id,String title,String coverurl){
        Map<String,Object> params=new HashMap<>();
        // Same keys as RaindersDetailsPresenter2.collect: type, resourceId, title and coverUrl,
        // all passed through unchanged.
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
    public void zanVideo(long id,long praiseNum){
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // praiseNum is sent as given and echoed to showVideoZan on success, so the caller decides
        // the value shown.
        params.put("praiseNum",praiseNum);
        addSubscription(retrofitHelper.videoZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onVideoZan(String s) {
                        view.showVideoZan(praiseNum);
                    }

                    @Override
                    public void handleResult(String result) {
                        onVideoZan(result);
                    }
                })
        );
    }

    public void zanComment(long id,int praise,int position){
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // Here the key is praise, while zanVideo uses praiseNum; praise and position both return
        // unchanged through showCommentZan.
        params.put("praise",praise);
        addSubscription(retrofitHelper.videoCommentZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    public void onCommentZan(String s) {
                        view.showCommentZan(praise,position);
                    }

                    @Override
                    public void handleResult(String result) {
                        onCommentZan(result);
                    }
                })
        );
    }
    public void countShare(long id) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // Each call sends the fixed shareNum 1 with the video id; the reply is ignored and
        // showShared takes no argument.
        params.put("shareNum",1);
        addSubscription(retrofitHelper.shareVideoNumber(params)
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
