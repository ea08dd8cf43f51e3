package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * A trip order a guide sends in a chat message, read from the message's JSON.
 */
public class TripOrderBean {

    private String title;
    private String guideId;  // the guide's chat account
    private List<TripItemBean> items;

    public String getTitle() {
        return title;
    }

    public String getGuideId() {
        return guideId;
    }

    public List<TripItemBean> getItems() {
        return items;
    }
}
