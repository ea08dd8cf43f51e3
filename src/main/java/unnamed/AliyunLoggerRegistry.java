/*
 * Keeps one logger per cache key in a static map, building and initialising it on first request
 * and destroying it when the key is removed.
 */
package unnamed;

import android.content.Context;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.LogService;

import java.util.HashMap;
import java.util.Map;

/**
 * AliyunLogger注册类
 */
public class AliyunLoggerRegistry {
    private static boolean enabled = true;
    private static Map<String, AliyunLogger> loggers = new HashMap<>();
    /**
     * A repeated key returns the cached logger and ignores the new context, so init runs only on
     * the first call for each key.
     */
    public static AliyunLogger getLogger(Context context, String logCacheKey) {
        AliyunLogger cached = loggers.get(logCacheKey);
        if (cached != null) {
            return cached;
        }
        AliyunLogger logger = new AliyunLogger(new LogService(logCacheKey));
        logger.init(context);
        loggers.put(logCacheKey, logger);
        return logger;
    }

    public static void destroyLogger(String logCacheKey) {
        // The entry is removed before destroy runs, so getLogger and findLogger never hand back
        // the destroyed instance; an unknown key does nothing.
        AliyunLogger logger = loggers.remove(logCacheKey);
        if (logger != null) {
            logger.destroy();
        }
    }

    public static AliyunLogger findLogger(String logCacheKey) {
        return loggers.get(logCacheKey);
    }
}
