package unnamed;

/**
 * MVP contract for editing the nickname: the view shows the saved text.
 */
public interface NicknameContract {

    interface NicknameView extends MvpView {
        void showNickname(String nickname);
    }

    interface NicknamePresenter extends MvpPresenter {
    }
}
