package unnamed;

/**
 * The user's choice of IM message notifications, kept with the account preferences.
 */
public class NotificationSettings {

    /**
     * On unless "notification" was stored as false.
     */
    public static boolean isNotificationEnabled() {
        return AccountPrefs.prefs().getBoolean("notification", true);
    }
}
