package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;

/**
 * One on-train WiFi package. selected is local only: the package picked on the page.
 */
public class WifiBean {

    private long id;
    private int amount;  // megabytes
    private BigDecimal price;
    private String clients;  // "all", "android" or "ios"
    private boolean state;  // on sale
    private boolean selected;

    public long getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getClients() {
        return clients;
    }

    public boolean isState() {
        return state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
