package unnamed;

import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * A chat user's profile: UserProfileActivity asks UserInfoPresenter for the user of an account.
 */
public interface UserInfoContract {

    interface UserInfoViewContract extends MvpView {
        void showUserInfo(FriendSimpleBean friend);
    }
}
