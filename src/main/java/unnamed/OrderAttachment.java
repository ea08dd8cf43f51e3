/*
 * Attachment for TYPE_ORDER messages carrying three strings: order_info, order_bean and remark.
 * Only readData fills it, since its one constructor sets no values, and toData writes the same
 * three keys back.
 */
package unnamed;

import com.google.gson.JsonObject;

public class OrderAttachment extends BaseAttachment {
    private final String orderInfoKey = "order_info";

    private String orderInfo;
    private final String orderBeanKey = "order_bean";

    private String orderBean;
    private final String remarkKey = "remark";

    private String remark;

    public OrderAttachment() {
        super(TYPE_ORDER);
    }

    @Override
    protected void readData(JsonObject dataObject) {
        // All three keys are required. A missing one makes get return null and getAsString throw,
        // which leaves the later fields unset.
        orderInfo = dataObject.get(orderInfoKey).getAsString();
        orderBean = dataObject.get(orderBeanKey).getAsString();
        remark = dataObject.get(remarkKey).getAsString();
    }

    @Override
    protected JsonObject toData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(orderInfoKey, orderInfo);
        jsonObject.addProperty(orderBeanKey, orderBean);
        jsonObject.addProperty(remarkKey, remark);
        return jsonObject;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderBean() {
        return orderBean;
    }

    public String getRemark() {
        return remark;
    }
}
