package unnamed;

/**
 * Guards against repeated taps: a call within the interval after the last accepted one answers
 * true (too fast), otherwise it is accepted and answers false. isFastClick(int) is the one check;
 * the other names use the default interval.
 */
public class DoubleClickUtil {

    private static final int DEFAULT_INTERVAL = 800;

    private static long lastClickTime;

    public static synchronized boolean isFastClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isQuickClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }
}
