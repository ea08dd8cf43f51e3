/*
 * Turns a chat attachment's JSON into a typed attachment object and builds that JSON back. parse
 * reads the integer type, picks a BaseAttachment subclass for it, and hands the data object to
 * loadFrom. buildJson is the writer that BaseAttachment.toJson uses, so both directions share one
 * envelope: a type member plus an optional data member.
 */
package unnamed;

import com.google.gson.JsonObject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Chat attachment parser
 * Json => MsgAttachment
 */

public class AttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        // Stays null if parsing fails before the switch, for example on malformed text or a
        // missing type member. A failure inside loadFrom still returns the instance the switch
        // created.
        BaseAttachment attachment = null;
        try {
            JsonObject jsonObject = JsonUtils.parse(json);
            int type = jsonObject.get("type").getAsInt();
            // getAsJsonObject yields null when data is absent, and loadFrom then skips reading.
            JsonObject data = jsonObject.getAsJsonObject("data");
            switch (type) {
                case BaseAttachment.TYPE_SHOW_CHARTLET:
                    attachment = new ChartletAttachment();
                    break;
                case BaseAttachment.TYPE_ORDER:
                    attachment = new OrderAttachment();
                    break;
                case BaseAttachment.TYPE_ORDER_PAY:
                    attachment = new OrderPayAttachment();
                    break;
                default:
                    attachment = new TextAttachment();
                    break;
            }
            attachment.loadFrom(data);
        } catch (Exception e) {
            ToastUtils.show("MsgAttachment parse exception");
        }
        return attachment;
    }

    public static String buildJson(int type, JsonObject data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        if (data != null) {
            jsonObject.add("data", data);
        }
        return jsonObject.toString();
    }
}
