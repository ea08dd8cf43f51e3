// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): a finished call; the callback hears the outcome as soon as it is set.
package com.netease.nimlib.memory;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class Done<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;

    private Done(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> Done<T> ok(T result) {
        return new Done<>(200, result);
    }

    public static <T> Done<T> failed(int code) {
        return new Done<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
