/*
 * Runnable that pushes one debug log entry, event 3005, with the same layout as the end entry:
 * resource index under "ri", path under "rp" and result code under "res", numbers as decimal text.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

class ResourceStartLogTask implements Runnable {
    final VideoEditor editor;
    final int resourceIndex;
    final String resourcePath;
    final int resultCode;
    final AliyunLogger logger;

    ResourceStartLogTask(VideoEditor editor, int resourceIndex, String resourcePath, int resultCode, AliyunLogger logger) {
        this.editor = editor;
        this.resourceIndex = resourceIndex;
        this.resourcePath = resourcePath;
        this.resultCode = resultCode;
        this.logger = logger;
    }

    @Override
    public void run() {
        Map<String, String> keyValuePairs = new HashMap<>();
        keyValuePairs.put("ri", String.valueOf(resourceIndex));
        // A null path is stored as a null value, which HashMap accepts.
        keyValuePairs.put("rp", resourcePath);
        keyValuePairs.put("res", String.valueOf(resultCode));
        logger.pushLog(keyValuePairs, "debug", "svideo_pro", "edit", 3005);
    }
}
