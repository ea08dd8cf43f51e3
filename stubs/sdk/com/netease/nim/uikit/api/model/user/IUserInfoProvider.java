// Stand-in for the NetEase NIM UIKit (not served): where the kit gets user infos.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** Null when the account's info is not known. */
    UserInfo getUserInfo(String account);
}
