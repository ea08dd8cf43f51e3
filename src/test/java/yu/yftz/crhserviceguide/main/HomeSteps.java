package yu.yftz.crhserviceguide.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import standin.WeatherRoutes;
import unnamed.CacheManager;
import yu.yftz.crhserviceguide.Host;

/** What the home tests do as a user or as the device: be somewhere, wait, pull, scroll, read. */
public final class HomeSteps {

    private HomeSteps() {
    }

    /**
     * The device is in this city of the stand-in's cities.json (e.g. "上海市"): location allowed
     * and a GPS fix at the city, which the device's Geocoder (standin.ShadowGeocoder) places there.
     * The city that the travel screens cached on an earlier visit (the cache outlives a test here)
     * is gone, so that they locate the device.
     */
    public static void locateIn(String city) {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.get(app).remove("location_cache");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        JsonObject place = WeatherRoutes.city(city);
        fix.setLatitude(place.get("lat").getAsDouble());
        fix.setLongitude(place.get("lng").getAsDouble());
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Lets the device's clock run for this long, frame by frame, running what falls due in each
     * frame (a bounded number of tasks, so an animation that posts itself again cannot spin).
     */
    public static void frames(long millis) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /**
     * Lets the device's clock run (AMap's location gives up within 8 s) until the condition holds,
     * then a few frames more for the layout to follow.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            frames(160);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        frames(100);
    }

    /** Signs in with this phone (13900003xxx) in the city and waits for the home screen to place it. */
    public static Activity home(String city, String phone) {
        locateIn(city);
        Activity main = Host.signIn(phone, "pass1234");
        TextView local = main.findViewById(yu.yftz.crhserviceguide.R.id.activity_main_local);
        waitFor(() -> local.getText().length() > 0 && !"定位中".contentEquals(local.getText()));
        return main;
    }

    /** A finger taps the view, and the screen goes on for a few frames (it takes one tap a frame). */
    public static void tap(View view) {
        view.performClick();
        frames(50);
    }

    /** A finger pulls the view down by 400 px and lets go. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 410, 0));
        frames(100);
    }

    /** A finger scrolls the list down to its end, as far as it goes. */
    public static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 600);
            frames(32);
        }
    }

    /** The texts of the views with this id in the rows the list shows now. */
    public static List<String> shown(ViewGroup root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** Every text the view shows now. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, View.NO_ID, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if ((id == View.NO_ID || v.getId() == id) && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
