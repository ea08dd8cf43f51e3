package yu.yftz.crhserviceguide.bean;

/**
 * One item of a free-travel order, sent in the order's "items" list.
 */
public class ResourBean {

    private int count;
    private long resourceId;
    private int type;
    private long startTime;

    public ResourBean(int count, long resourceId, int type, long startTime) {
        this.count = count;
        this.resourceId = resourceId;
        this.type = type;
        this.startTime = startTime;
    }
}
