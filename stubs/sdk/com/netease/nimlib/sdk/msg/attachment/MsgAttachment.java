// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the attachment of a file or custom message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    /** The JSON that carries a custom attachment to the other side; the parser reads it back. */
    String toJson(boolean send);
}
