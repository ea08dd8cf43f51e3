/*
 * Carries one page of the user's orders, each with its number, type, state, fee, guide id, refund
 * reply and goods items. No field is written by this class, so getters hand back the stored
 * values, with null for a list or string that was never set.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderNo;
        private int type;
        private int state;
        private double fee;
        private long guideId;
        private String refundReceipt;  // the refund reply, empty while none
        /**
         * GoodsItemsBean is declared in the same package, and the getter returns this list object
         * itself, so any change to it shows in the order.
         */
        private List<GoodsItemsBean> goodsItems;

        public String getOrderNo() {
            return orderNo;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public double getFee() {
            return fee;
        }

        public long getGuideId() {
            return guideId;
        }

        public String getRefundReceipt() {
            return refundReceipt;
        }

        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }
    }
}
