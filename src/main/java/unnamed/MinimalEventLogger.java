/*
 * Pushes event 8002 with no data map to the logger registered for CropSession, and does nothing
 * when no such logger exists.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

class MinimalEventLogger implements Runnable {
    final CropSession owner;

    MinimalEventLogger(CropSession session) {
        owner = session;
    }

    @Override
    public void run() {
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(CropSession.class.getName());
        if (logger != null) {
            logger.pushLog(null, "debug", "svideo_pro", "cut", 8002);
        }
    }
}
