package unnamed;

/**
 * The chat screen (ChatActivity) and its TabPresenterImpl: the screen's content waits for the IM
 * log-in.
 */
public interface TabContract {

    interface View extends MvpView {
        /**
         * IM is logged in with this account.
         */
        void onImLoggedIn(String account);
    }
}
