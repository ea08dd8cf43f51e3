package yu.yftz.crhserviceguide.bean;

/**
 * One item of an order: a guide service, a train ticket, insurance, a room and so on, told apart
 * by resourceType.
 */
public class GoodsItemsBean {

    private String resourceType;
    private String resourceId;
    private String resourceName;
    private String resourceOption;
    private String description;
    private String coverUrl;
    private double price;
    private int count;
    private long startTime;  // epoch milliseconds

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceOption() {
        return resourceOption;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }
}
