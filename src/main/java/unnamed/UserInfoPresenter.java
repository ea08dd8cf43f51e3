package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * Loads the public profile of a chat account (the account is the user's id) for UserProfileActivity.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoViewContract> {

    private RetrofitHelper retrofitHelper;

    public UserInfoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Loads the user of this account (UserProfileActivity calls the load by this name); the result
     * goes to showUserInfo.
     */
    public void addSubscription(String account) {
        addSubscription(retrofitHelper.getUserInfoById(account)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<FriendSimpleBean>(view) {
                    @Override
                    public void handleResult(FriendSimpleBean friend) {
                        view.showUserInfo(friend);
                    }
                }));
    }
}
