/*
 * Declares the user profile screen's callbacks: profile data, the user's videos, and follow and
 * unfollow confirmations, all driven by UserProfilePresenter2.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

public interface UserProfileContract2 {

    interface View2 extends MvpView {
        void showUserInfo(UserInfoBean userInfoBean);
        void showUserVideos(UserVideosBean videosBean);
        void onFollowRemoved();
        void onFollowAdded();
    }
    interface Presenter extends MvpPresenter {

    }
}
