/*
 * Keeps one shared instance, and every public method that touches the files is synchronized on it,
 * so a read never sees a half-written entry from this process. put writes a single file whose
 * first line is the expiry time in milliseconds and whose remainder is the value, all in UTF-8.
 * getAsString parses that file back through read and deletes it when it is stale. Each key's file
 * is named by its hashCode.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A small disk cache of strings with a lifetime, one file per key under the app's cache
 * directory. A stale or missing entry reads as null. get and getInstance are the same call,
 * as are getString and getAsString.
 */
public class CacheManager {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        // The application context's cache directory is used, so the shared instance holds no
        // activity.
        dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    /**
     * Stores value under key for saveTimeSeconds seconds (0 or less: no expiry).
     */
    public synchronized void put(String key, String value, int saveTimeSeconds) {
        // A null value deletes the entry instead of storing one.
        if (value == null) {
            remove(key);
            return;
        }
        // 1000L keeps the product in long arithmetic. For example, 60 seconds gives the current
        // time plus 60000 ms.
        long expiresAt = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0L;
        // The directory is made again in case it was removed after construction.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write((expiresAt + "\n" + value).getBytes(UTF8));
        } catch (IOException e) {
            // A failed write is only logged. The caller is not told, and the key then reads as
            // missing or as its old value.
            AppLogger.error("CacheManager", "write failed: " + e);
        }
    }

    public synchronized String getAsString(String key) {
        CacheEntry entry = read(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired()) {
            // A stale file is deleted on the first read after it expires.
            remove(key);
            return null;
        }
        return entry.value;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    private CacheEntry read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized to the file, and the loop repeats because a single read may return
        // fewer bytes than asked.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        String text = new String(data, UTF8);
        int newline = text.indexOf('\n');
        // A file with no newline or an unparsable header reads as null, just like a missing entry.
        if (newline < 0) {
            return null;
        }
        CacheEntry entry = new CacheEntry();
        try {
            entry.expiresAt = Long.parseLong(text.substring(0, newline));
        } catch (NumberFormatException e) {
            return null;
        }
        // Only the first newline separates the header, so newlines inside the value are kept.
        entry.value = text.substring(newline + 1);
        return entry;
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
