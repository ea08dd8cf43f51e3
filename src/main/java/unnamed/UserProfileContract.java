package unnamed;

import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

/**
 * A user's page with their videos: UserVideoActivity asks UserProfilePresenter for both.
 */
public interface UserProfileContract {

    interface UserProfileViewContract extends MvpView {
        void showUserInfo(FriendSimpleBean userInfo);

        void showUserVideos(UserVideosBean videos);
    }
}
