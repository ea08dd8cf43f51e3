/*
 * Runs the hotel list with the location permission refused, so it shows hotels of every city and
 * pages through them as the list scrolls to its end. The denial is delivered straight to the
 * permission fragment the screen adds. A city is then picked through HotelSteps, and the sort
 * popup reorders that city's hotels by price. Polling with Host.waitUntil covers each asynchronous
 * load.
 */
package yu.yftz.crhserviceguide.hotel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.hotel.activity.HotelListActivity;

/** The hotel list: without a location every city's hotels, page by page; a city; a sort. */
@RunWith(RobolectricTestRunner.class)
public class HotelListTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void listPagesThenNarrowsToACityAndSorts() {
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), HotelListActivity.class));
        // the user refuses the location: hotels of every city, ten to a page
        Host.waitUntil(() -> list.getFragmentManager().findFragmentByTag("PermissionHelper") != null);
        Fragment ask = list.getFragmentManager().findFragmentByTag("PermissionHelper");
        // The denial is fed to the helper fragment directly, as if the system dialog had answered.
        ask.onRequestPermissionsResult(42, new String[]{"location"}, new int[]{PackageManager.PERMISSION_DENIED});
        RecyclerView hotels = list.findViewById(R.id.rv_hotel);
        // The first page holds ten hotels.
        Host.waitUntil(() -> HotelSteps.hotelCount(hotels) == 10);
        hotels.scrollToPosition(hotels.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page: 10 + 6 = 16.
        Host.waitUntil(() -> HotelSteps.hotelCount(hotels) == 16);

        HotelSteps.pickCity(list, "广东", "深圳");
        // Picking a city replaces the list with that city's three hotels.
        Host.waitUntil(() -> HotelSteps.hotelCount(hotels) == 3);
        list.findViewById(R.id.tv_sort).performClick();
        // The sort menu is a PopupWindow, reached through the application shadow's latest popup.
        PopupWindow sort = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.rb_price_high).performClick();
        // Waits for the reorder, then checks the whole order from highest price down.
        Host.waitUntil(() -> HotelSteps.names(hotels).get(0).equals("南山海岸酒店"));
        assertEquals(Arrays.asList("南山海岸酒店", "福田中心酒店", "罗湖口岸商旅酒店"), HotelSteps.names(hotels));
        // The location label follows the picked city.
        assertEquals("深圳", ((TextView) list.findViewById(R.id.tv_local)).getText().toString());
    }
}
