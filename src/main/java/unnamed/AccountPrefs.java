/*
 * Saves the account and token as strings in the private SharedPreferences file named Demo, opened
 * through DemoCache's context, so DemoCache.setContext must have run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountPrefs{

    public static String getAccount() {
        return read("account");
    }

    public static void saveAccount(String account) {
        save("account", account);
    }

    public static void saveToken(String token) {
        save("token", token);
    }

    public static String getToken() {
        return read("token");
    }

    private static void save(String key, String value) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the write is done.
        editor.commit();
    }

    private static String read(String key) {
        // Returns null when the key was never saved.
        return prefs().getString(key, null);
    }

    static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
