// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): whether a message was sent (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
