package yu.yftz.crhserviceguide.bean;

/**
 * An order just created on the server: its number, its fee and, for guide services, the guide.
 */
public class CreatOrderBean {

    private String orderNo;
    private double fee;
    private long guideId;

    public String getOrderNo() {
        return orderNo;
    }

    public double getFee() {
        return fee;
    }

    public long getGuideId() {
        return guideId;
    }
}
