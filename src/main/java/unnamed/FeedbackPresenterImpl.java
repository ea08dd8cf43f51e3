/*
 * Posts user feedback text to the server through RetrofitHelper.feedBack and, once the call
 * succeeds, tells the view. The request is run with the shared scheduler transformer and
 * registered with the base presenter's subscriptions.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView>
        implements FeedbackContract.FeedbackPresenter {
    private RetrofitHelper retrofitHelper;

    public FeedbackPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void submitFeedback(String content) {
        Map<String, Object> params = new HashMap<>();
        // userType is always sent as 0 next to the raw content; the content is not checked here,
        // so empty or null text goes out as given.
        params.put("userType", 0);
        params.put("content", content);
        addSubscription(retrofitHelper.feedBack(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        view.onFeedbackSuccess();
                    }
                }));
    }
}
