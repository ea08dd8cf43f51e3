package yu.yftz.crhserviceguide.bean;

/**
 * One picture of a hotel.
 */
public class HotelCoverBean {

    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
