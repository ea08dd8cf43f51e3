/*
 * Loads game comments page by page through getMyGameComment and forwards each page's list to the
 * attached GroupCommentContract.View2. The request is registered with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class MyGameCommentPresenter extends BasePresenter<GroupCommentContract.View2> implements GroupCommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public MyGameCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Unlike GameCommentPresenter, no game id is sent and the page size is 10, so each page holds
     * at most 10 comments.
     */
    public void loadMyComments(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        addSubscription(retrofitHelper.getMyGameComment("1", map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameCommentBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameCommentBean> result) {
                        showComments(result);
                    }

                    public void showComments(CommListResp<GameCommentBean> comments) {
                        view.showComments(comments.getList());
                    }
                }));
    }
}
