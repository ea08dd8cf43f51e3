/*
 * Pushes a debug log entry holding one path to the logger registered under RecordController's
 * class name, and does nothing when no logger is registered.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 加工日志内容
 * @see RecordController
 */
class PathLogTask implements Runnable {

    final RecordController recordController;

    final String path;

    PathLogTask(RecordController recordController, String path) {
        this.recordController = recordController;
        this.path = path;
    }

    @Override
    public void run() {
        Map<String, String> content = new HashMap<String, String>();
        content.put("path", this.path);
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(RecordController.class.getName());
        if (logger != null) {
            // Code 2009 marks this entry; RecordLogTask and RecordStatsTask use other codes.
            logger.pushLog(content, "debug", "svideo_pro", "record", 2009);
        }
    }

}
