/*
 * Base for the chat attachments: holds the type code and wraps subclass data in the shared
 * envelope. loadFrom calls readData only for a non-null data object, and toJson writes the type
 * plus toData whatever the send flag is.
 */
package unnamed;

import com.google.gson.JsonObject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseAttachment implements MsgAttachment {
    public static final int TYPE_SHOW_CHARTLET = 3;
    public static final int TYPE_ORDER = 5; // 预约
    public static final int TYPE_ORDER_PAY = 6; // 订单支付消息

    protected int type;

    BaseAttachment(int type) {
        this.type = type;
    }

    public void loadFrom(JsonObject data) {
        if (data != null) {
            readData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return AttachmentParser.buildJson(type, toData());
    }

    protected abstract JsonObject toData();

    protected abstract void readData(JsonObject jsonObject);

    public int getType() {
        return type;
    }
}
