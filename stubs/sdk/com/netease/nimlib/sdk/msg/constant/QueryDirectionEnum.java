// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): which way a message query runs from its anchor.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
