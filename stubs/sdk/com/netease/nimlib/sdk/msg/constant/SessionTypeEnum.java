// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the kind of a session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
