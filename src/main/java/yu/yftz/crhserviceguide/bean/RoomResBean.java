package yu.yftz.crhserviceguide.bean;

/**
 * One room item of a hotel order, sent in the order's "items" list.
 */
public class RoomResBean {

    private String resourceId;
    private int count;
    private long startTime;
    private long endTime;
    private int type;
    private String contactName;  // the guests, as JSON

    public RoomResBean() {
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
