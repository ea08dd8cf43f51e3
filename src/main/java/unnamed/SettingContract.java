package unnamed;

/**
 * MVP contract for settings: the view shows a switch state and an avatar URL; the presenter adds
 * nothing.
 */
public interface SettingContract {

    interface SettingView extends MvpView {
        void showSwitchState(boolean isOpen);

        void showAvatarUrl(String url);
    }

    interface SettingPresenter extends MvpPresenter {
    }
}
