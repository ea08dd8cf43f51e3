/*
 * Loads one user's videos with a single request (page 1, size 100, uploadClassType 0) and passes
 * the whole bean to showUserVideos. It sends the same parameters as the video request in
 * UserProfilePresenter2, without the user info request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

public class UserVideosPresenter extends BasePresenter<UserVideosContract.View2> implements UserVideosContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public UserVideosPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadUserVideos(long id) {
        // The id goes to getUserVideos as its own argument, not into the map; params holds only
        // the paging and type keys.
        Map<String,Object> params = new HashMap<>();
        params.put("page",1);
        params.put("size",100);
        params.put("uploadClassType",0);
        addSubscription(
                retrofitHelper.getUserVideos(id,params)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new CommonSubscriber(view) {

                            @Override
                            public void handleResult(Object object) {
                                onUserVideosLoaded((UserVideosBean)object);
                            }

                            public void onUserVideosLoaded(UserVideosBean bean) {
                                view.showUserVideos(bean);
                            }
                        })
        );
    }
}
