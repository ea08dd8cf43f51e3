package unnamed;

/**
 * MVP contract for password recovery: the view is told only when the password changed.
 */
public interface ForgetPasswordContract {

    interface ForgetPasswordView extends MvpView {
        void onPasswordChanged();
    }

    interface ForgetPasswordPresenter extends MvpPresenter {
    }
}
