package yu.yftz.crhserviceguide.bean;

/**
 * The last located city and its "lon,lat" string, kept by the App.
 */
public class CurrentLocationBean {

    private String city;
    private String lonLat;

    public CurrentLocationBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLonLat() {
        return lonLat;
    }

    public void setLonLat(String lonLat) {
        this.lonLat = lonLat;
    }
}
