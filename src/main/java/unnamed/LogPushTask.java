/*
 * Runnable that sends a GET request to the given URL and lets PushTaskCallback log the result.
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.qupaiokhttp.HttpRequest;

/**
 * 日志推送类
 */
public class LogPushTask implements Runnable {
    final AliyunLogger logger;
    final String url;
    public LogPushTask(AliyunLogger logger, String url) {
        this.logger = logger;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Any exception while starting the request is swallowed, so run never throws to the
            // thread executing it.
            HttpRequest.get(url, new PushTaskCallback(this));
        } catch (Exception e) {
        }
    }
}
