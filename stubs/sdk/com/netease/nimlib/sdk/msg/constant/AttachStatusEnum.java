// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the transfer state of a message's attachment.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
