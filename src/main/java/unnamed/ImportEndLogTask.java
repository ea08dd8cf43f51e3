/*
 * Runnable that, if a logger is registered under VideoImporter's class name, pushes import event
 * 9003 without fields and then refreshes that logger's request ID.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

class ImportEndLogTask implements Runnable {
    final VideoImporter owner;

    ImportEndLogTask(VideoImporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(VideoImporter.class.getName());
        if (logger != null) {
            logger.pushLog(null, "debug", "svideo_pro", "import", 9003);
            logger.updateRequestID();
        }

    }
}
