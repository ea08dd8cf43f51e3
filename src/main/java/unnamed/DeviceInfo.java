/*
 * Holds the device model and OS version read from the build constants, plus session, token and
 * channel fields that start null and any caller can assign.
 */
package unnamed;

import android.os.Build;

/**
 * 用于记录设备信息。
 */
public class DeviceInfo {
    public static final String model = Build.MODEL;
    public static final String osVersion = Build.VERSION.RELEASE;
    public static String sessionId;
    public static String token;
    public static String channel;

    static {
        sessionId = null;
        token = null;
        channel = null;
    }
}
