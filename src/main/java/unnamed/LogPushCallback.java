/*
 * Logs the outcome of a log push HTTP request at debug level, after the base callback has handled
 * it.
 */
package unnamed;

import android.util.Log;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.qupaiokhttp.BaseHttpRequestCallback;

import okhttp3.Headers;

/**
 * Callback for log push request
 */
public class LogPushCallback extends BaseHttpRequestCallback {
    final AliyunLogger logger;

    public LogPushCallback(AliyunLogger logger) {
        // The logger is kept in a package-visible final field.
        this.logger = logger;
    }

    @Override
    public void onSuccess(Headers headers, Object o) {
        super.onSuccess(headers, o);
        Log.d("AliYunLog", "Push log success");
    }

    @Override
    public void onFailure(int i, String s) {
        super.onFailure(i, s);
        // i is the error code and s the message, as the log text labels them.
        Log.d("AliYunLog", "Push log failure, error Code "+i+", msg:"+s);
    }
}
