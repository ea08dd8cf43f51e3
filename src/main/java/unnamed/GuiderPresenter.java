/*
 * Fetches a guider's profile and uploaded videos through RetrofitHelper as two separate requests.
 * Each runs under RxUtil's scheduler transformer, is kept with addSubscription, and forwards its
 * cast result to the matching view method, so either result may arrive first.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GuiderBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

public class GuiderPresenter extends BasePresenter<GuiderContract.View2> implements GuiderContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GuiderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The response must be a GuiderBean; it reaches the view through showGuiderInfo.
     */
    public void loadGuiderInfo(long id) {
        addSubscription(retrofitHelper.getGuiderInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object response) {
                        showGuiderInfo((GuiderBean) response);
                    }

                    public void showGuiderInfo(GuiderBean guider){
                        GuiderPresenter.this.view.showGuiderInfo(guider);
                    }
                }));
    }

    /**
     * Asks for page 1 with size 100 and uploadClassType 1. No later page is requested here, so at
     * most one page of up to 100 videos reaches the view.
     */
    public void loadUserVideos(long id) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("size", 100);
        param.put("uploadClassType", 1);
        // The id is passed separately from the parameter map.
        addSubscription(retrofitHelper.getUserVideos(id, param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showUserVideos((UserVideosBean) response);
                    }

                    public void showUserVideos(UserVideosBean videos) {
                        GuiderPresenter.this.view.showUserVideos(videos);
                    }
                }));
    }
}
