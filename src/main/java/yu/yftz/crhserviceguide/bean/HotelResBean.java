/*
 * One hotel as read-only fields; coverUrl gives a single picture, while coverList holds the
 * hotel's picture entries, each wrapped in a HotelCoverBean.
 */
package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A hotel, as listed and as shown on its own page.
 */
public class HotelResBean {

    private String id;
    private String hotelName;
    private String coverUrl;
    private List<HotelCoverBean> coverList;
    private String city;
    private String district;
    private String detailAddress;
    /**
     * Split on "," and parse each part; for "116.40,39.90" that gives longitude 116.40 and
     * latitude 39.90.
     */
    private String lonLat;  // "lon,lat"
    private String contactPhone;
    private String summary;
    private double starNum;
    /**
     * A BigDecimal, unlike starNum, so compare prices with compareTo and add them with BigDecimal
     * arithmetic to avoid double rounding.
     */
    private BigDecimal price;

    public String getId() {
        return id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<HotelCoverBean> getCoverList() {
        return coverList;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLonLat() {
        return lonLat;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getSummary() {
        return summary;
    }

    public double getStarNum() {
        return starNum;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
