// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): where the kit gets user infos and display names.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
