/*
 * Runnable that pushes one debug log entry, event 3016, whose only pair maps "ec" to the decimal
 * text of the stored error code, e.g. -5 becomes "-5".
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

class ErrorCodeLogTask implements Runnable {
    final VideoEditor editor;
    final int errorCode;
    final AliyunLogger logger;

    ErrorCodeLogTask(VideoEditor editor, int errorCode, AliyunLogger logger) {
        this.editor = editor;
        this.errorCode = errorCode;
        this.logger = logger;
    }

    public void run() {
        Map<String, String> keyValuePairs = new HashMap<>();
        keyValuePairs.put("ec", String.valueOf(errorCode));
        logger.pushLog(keyValuePairs, "debug", "svideo_pro", "edit", 3016);
    }
}
