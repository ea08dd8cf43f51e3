package yu.yftz.crhserviceguide.bean;

/**
 * One recharge option: the money it is worth and the points it costs.
 * selected is local only: the option picked on the page.
 */
public class RechargeBean {

    private long id;
    private int exchangeNum;  // yuan
    private int coupon;  // points
    private String clients;  // "ios", "android" or "all"
    private boolean selected;

    public long getId() {
        return id;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getClients() {
        return clients;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
