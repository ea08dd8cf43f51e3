package yu.yftz.crhserviceguide.main;

import com.amap.api.services.weather.WeatherSearch;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * Notes the city of each weather query the app sends through AMap's WeatherSearch, then lets the
 * real search run (it can't reach AMap's service from the host, and says so to the app).
 */
@Implements(WeatherSearch.class)
public class ShadowWeatherSearch {

    private static final List<String> cities = new ArrayList<>();

    @RealObject
    private WeatherSearch real;

    /** The cities of the queries sent so far, in order. */
    public static List<String> cities() {
        return cities;
    }

    @Implementation
    protected void searchWeatherAsyn() {
        cities.add(real.getQuery().getCity());
        Shadow.directlyOn(real, WeatherSearch.class, "searchWeatherAsyn");
    }

    @Resetter
    public static void reset() {
        cities.clear();
    }
}
