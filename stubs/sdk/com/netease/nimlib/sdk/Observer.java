// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): an observer that the in-memory services call.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
