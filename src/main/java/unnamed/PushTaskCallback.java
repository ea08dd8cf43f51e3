/*
 * Callback for LogPushTask's GET request that logs success, or the failure code and message, at
 * debug level under the same tag as LogPushCallback.
 */
package unnamed;

import android.util.Log;

import com.aliyun.qupaiokhttp.BaseHttpRequestCallback;

import okhttp3.Headers;

class PushTaskCallback extends BaseHttpRequestCallback {

    final LogPushTask pushTask;

    PushTaskCallback(LogPushTask pushTask) {
        // Holds the task that created it.
        this.pushTask = pushTask;
    }

    @Override
    public void onSuccess(Headers headers, Object o) {
        super.onSuccess(headers, o);
        Log.d("AliYunLog", "Push log success");
    }

    @Override
    public void onFailure(int i, String s) {
        super.onFailure(i, s);
        Log.d("AliYunLog", "Push log failure, error Code "+i+", msg:"+s);
    }
}
