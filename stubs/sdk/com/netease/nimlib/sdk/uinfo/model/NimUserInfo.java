// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): a user info kept by UserService.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
