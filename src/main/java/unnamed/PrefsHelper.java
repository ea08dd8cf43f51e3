/*
 * Reads and writes boolean flags in the private SharedPreferences file named by prefsName.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static String prefsName = "yf_crh";

    public static boolean saveBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean loadBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // defaultValue is returned when the key is absent.
        return pref.getBoolean(key, defaultValue);
    }
}
