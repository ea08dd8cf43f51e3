/*
 * Declares the single callback InvitationPresenter uses to show the invitation value.
 */
package unnamed;

public interface InvitationContract {

    interface View2 extends MvpView {
        void showInvitation(String number);
    }

    interface Presenter extends MvpPresenter {

    }
}
