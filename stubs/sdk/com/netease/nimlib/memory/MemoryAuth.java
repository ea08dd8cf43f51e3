// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): log-in. Any non-empty account and token are
// accepted (there is no cloud to check the token against); an empty one fails as a wrong password.
package com.netease.nimlib.memory;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class MemoryAuth implements AuthService, AuthServiceObserver {
    public static final MemoryAuth INSTANCE = new MemoryAuth();

    private final Observers<StatusCode> statusObservers = new Observers<>();
    String account;

    private MemoryAuth() {
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            statusObservers.emit(StatusCode.PWD_ERROR);
            return Done.failed(302);
        }
        account = info.getAccount();
        statusObservers.emit(StatusCode.LOGINED);
        return Done.ok(info);
    }

    @Override
    public void logout() {
        account = null;
        statusObservers.emit(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }
}
