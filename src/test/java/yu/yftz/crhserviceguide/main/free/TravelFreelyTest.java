package yu.yftz.crhserviceguide.main.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;

/** The free-travel list of the located city, its sort, filters and name search. */
@RunWith(RobolectricTestRunner.class)
public class TravelFreelyTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static List<String> names(RecyclerView list) {
        HomeSteps.frames(200);
        return HomeSteps.shown(list, R.id.item_travel_frelly_title);
    }

    /**
     * Located in 上海: its products with their tags; sorted by price from low; filtered to trips of up to two days
     * under 2000 (the season chips are the server's), then under a typed maximum of 200, tap after
     * tap; a name typed and entered (one press, one search) finds that product.
     */
    @Test
    public void sortFilterAndSearch() {
        HomeSteps.locateIn("上海市");
        Activity free = Host.open(new Intent(RuntimeEnvironment.getApplication(), TravelFreelyActivity.class));
        RecyclerView list = free.findViewById(R.id.search_recyclerview);
        TextView city = free.findViewById(R.id.activity_travel_local);
        HomeSteps.waitFor(() -> "上海".contentEquals(city.getText()) && list.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("上海迪士尼两日游", "上海水乡古镇一日游"), names(list).subList(0, 2));
        // a product's second (last) tag shows
        assertEquals(Arrays.asList("#乐园", "#文化"), HomeSteps.shown(list, R.id.flag_2).subList(0, 2));

        HomeSteps.tap(free.findViewById(R.id.search_sort_btn));
        HomeSteps.tap(free.findViewById(R.id.free_sort_price_to_up));
        HomeSteps.waitFor(() -> names(list).get(0).equals("上海外滩游船夜游"));
        assertEquals("上海水乡古镇一日游", names(list).get(1));

        HomeSteps.tap(free.findViewById(R.id.search_filter_btn));
        ViewGroup seasons = free.findViewById(R.id.quarterType_layout);
        assertEquals(Arrays.asList("春季", "夏季", "秋季", "冬季"), HomeSteps.texts(seasons));
        HomeSteps.tap(free.findViewById(R.id.filter_day_1));
        HomeSteps.tap(free.findViewById(R.id.filter_price_1));
        HomeSteps.tap(free.findViewById(R.id.filter_check_btn));
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("上海外滩游船夜游", "上海水乡古镇一日游"), names(list).subList(0, 2));
        // only a maximum typed over the preset range: 0 to 200, and the same on a second tap
        int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        EditText max = free.findViewById(R.id.filter_price_edit_2);
        max.setText("200");
        for (int i = 1; i <= 2; i++) {
            HomeSteps.tap(free.findViewById(R.id.search_filter_btn));
            HomeSteps.tap(free.findViewById(R.id.filter_check_btn));
            int n = i;
            HomeSteps.waitFor(() -> loads[0] == n);
            assertEquals(Arrays.asList("上海外滩游船夜游"), names(list));
        }
        assertEquals(Arrays.asList("#夜景"), HomeSteps.shown(list, R.id.flag_1));
        max.setText("");

        HomeSteps.tap(free.findViewById(R.id.search_filter_btn));
        HomeSteps.tap(free.findViewById(R.id.filter_day_1));
        HomeSteps.tap(free.findViewById(R.id.filter_price_1));
        HomeSteps.tap(free.findViewById(R.id.filter_check_btn));
        // the whole list again before the search, whose answer would otherwise race this one's
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() == 6);
        EditText name = free.findViewById(R.id.activity_travel_search);
        int before = loads[0];
        name.setText("迪士尼");
        // one press of Enter (down and up) is one search
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() == 2
                && HomeSteps.shown(list, R.id.item_travel_frelly_title).indexOf("上海迪士尼两日游") == 0);
        assertEquals("上海迪士尼两日游", names(list).get(0));
        Host.quiet();
        assertEquals(before + 1, loads[0]);
    }
}
