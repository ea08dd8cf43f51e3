// Stand-in for the device's Geocoder (the phone's geocoding service), not the real one: a
// Robolectric shadow, named in src/test/resources/robolectric.properties, that places a location
// fix in the nearest city of stubs/server/data/cities.json, within 100 km.
package standin;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        JsonObject nearest = null;
        double nearestKm = 100;
        for (JsonElement e : DataFiles.json("cities.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            // kilometres on a plane through the fix: close enough within a city's reach
            double dy = (c.get("lat").getAsDouble() - latitude) * 111.2;
            double dx = (c.get("lng").getAsDouble() - longitude) * 111.2 * Math.cos(Math.toRadians(latitude));
            double km = Math.hypot(dx, dy);
            if (km < nearestKm) {
                nearestKm = km;
                nearest = c;
            }
        }
        List<Address> addresses = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(Json.str(nearest, "city"));
            address.setAdminArea(Json.str(nearest, "province"));
            address.setAddressLine(0, Json.str(nearest, "province") + Json.str(nearest, "city"));
            addresses.add(address);
        }
        return addresses;
    }
}
