/*
 * Declares the main screen view, which receives the message counts and the loaded user profile,
 * and its presenter interface.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.MessageCountBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

public interface MessageCountContract {

    interface MessageCountView extends MvpView {

        void showMessageCount(MessageCountBean messageCountBean);

        void showUserInfo(UserInfoBean userInfoBean);

    }

    interface MessageCountPresenter extends MvpPresenter {
    }
}
