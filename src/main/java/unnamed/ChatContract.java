package unnamed;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * The chat entry (ChatFragment): the sessions, the friends, and the users behind their accounts.
 */
public interface ChatContract {

    interface View extends MvpView {
        /**
         * The sessions, the latest first.
         */
        void showSessions(List<RecentContact> sessions);

        /**
         * The friends' accounts.
         */
        void showContacts(List<String> accounts);

        /**
         * The user of an account shown in a list (the account is the user id).
         */
        void showUserInfo(FriendSimpleBean user);
    }
}
