// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): keeps what the app configures it with.
// No call can be placed, so nothing reads these back yet.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.common.log.ILogUtil;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {
    private static AVChatOptions options;
    private static Context context;
    private static String account;
    private static ILogUtil logUtil;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static void setiLogUtil(ILogUtil util) {
        logUtil = util;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }
}
