// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): how a friend is added: at once, or by a request the other side must accept.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
