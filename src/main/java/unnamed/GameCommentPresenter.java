/*
 * Fetches one page of comments for a game through RetrofitHelper and hands the list to the
 * attached GameCommentContract.View. Each call builds a fresh query map and registers the
 * resulting subscription with addSubscription. The subscriber forwards only the list part of the
 * CommListResp and drops the rest of the wrapper.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GameCommentPresenter extends BasePresenter<GameCommentContract.View> implements GameCommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * page goes to the server unchanged and the page size is fixed at 20, so page 2 asks for the
     * second block of 20 comments under the id gid.
     */
    public void loadComments(int page, String gid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", gid);
        map.put("page", page);
        map.put("size", 20);
        addSubscription(retrofitHelper.getCommentList("1", map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameCommentBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameCommentBean> result) {
                        showComments(result);
                    }

                    public void showComments(CommListResp<GameCommentBean> result) {
                        view.showComments(result.getList());
                    }
                }));
    }
}
