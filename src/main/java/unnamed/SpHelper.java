package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import yu.yftz.crhserviceguide.App;

/**
 * The app's key-value store (one private preferences file, the one PrefsHelper names): login
 * flag "loging_tag", "token", "refresh_token", "user_id", "expiresIn", "token_time", settings.
 * <p>
 * A key may be written with one type and read with another (user_id is put as a long and read
 * as a string, expiresIn as a long and read as an int), so the getters convert what is stored
 * instead of failing.
 */
public class SpHelper {

    private static SpHelper instance;

    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        prefs = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
    }

    public static synchronized SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper(App.getAppContext());
        }
        return instance;
    }

    /**
     * Stores the value under its own type: String, Boolean, Integer, Long or Float; anything else
     * as its string form.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * The stored value as it was put, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) prefs.getAll().get(key);
    }

    /**
     * The stored value, or the default when nothing is stored; read as a string when the default
     * is one.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        return defValue instanceof String ? (T) String.valueOf(value) : (T) value;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        Object value = get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? defValue : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
