// Stand-in for the Aliyun SDK's OkHttp wrapper (not served): a GET through the shared OkHttp
// client, answered on the main thread.
package com.aliyun.qupaiokhttp;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.httpfinal.QupaiHttpFinal;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void get(String url, final BaseHttpRequestCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        QupaiHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : "";
                final okhttp3.Headers headers = response.headers();
                response.close();
                MAIN.post(() -> {
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(headers, body);
                    } else {
                        callback.onFailure(code, body);
                    }
                });
            }
        });
    }
}
