/*
 * Reloads the signed-in user's profile for a loading screen, using the id and token stored at
 * login or registration. It hides the view's progress once the profile is placed in AppSession.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

/**
 * 查询userinfo
 */
public class UserInfoPresenter2 extends BasePresenter<LoadingContract.View2> implements LoadingContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public UserInfoPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Both arguments are ignored; the id comes from "user_id", which the login and register
     * handlers write.
     */
    public void start(String account, String password) {
         loadUserInfo(SpHelper.getInstance().get("user_id"));
    }

    /**
     * Only shows the progress indicator; the profile handler hides it again after a successful
     * load.
     */
    public void refresh(Context context) {
        view.showProgress();
    }

    private void loadUserInfo(long id){
        addSubscription(retrofitHelper.getUserInfo(SpHelper.getInstance().get("token", ""), id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<UserInfoBean>(view){
                    @Override
                    public void handleResult(UserInfoBean o) {
                        handleUserInfo(o);
                    }

                    private void handleUserInfo(UserInfoBean userInfo){
                        SpHelper.getInstance().put("userId",userInfo.getId());
                        AppSession.userInfo = userInfo;
                        // The sign score is zeroed when more than one day has passed since
                        // getLastSign; e.g. 2 resets it and 1 keeps it.
                        if (CommonUtils.daysBetween(new Date(AppSession.userInfo.getLastSign()), new Date(System.currentTimeMillis())) > 1)
                            AppSession.userInfo.setSignScore(0);
                        view.hideProgress();
                    }
                }));
    }
}
