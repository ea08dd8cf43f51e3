package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;
import java.util.Locale;

/**
 * One location fix with its address, through AMap's location client. When AMap can't locate
 * (no key, no network), the last fix that Android's own location service knows is used instead,
 * with its address from the Geocoder. The listener always gets one AMapLocation on the main
 * thread: error code 0 with the city set, or AMap's failure. If AMap stays silent for
 * AMAP_TIMEOUT_MS, the system fix is reported instead.
 * The callers name the same actions differently: startLocation / start / locate / getLocation
 * all start a fix, stopLocation / stop end it.
 */
public class LocationHelper {

    private final Context context;
    private AMapLocationClient client;
    private LocationListener listener;
    private boolean answered;
    private static final long AMAP_TIMEOUT_MS = 8000L;
    private final Runnable amapTimeout = () -> onAMapLocation(null);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startLocation(LocationListener listener) {
        stopLocation();
        this.listener = listener;
        answered = false;
        mainHandler.postDelayed(amapTimeout, AMAP_TIMEOUT_MS);
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(this::onAMapLocation);
            client.startLocation();
        } catch (Throwable e) {
            AppLogger.error("LocationHelper", "AMap location unavailable: " + e);
            client = null;
            onAMapLocation(null);
        }
    }

    public void start(LocationListener listener) {
        startLocation(listener);
    }

    public void locate(LocationListener listener) {
        startLocation(listener);
    }

    public void getLocation(LocationListener listener) {
        startLocation(listener);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(amapTimeout);
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    public void stop() {
        stopLocation();
    }

    private void onAMapLocation(AMapLocation location) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final AMapLocation fromWorker = location;
            mainHandler.post(() -> onAMapLocation(fromWorker));
            return;
        }
        if (answered) {
            return;
        }
        answered = true;
        // One fix per start: the AMap client is released once it has answered (or timed out).
        stopLocation();
        if (location == null || location.getErrorCode() != 0) {
            AMapLocation system = locateBySystem();
            if (system != null) {
                location = system;
            } else if (location == null) {
                location = new AMapLocation("");
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                location.setErrorInfo("no location available");
            }
        }
        if (listener != null) {
            listener.onLocated(location);
        }
    }

    /**
     * The newest last-known fix of Android's location providers, with province, city, district
     * and address from the Geocoder; null when there is no fix or no city for it.
     */
    private AMapLocation locateBySystem() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
            if (best == null || !Geocoder.isPresent()) {
                return null;
            }
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            String city = address.getLocality();
            if (TextUtils.isEmpty(city)) {
                city = address.getAdminArea();
            }
            if (TextUtils.isEmpty(city)) {
                return null;
            }
            AMapLocation location = new AMapLocation(best);
            location.setLatitude(best.getLatitude());
            location.setLongitude(best.getLongitude());
            location.setCountry(address.getCountryName() == null ? "" : address.getCountryName());
            location.setProvince(address.getAdminArea() == null ? "" : address.getAdminArea());
            location.setCity(city);
            location.setDistrict(address.getSubLocality() == null ? "" : address.getSubLocality());
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : city);
            location.setErrorCode(0);
            return location;
        } catch (SecurityException | java.io.IOException | IllegalArgumentException e) {
            AppLogger.error("LocationHelper", "system location failed: " + e);
            return null;
        }
    }
}
