package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One order with its items and its refund state.
 */
public class OrderDetailsBean {

    private String orderNo;
    private int state;
    private double fee;
    private long createTime;  // epoch milliseconds
    private List<GoodsItemsBean> goodsItems;
    private String refundReason;
    private String refundReceipt;  // the refund reply, empty while none
    private long refundTime;  // epoch milliseconds, 0 while not refunded

    public String getOrderNo() {
        return orderNo;
    }

    public int getState() {
        return state;
    }

    public double getFee() {
        return fee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<GoodsItemsBean> getGoodsItems() {
        return goodsItems;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundReceipt() {
        return refundReceipt;
    }

    public long getRefundTime() {
        return refundTime;
    }
}
