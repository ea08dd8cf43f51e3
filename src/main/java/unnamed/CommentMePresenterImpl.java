/*
 * Fetches the comments made on the user's content through RetrofitHelper and hands each result to
 * the CommentMeView, registering every request with addSubscription. loadComments asks for page 1
 * of size 10 and reports through showComments. loadMoreComments takes any page and size and
 * reports through showMoreComments. updateMessageState sends an id and a state and only signals
 * that the request finished.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CommentMeBean;

public class CommentMePresenterImpl extends BasePresenter<CommentMeContract.CommentMeView>
        implements CommentMeContract.CommentMePresenter {

    private RetrofitHelper retrofitHelper;

    public CommentMePresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Page 1 and size 10 are fixed, so loadMoreComments callers need size 10 for their pages to
     * follow on from this one; for example, page 2 of size 10 then starts at the 11th comment.
     */
    public void loadComments() {
        addSubscription(retrofitHelper.commentForMe(1, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommentMeBean>(view) {
                    @Override
                    public void handleResult(CommentMeBean commentMeBean) {
                        view.showComments(commentMeBean);
                    }

                }));

    }

    /**
     * The id and state travel as map entries named id and state. The response body is not read;
     * only onStateUpdated is called.
     */
    public void updateMessageState(long messageId,int state) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",messageId);
        map.put("state",state);
        addSubscription(retrofitHelper.updateMessageState(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<Object>(view) {
                    @Override
                    public void handleResult(Object o) {
                        view.onStateUpdated();
                    }
                }));
    }

    /**
     * Page and size are passed through unchecked, so the caller decides where paging resumes.
     */
    public void loadMoreComments(int page, int size) {
        addSubscription(retrofitHelper.commentForMe(page, size)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommentMeBean>(view) {
                    @Override
                    public void handleResult(CommentMeBean commentMeBean) {
                        view.showMoreComments(commentMeBean);
                    }

                }));
    }
}
