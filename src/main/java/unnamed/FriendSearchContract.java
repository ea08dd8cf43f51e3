package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * Friend search: AddFriendActivity asks FriendSearchPresenter for the users matching a keyword.
 */
public interface FriendSearchContract {

    interface SearchViewContract extends MvpView {
        /**
         * The users found for the keyword; an empty list when none matched.
         */
        void showFriends(List<FriendSimpleBean> list);
    }
}
