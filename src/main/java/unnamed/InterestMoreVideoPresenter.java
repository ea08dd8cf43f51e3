/*
 * Loads tagged interest videos in two modes that send the same kind of query to
 * loadInterestDetailsMoreVideo and differ in the page sent and in which view callback gets the
 * result: loadInterestMoreVideo delivers to showInterestVideos, loadInterestMoreVideoPage to
 * showMoreInterestVideos. Each request is switched by the shared scheduler transformer and
 * registered with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.InterestMoreVideoBean;

public class InterestMoreVideoPresenter extends BasePresenter<InterestMoreVideoContract.View2>
        implements InterestMoreVideoContract.Presenter {
    private RetrofitHelper retrofitHelper;

    public InterestMoreVideoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadInterestMoreVideo(String tagValue, int page, int size) {

        Map<String, Object> params = new HashMap<>();
        params.put("tagValue", tagValue);
        // tagLabel is the constant "tags" in both methods; only tagValue varies the filter.
        params.put("tagLabel", "tags");
        // The page key is fixed at 1 here, so this call always fetches the first page.
        params.put("page", 1);
        params.put("size", size);
        addSubscription(retrofitHelper.loadInterestDetailsMoreVideo(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<InterestMoreVideoBean>(view) {
                    public void onVideoLoaded(InterestMoreVideoBean videoBean) {
                        view.showInterestVideos(videoBean);
                    }

                    @Override
                    public void handleResult(InterestMoreVideoBean result) {
                        onVideoLoaded(result);
                    }
                })
        );
    }

    public void loadInterestMoreVideoPage(String tagValue, int page, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagValue", tagValue);
        params.put("tagLabel", "tags");
        // Example: page 2 with size 10 asks for the second batch of ten, and the result goes to
        // showMoreInterestVideos.
        params.put("page", page);
        params.put("size", size);
        addSubscription(retrofitHelper.loadInterestDetailsMoreVideo(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<InterestMoreVideoBean>(view) {
                    public void onVideoLoaded(InterestMoreVideoBean videoBean) {
                        view.showMoreInterestVideos(videoBean);
                    }

                    @Override
                    public void handleResult(InterestMoreVideoBean result) {
                        onVideoLoaded(result);
                    }
                })
        );

    }
}
