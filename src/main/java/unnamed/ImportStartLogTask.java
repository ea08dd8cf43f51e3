/*
 * Runnable that pushes import event 9002, with no fields, to the logger registered under
 * VideoImporter's class name, doing nothing if none is found.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

class ImportStartLogTask implements Runnable {
    final VideoImporter owner;

    ImportStartLogTask(VideoImporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(VideoImporter.class.getName());
        if (logger != null) {
            logger.pushLog(null, "debug", "svideo_pro", "import", 9002);
        }

    }
}
