package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Ends the session when the IM login is lost for good (kicked out, wrong password).
 */
public class SessionHelper {

    /**
     * Logs out of IM and out of the app, as AppSession.logout does for the user.
     */
    public static void clearSession() {
        NIMClient.getService(AuthService.class).logout();
        AppSession.logout(DemoCache.getContext());
    }
}
