/*
 * Keeps one process-wide list of profile listeners and, when a profile field is saved or changed,
 * calls the matching callback on each registered listener in the order they were added. A screen
 * registers with addListener and stays in the list until it calls removeListener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans profile changes (nickname, intro, avatar, cover) out to the screens that show them.
 */
public class UserInfoManager {

    /**
     * Created eagerly with the class, so getInstance always returns this one object.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final List<UserInfoListener> listeners = new ArrayList<>();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void addListener(UserInfoListener listener) {
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry and it is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * A nickname the server has saved.
     */
    public void setNickname(String nickname) {
        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without a ConcurrentModificationException; such changes take effect from the next
        // notification.
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            // Each listener gets the display update first and the saved notice second.
            listener.showNickName(nickname);
            listener.onNicknameSaved(nickname);
        }
    }

    /**
     * An intro the server has saved.
     */
    public void setDescription(String description) {
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.onIntroduceSaved(description);
        }
    }

    public void notifyAvatarChanged(String url) {
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.showAvatar(url);
        }
    }

    public void notifyCoverChanged(String url) {
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.onCoverChanged(url);
        }
    }

    /**
     * Each screen overrides only the changes it shows.
     */
    public interface UserInfoListener {
        default void showMessage(String message) {
        }

        default void showProgress(String message) {
        }

        default void showAvatar(String url) {
        }

        default void showNickName(String nickname) {
        }

        default void onNicknameChanged(String nickname) {
        }

        default void onNicknameSaved(String nickname) {
        }

        default void onIntroduceSaved(String description) {
        }

        default void onDescriptionChanged(String description) {
        }

        default void onCoverChanged(String url) {
        }
    }
}
