/*
 * Loads one page of game comments over the network and hands the list to the
 * GameCommentListContract view. loadComments builds the query and applies RxUtil's scheduler
 * transformer. It then subscribes with a CommonSubscriber tied to the view and registers the
 * subscription through addSubscription. handleResult forwards the response's list to showComments.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GameCommentPresenter3 extends BasePresenter<GameCommentListContract.View2> implements GameCommentListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameCommentPresenter3(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadComments(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size is always 10; only the page number varies per call.
        map.put("size", 10);
        addSubscription(retrofitHelper.getMyGameComment("0", map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<GameCommentBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<GameCommentBean> gameCommentBeanCommListResp) {
                        onCommentsLoaded(gameCommentBeanCommListResp);
                    }

                    public void onCommentsLoaded(CommListResp<GameCommentBean> gameCommentBeanCommListResp) {
                        ((GameCommentListContract.View2) GameCommentPresenter3.this.view).showComments(gameCommentBeanCommListResp.getList());
                    }
                })
        );
    }
}
