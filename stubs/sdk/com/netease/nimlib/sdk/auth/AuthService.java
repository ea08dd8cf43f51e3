// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): log in and out of the in-memory IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
