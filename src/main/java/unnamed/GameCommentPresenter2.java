/*
 * Loads paged comments for one resource and posts a new comment, each as one server call whose
 * result goes to the view. Each method builds a parameter map, composes the call with
 * RxUtil.rxSchedulerHelper(), and registers the subscription through the base presenter's
 * addSubscription. The two calls share no state beyond the helper and the view, so they can be
 * made in any order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GameCommentPresenter2 extends BasePresenter<GameCommentContract2.View2> implements GameCommentContract2.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameCommentPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The page size is fixed at 20, so the caller only chooses the page number. The resource id is
     * sent under the key "id". The first argument to getCommentList is the constant "0".
     */
    public void loadComments(int page, String id) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("size", 20);

        addSubscription(retrofitHelper.getCommentList("0", params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameCommentBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameCommentBean> listResp) {
                        // Only the list inside the response wrapper reaches the view. Any other
                        // fields of CommListResp are not passed on.
                        handleComments(listResp);
                    }

                    private void handleComments(CommListResp<GameCommentBean> listResp) {
                        view.showComments(listResp.getList());
                    }
                }));
    }

    /**
     * The resource id is sent as "resourcesId" together with fixed "type" and "state" values of
     * "0".
     */
    public void commitComment(String resourceId, String content) {

        Map<String, Object> params = new HashMap<>();
        params.put("resourcesId", resourceId);
        params.put("type", "0");
        params.put("state", "0");
        params.put("commentText", content);

        addSubscription(retrofitHelper.commentCommit(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleCommit(s);
                    }

                    private void handleCommit(String s) {
                        // On success the view gets showEmpty. The returned string is not read.
                        view.showEmpty();
                    }
                }));
    }

}
