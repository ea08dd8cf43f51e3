/*
 * Loads every comment for one user id through RetrofitHelper, under RxUtil's scheduler
 * transformer, and passes the resulting GuiderAllCommentBean to the view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;

public class GuiderAllCommentPresenter extends BasePresenter<GuiderAllCommentContract.View2> implements GuiderAllCommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GuiderAllCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The subscription is kept through addSubscription. A response of any other type fails the
     * cast in handleResult before the view is called.
     */
    public void loadAllComments(long userId) {
        addSubscription(retrofitHelper.getAllComment(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showAllComments((GuiderAllCommentBean) response);
                    }

                    public void showAllComments(GuiderAllCommentBean comments) {
                        GuiderAllCommentPresenter.this.view.showAllComments(comments);
                    }
                }));
    }
}
