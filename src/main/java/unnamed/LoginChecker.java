package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * The log-in gate: logged in means the saved "loging_tag" flag is set (log-in sets it, log-out
 * clears it). checkLogin opens the log-in screen when it is not; its other names do the same.
 */
public class LoginChecker {

    public static boolean isLoggedIn() {
        return SpHelper.getInstance().getBoolean("loging_tag", false);
    }

    /**
     * True when logged in; otherwise opens LoginActivity and answers false.
     */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    public static boolean isLoggedIn(Context context) {
        return checkLogin(context);
    }

    public static boolean isLogin(Context context) {
        return checkLogin(context);
    }
}
