package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * Receives the result of one LocationHelper fix.
 */
public interface LocationListener {

    /**
     * Called once per fix. The location is never null; getErrorCode() is 0 for a usable fix, and
     * getCity() is then the city name (e.g. "杭州市"), otherwise an empty string.
     */
    void onLocated(AMapLocation location);
}
