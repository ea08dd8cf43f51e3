// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the entry point. The services it hands out
// (com.netease.nimlib.memory.*) keep accounts, messages, friends and user infos in this process's memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.memory.MemoryAuth;
import com.netease.nimlib.memory.MemoryCloud;
import com.netease.nimlib.memory.MemoryFriends;
import com.netease.nimlib.memory.MemoryMsg;
import com.netease.nimlib.memory.MemoryUsers;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;

public class NIMClient {

    /** A non-null LoginInfo logs in at once, as the SDK's automatic login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        MemoryCloud.init(context, options);
        if (info != null) {
            MemoryAuth.INSTANCE.login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service;
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            service = MemoryAuth.INSTANCE;
        } else if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            service = MemoryMsg.INSTANCE;
        } else if (clazz == FriendService.class) {
            service = MemoryFriends.INSTANCE;
        } else if (clazz == UserService.class) {
            service = MemoryUsers.INSTANCE;
        } else {
            throw new IllegalArgumentException("no in-memory service for " + clazz.getName());
        }
        return (T) service;
    }

    /** Whether incoming messages post a status-bar notification. */
    public static void toggleNotification(boolean on) {
        MemoryCloud.notificationOn = on;
    }
}
