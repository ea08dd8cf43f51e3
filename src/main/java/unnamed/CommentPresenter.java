/*
 * Issues the comment-list, post-comment and praise requests for a comment screen and reports
 * outcomes to a CommentContract.View2. Each method builds a parameter map, runs the RetrofitHelper
 * call through RxUtil.rxSchedulerHelper and registers the subscription with addSubscription. A
 * CommonSubscriber receives the result, and handleResult casts it to the type that call is
 * expected to return before calling the view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class CommentPresenter extends BasePresenter<CommentContract.View2> implements CommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public CommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadComments(int page, String articleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("page", page);
        // Page size is fixed at 20; the caller chooses only which page.
        params.put("size", 20);
        addSubscription(retrofitHelper.getArticleComments(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        // The unchecked cast assumes getArticleComments emits a CommListResp; any
                        // other object throws ClassCastException here.
                        onCommentsLoaded((CommListResp<CommentBean>) result);
                    }

                    public void onCommentsLoaded(CommListResp<CommentBean> data) {
                        view.showComments(data.getList());
                    }
                }));
    }

    public void addComment(String articleId, String commentText) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("commentText", commentText);
        // The user id comes from the shared AppSession.userId rather than from an argument.
        params.put("userId", AppSession.userId);
        addSubscription(retrofitHelper.addRaindersComment(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onCommentAdded((String) result);
                    }

                    public void onCommentAdded(String data) {
                        // The returned string is not passed on; the view only learns that
                        // handleResult was reached.
                        view.showCommentPosted();
                    }
                }));
    }

    public void praise(long rainderId, boolean isAdd, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", rainderId);
        // isAdd picks the delta sent: true sends praiseNum 1, false sends -1.
        params.put("praiseNum", isAdd ? 1 : -1);
        addSubscription(retrofitHelper.commentRaindersZan(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object result) {
                        onPraised((String) result);
                    }

                    public void onPraised(String data) {
                        // isAdd and position are captured from the call, so the view can update
                        // the row at that position once the request returns.
                        view.showPraiseResult(isAdd, position);
                    }
                }));
    }
}
