package unnamed;

/**
 * MVP contract for the bind-Wx screen: the view hears only of success, and the presenter adds
 * nothing to MvpPresenter.
 */
public interface BindWxContract {

    interface BindWxView extends MvpView {
        void onBindSuccess();
    }

    interface BindWxPresenter extends MvpPresenter {
    }
}
