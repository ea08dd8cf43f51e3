/*
 * Loads the details page of one interest tag in a single request. loadDetails sends tagValue to
 * getInterestDetails, runs it on RxUtil's schedulers and hands the answer unchanged to
 * View2.showDetails.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.InterestDetailsBean;

public class InterestDetailsPresenter extends BasePresenter<InterestDetailsContract.View2>
        implements InterestDetailsContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public InterestDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Asks for the tag's content with the same tag keys as the "more videos" request.
     */
    public void loadDetails(String tagValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagValue", tagValue);
        // The label is the fixed "tags", matching the paged guide query in
        // InterestDetailsMoreGuidersPresenter.
        params.put("tagLabel", "tags");
        addSubscription(retrofitHelper.getInterestDetails(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<InterestDetailsBean>(view) {
                    @Override
                    public void handleResult(InterestDetailsBean result) {
                        // The answer is not checked or reshaped here, so showDetails receives
                        // exactly what the request returned.
                        view.showDetails(result);
                    }
                }));
    }
}
