/*
 * Loads another user's profile page and handles following and unfollowing them. loadUserProfile
 * starts two parallel requests, one for the first page of up to 100 videos with uploadClassType 0
 * and one for the user info with the stored token, and each result goes to its own view callback
 * in whatever order it arrives. addFollow and removeFollow send the target id as "followId"; on
 * success they notify the view, then move the follow count held in AppSession.userInfo up or down
 * by one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

public class UserProfilePresenter2 extends BasePresenter<UserProfileContract2.View2>
        implements UserProfileContract2.Presenter {

    private RetrofitHelper retrofitHelper;

    public UserProfilePresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadUserProfile(long userId) {
        Map<String,Object> params = new HashMap<>();
        params.put("page",1);
        // Size 100 on page 1 means only the first 100 videos are requested; no later page is
        // fetched here.
        params.put("size",100);
        params.put("uploadClassType",0);
        addSubscription(
                retrofitHelper.getUserVideos(userId,params)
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

        // The token is read from SpHelper under "token", with an empty string when none is stored.
        addSubscription(retrofitHelper
                .getUserInfo(SpHelper.getInstance().getString("token",""),
                        userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onUserInfoLoaded((UserInfoBean)object);
                    }

                    public void onUserInfoLoaded(UserInfoBean bean) {
                        view.showUserInfo(bean);
                    }
                }));
    }

    /**
     * cid is a boxed Long put into the map as given, so a null reaches the request as a null
     * followId.
     */
    public void addFollow(Long cid) {
        Map<String,Long> params = new HashMap<>();
        params.put("followId",cid);
        addSubscription(retrofitHelper.addFollow(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onAddFollowResult((String)object);
                    }

                    // Runs only after the server accepts the follow. It notifies the view, then
                    // updates the cached count in AppSession.userInfo so other readers see the change
                    // without a reload.
                    public void onAddFollowResult(String string) {
                        view.onFollowAdded();
                        //关注+1
                        int followCount = AppSession.userInfo.getFollowCount();
                        followCount++;
                        AppSession.userInfo.setFollowCount(followCount);
                    }
                }));
    }

    /**
     * Mirror of addFollow taking a primitive id, which is autoboxed into the map.
     */
    public void removeFollow(long cancelFollowUid) {
        Map<String,Long> params = new HashMap<>();
        params.put("followId",cancelFollowUid);
        addSubscription(retrofitHelper.removeFollow(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onRemoveFollowResult((String)object);
                    }

                    // Notifies the view first, then lowers AppSession.userInfo's follow count by
                    // one, so 5 becomes 4; AppSession.userInfo must be non-null here, or the
                    // decrement throws after the view was already told.
                    public void onRemoveFollowResult(String string) {
                        view.onFollowRemoved();
                        //关注-1
                        int followCount = AppSession.userInfo.getFollowCount();
                        followCount--;
                        AppSession.userInfo.setFollowCount(followCount);
                    }
                }));
    }
}
