// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): turns the JSON of a custom attachment back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
