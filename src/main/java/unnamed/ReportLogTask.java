/*
 * Runnable that sends one debug log entry: a single-entry map holding the report parameter under
 * key "rp", pushed through the given logger with fixed category arguments and the code 3011.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

import java.util.HashMap;
import java.util.Map;

class ReportLogTask implements Runnable {
    final ComposeEditor owner;
    final String reportParam;
    final AliyunLogger logger;

    ReportLogTask(ComposeEditor editor, String reportParam, AliyunLogger logger) {
        this.owner = editor;
        this.reportParam = reportParam;
        this.logger = logger;
    }

    @Override
    public void run() {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("rp",reportParam);
        logger.pushLog(logMap, "debug", "svideo_pro", "edit", 3011);
    }
}
