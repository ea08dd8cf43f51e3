/*
 * Attachment for TYPE_ORDER_PAY messages holding msg, order_bean and pay_status strings. The
 * three-argument constructor fills it for sending, and AttachmentParser uses the empty one before
 * readData fills it.
 */
package unnamed;

import com.google.gson.JsonObject;

public class OrderPayAttachment extends BaseAttachment {
    private final String msgKey = "msg";

    private String msg;

    private final String orderBeanKey = "order_bean";

    private String orderBean;
    private final String payStatusKey = "pay_status";
    private String payStatus;

    public OrderPayAttachment() {
        super(TYPE_ORDER_PAY);
    }

    public OrderPayAttachment(String msg, String orderBean, String payStatus) {
        this();
        this.msg = msg;
        this.orderBean = orderBean;
        this.payStatus = payStatus;
    }

    @Override
    protected void readData(JsonObject dataObject) {
        // Each key must be present with a non-null primitive value. A missing key makes get return
        // null and getAsString throw, leaving the later fields unset.
        this.msg = dataObject.get(msgKey).getAsString();
        this.orderBean = dataObject.get(orderBeanKey).getAsString();
        this.payStatus = dataObject.get(payStatusKey).getAsString();
    }

    @Override
    protected JsonObject toData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(msgKey, msg);
        jsonObject.addProperty(orderBeanKey, orderBean);
        jsonObject.addProperty(payStatusKey, payStatus);
        return jsonObject;
    }

    public String getMsg() {
        return msg;
    }
}
