// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the user-info fields updateUserInfo can set.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR, GENDER
}
