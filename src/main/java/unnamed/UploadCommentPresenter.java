/*
 * Sends a comment map through RetrofitHelper under RxUtil's scheduler transformer and, once a
 * result arrives, notifies the view through onCommentUploaded.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class UploadCommentPresenter extends BasePresenter<UploadCommentContract.View2> implements UploadCommentContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public UploadCommentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void uploadComment(Map<String, Object> commentInfo) {
        addSubscription(retrofitHelper.uploadGuiderComment(commentInfo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        // The response is cast to String. A non-String response throws before the
                        // view is notified, and only the notification, not the message, reaches
                        // the view.
                        notifyUploadSuccess((String) response);
                    }

                    public void notifyUploadSuccess(String msg) {
                        UploadCommentPresenter.this.view.onCommentUploaded();
                    }
                }));
    }
}
