// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, file, custom
}
