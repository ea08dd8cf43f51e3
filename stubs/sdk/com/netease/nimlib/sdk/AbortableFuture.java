// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): an InvocationFuture that could be aborted (the in-memory calls finish at once).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
