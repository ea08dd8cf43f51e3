// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): what FriendService.updateFriendFields can change about a friend.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
