/*
 * Pushes a debug log entry with no content and code 2012 to the logger registered for
 * RecordController, skipping it when none is registered.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

/**
 * @see RecordController
 */
class RecordLogTask implements Runnable {

    final RecordController recordController;

    RecordLogTask(RecordController recordController) {
        this.recordController = recordController;
    }

    @Override
    public void run() {
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(RecordController.class.getName());
        if (logger != null) {
            logger.pushLog(null, "debug", "svideo_pro", "record", 2012);
        }
    }
}
