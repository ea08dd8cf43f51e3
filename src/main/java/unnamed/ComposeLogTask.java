/*
 * Runnable that pushes one debug log entry, event 3012, with no key-value pairs, through the
 * logger it was built with.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;

class ComposeLogTask implements Runnable {
    final ComposeEditor compose;
    final AliyunLogger logger;

    ComposeLogTask(ComposeEditor compose, AliyunLogger logger) {
        this.compose = compose;
        this.logger = logger;
    }

    public void run() {
        logger.pushLog(null, "debug", "svideo_pro", "edit", 3012);
    }
}
