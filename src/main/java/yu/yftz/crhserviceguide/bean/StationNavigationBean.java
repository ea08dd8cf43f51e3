package yu.yftz.crhserviceguide.bean;

/**
 * Where a station is.
 */
public class StationNavigationBean {

    private String lonlat;  // "lon,lat"

    public String getLonlat() {
        return lonlat;
    }
}
