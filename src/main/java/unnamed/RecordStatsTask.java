/*
 * Pushes a debug log entry with code 2002 holding the controller's video width, height and
 * quality. The fields are read when the task runs, and missing ones are left out of the map.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录的日志
 * @see RecordController
 */
class RecordStatsTask implements Runnable {

    final AliyunLogger logger;
    final RecordController recordController;

    /**
     * The logger is used without a null check, so callers must pass one.
     */
    RecordStatsTask(RecordController recordController, AliyunLogger logger) {
        this.recordController = recordController;
        this.logger = logger;
    }

    @Override
    public void run() {
        Map<String, String> content = new HashMap<String, String>();
        if (this.recordController.videoParam != null) {
            content.put("wd", String.valueOf(this.recordController.videoParam.getVideoWidth()));
            content.put("ht", String.valueOf(this.recordController.videoParam.getVideoHeight()));
        }
        if (this.recordController.videoQuality != null) {
            // Quality is sent as its enum ordinal, so reordering the enum changes the logged
            // value.
            content.put("qa", String.valueOf(this.recordController.videoQuality.ordinal()));
        }
        this.logger.pushLog(content, "debug", "svideo_pro", "record", 2002);
    }
}
