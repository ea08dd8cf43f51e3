/*
 * Reports a native error code as event 8003 to the logger registered for CropSession. The map
 * holds only the ec key, and nothing is sent when no logger is registered.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

class ErrorCodeLogger implements Runnable {
    final CropSession owner;

    final int errorCode;

    ErrorCodeLogger(CropSession crop, int i) {
        owner = crop;
        errorCode = i;
    }

    @Override
    public void run() {
        Map<String, String> log = new HashMap<>();
        log.put("ec", String.valueOf(errorCode));
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(CropSession.class.getName());
        if (logger != null) {
            logger.pushLog(log, "debug", "svideo_pro", "cut", 8003);
        }
    }
}
