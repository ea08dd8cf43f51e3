/*
 * Issues two independent requests through RetrofitHelper, one for the profile and one for the
 * video list; each is switched onto RxUtil's schedulers and its result is handed to the view. The
 * two loads can be called in any order and each reports to its own view method.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

/**
 * Loads a user's public profile and videos for UserVideoActivity; id is the user's id as text.
 */
public class UserProfilePresenter extends BasePresenter<UserProfileContract.UserProfileViewContract> {

    private RetrofitHelper retrofitHelper;

    public UserProfilePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadUserInfo(String id) {
        addSubscription(retrofitHelper.getUserInfoById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<FriendSimpleBean>(view) {
                    @Override
                    public void handleResult(FriendSimpleBean userInfo) {
                        view.showUserInfo(userInfo);
                    }
                }));
    }

    /**
     * One page of up to 100 videos, uploadClassType 0, as UserProfilePresenter2 asks.
     */
    public void loadUserVideos(String id) {
        Map<String, Object> params = new HashMap<>();
        // Only page 1 is requested, so videos past the first 100 never reach showUserVideos.
        params.put("page", 1);
        params.put("size", 100);
        params.put("uploadClassType", 0);
        // Long.parseLong throws NumberFormatException for an id that isn't a decimal long, such as
        // "abc" or "", before any request starts; loadUserInfo passes the id as text and has no
        // such step.
        addSubscription(retrofitHelper.getUserVideos(Long.parseLong(id), params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<UserVideosBean>(view) {
                    @Override
                    public void handleResult(UserVideosBean videos) {
                        view.showUserVideos(videos);
                    }
                }));
    }
}
