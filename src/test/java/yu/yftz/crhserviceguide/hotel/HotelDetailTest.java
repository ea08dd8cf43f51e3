/*
 * Opens a hotel's detail screen by Intent with hotel id 203, as the hotel list does, and waits for
 * its rooms and name to load from the server started in server(). It then taps the first banner
 * picture and checks the gallery screen it starts, and taps the map link and checks the name and
 * address that screen shows. Each step polls with Host.waitUntil because loading is asynchronous.
 */
package yu.yftz.crhserviceguide.hotel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.hotel.activity.HotelDetailActivity;

/** A hotel's detail with its rooms, and the gallery and map it opens. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void detailShowsRoomsAndOpensGalleryAndMap() {
        // as the list opens it for a tapped hotel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class).putExtra("id", "203");
        Activity detail = Host.open(intent);
        RecyclerView rooms = detail.findViewById(R.id.rv_rooms);
        TextView name = detail.findViewById(R.id.tv_hotel_name);
        // Both conditions are polled together so neither assertion below reads a half-loaded
        // screen.
        Host.waitUntil(() -> rooms.getChildCount() == 3 && "陆家嘴云端酒店".contentEquals(name.getText()));
        assertEquals("陆家嘴云端酒店", name.getText().toString());
        // Rooms are laid out in the server's order; the third row is the suite.
        assertEquals("总统套房", ((TextView) rooms.getChildAt(2).findViewById(R.id.tv_room_name)).getText().toString());

        ViewPager banner = detail.findViewById(R.id.banner_viewpager);
        // Banner pages exist only once the pictures have loaded, so the first child is awaited
        // before it is clicked.
        Host.waitUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Activity gallery = Host.follow(detail);
        RecyclerView pictures = gallery.findViewById(R.id.rv_gallery);
        // Each of the hotel's three pictures becomes a gallery row.
        Host.waitUntil(() -> pictures.getChildCount() == 3);

        // The condition is already true, so this call only gives Host.waitUntil one pass before
        // the map is tapped.
        Host.waitUntil(() -> true);
        detail.findViewById(R.id.tv_check_map).performClick();
        Activity map = Host.follow(detail);
        // The map screen repeats the detail's hotel name and shows its address.
        assertEquals("陆家嘴云端酒店", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海市浦东新区世纪大道88号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
    }
}
