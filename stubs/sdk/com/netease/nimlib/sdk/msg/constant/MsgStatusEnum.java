// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the sending / reading state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, unread, read
}
