// Stand-in for the Aliyun SDK's OkHttp wrapper (not served): the callback of HttpRequest.
package com.aliyun.qupaiokhttp;

import okhttp3.Headers;

public class BaseHttpRequestCallback {
    public void onSuccess(Headers headers, Object body) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
