package yu.yftz.crhserviceguide.main;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's Geocoder for the home tests: every Geocoder the app makes answers the city set with
 * {@link #at}, as a device's Geocoder would for the last location fix (Robolectric's own shadow
 * keeps its answer per instance, out of reach of the app's instances).
 */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {

    private static final List<Address> addresses = new ArrayList<>();

    /** From now on the Geocoder places every fix in this city (e.g. "上海市"). */
    public static void at(String city) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAdminArea(city);
        address.setAddressLine(0, city);
        addresses.clear();
        addresses.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }
}
