/*
 * Serves the video guide details page. Each public method sends one RetrofitHelper request on
 * RxUtil's schedulers and registers it with addSubscription. A CommonSubscriber then hands the
 * result to the matching GuideDetailsView method. The calls are independent of one another, except
 * that commitComment reloads the newest comment after a successful post.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;

public class GuideDetails2Presenter extends BasePresenter<GuideDetailsContract2.GuideDetailsView>
        implements GuideDetailsContract2.Presenter {

    private RetrofitHelper retrofitHelper;

    public GuideDetails2Presenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The player's credentials go to showAliParam unchanged. The view needs them before it can set
     * the player's source.
     */
    public void loadAliParam() {
        addSubscription(retrofitHelper.getAliParam()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliParamBean>(view) {
                    @Override
                    public void handleResult(AliParamBean result) {
                        view.showAliParam(result);
                    }
                }));
    }

    public void loadDetails(long videoId) {
        // The details come from getVisitDetailsOtheInfo, keyed by the same videoId used for
        // comments and play counts.
        addSubscription(retrofitHelper.getVisitDetailsOtheInfo(videoId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<VisitDetailsBean>(view) {
                    @Override
                    public void handleResult(VisitDetailsBean result) {
                        view.showDetails(result);
                    }
                }));
    }

    /**
     * Fetches the newest comment only; the view gets null when the video has none.
     */
    public void loadComment(long videoId) {
        Map<String, Object> params = new HashMap<>();
        // Page 1 with size 1 limits the answer to a single comment.
        params.put("page", 1);
        params.put("size", 1);
        params.put("id", videoId);
        addSubscription(retrofitHelper.getVisitDetailsComments(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<VisitCommentBean>(view) {
                    @Override
                    public void handleResult(VisitCommentBean result) {
                        // A null answer, a null list and an empty list all become null. So
                        // showComment must handle null as "no comments".
                        List<yu.yftz.crhserviceguide.bean.CommentBean> list = result == null ? null : result.getList();
                        view.showComment(list == null || list.isEmpty() ? null : list.get(0));
                    }
                }));
    }

    /**
     * Counts one play of the video once the player has its source; nothing is shown.
     */
    public void notifyVideoSet(long videoId) {
        // The play counter is keyed "videoId" here, while the comment query above uses "id".
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        addSubscription(retrofitHelper.updateVideoPlayCount(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    // The server's reply is discarded, and the view is not told of a successful
                    // count.
                    @Override
                    public void handleResult(String result) {
                    }
                }));
    }

    /**
     * Posts the comment, then reloads the newest comment so the page shows it.
     */
    public void commitComment(long videoId, String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("commentText", comment);
        addSubscription(retrofitHelper.addVideoComment(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String result) {
                        // The view is told first, then loadComment starts a second subscription.
                        // The refreshed comment therefore arrives later, through showComment.
                        view.onCommentSuccess();
                        loadComment(videoId);
                    }
                }));
    }
}
