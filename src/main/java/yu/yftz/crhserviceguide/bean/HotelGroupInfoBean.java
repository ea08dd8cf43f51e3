package yu.yftz.crhserviceguide.bean;

/**
 * A group-buying day of a hotel and whether the group came together.
 */
public class HotelGroupInfoBean {

    private long date;  // epoch milliseconds
    private boolean success;

    public long getDate() {
        return date;
    }

    public boolean isSuccess() {
        return success;
    }
}
