/*
 * Loads product comments through RetrofitHelper using query parameters built by the caller, runs
 * the request under RxUtil's scheduler transformer, and passes the resulting ProduceAllcommentBean
 * to the view.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;

public class ProduceAllCommentPresenter extends BasePresenter<ProduceAllCommentContract.View2> implements ProduceAllCommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public ProduceAllCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * params is passed to getProduceAllComment as given. A response of any other type fails the
     * cast in handleResult.
     */
    public void loadProduceAllComments(Map<String, Object> params) {
        addSubscription(retrofitHelper.getProduceAllComment(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showProduceAllComments((ProduceAllcommentBean) response);
                    }

                    public void showProduceAllComments(ProduceAllcommentBean produceAllcommentBean) {
                        ProduceAllCommentPresenter.this.view.showProduceAllComments(produceAllcommentBean);
                    }
                }));
    }
}
