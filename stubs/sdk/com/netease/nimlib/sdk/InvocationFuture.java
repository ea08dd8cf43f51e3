// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the result of a service call; the in-memory services have the outcome at once and hand it to
// the callback as soon as it is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
