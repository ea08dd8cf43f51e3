// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the online status that AuthServiceObserver reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    /** The SDK gives up logging in by itself after these. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
