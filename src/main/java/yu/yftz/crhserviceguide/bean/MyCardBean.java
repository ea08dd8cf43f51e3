package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class MyCardBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * selected is local only: the coupon picked on the order page.
     */
    public static class ListBean {

        private long id;
        private String title;
        private double amount;
        private int conditions;  // minimum spend
        private long expiredDate;  // epoch milliseconds
        private boolean selected;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        public int getConditions() {
            return conditions;
        }

        public long getExpiredDate() {
            return expiredDate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
