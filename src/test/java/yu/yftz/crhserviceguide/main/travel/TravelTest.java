package yu.yftz.crhserviceguide.main.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;
import yu.yftz.crhserviceguide.main.travel.search.SearchGuidersActivity;

/** Travel from the home screen's menu: the city's raiders, the travel search, a city's guides. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * The travel screen lists the raiders a page at a time for the located city's area, a picked
     * 香港 switches to the Hong Kong raiders; its search finds a city's hotels and free-travel
     * products, after refusing an empty keyword and saying when nothing is found.
     */
    @Test
    public void travelRaidersAndSearch() {
        Activity main = HomeSteps.home("上海市", "13900003061");
        HomeSteps.tap(main.findViewById(R.id.tv_main_find));
        HomeSteps.tap(main.findViewById(R.id.activity_main_travel));
        Activity travel = Host.follow(main);
        RecyclerView raiders = travel.findViewById(R.id.rc_travel);
        TextView local = travel.findViewById(R.id.activity_travel_local);
        HomeSteps.waitFor(() -> "上海".contentEquals(local.getText()) && raiders.getAdapter().getItemCount() == 11);
        assertEquals("北京胡同漫步攻略", HomeSteps.shown(raiders, R.id.tv_title).get(0));
        HomeSteps.scrollToEnd(raiders);
        HomeSteps.waitFor(() -> raiders.getAdapter().getItemCount() == 13);
        HomeSteps.scrollToEnd(raiders);
        HomeSteps.waitFor(() -> HomeSteps.texts(raiders).contains("没有更多了"));
        assertTrue(HomeSteps.shown(raiders, R.id.tv_title).contains("苏州园林攻略"));
        assertEquals(13, raiders.getAdapter().getItemCount());

        while (shadowOf(travel).getNextStartedActivityForResult() != null) {
            // what was started before
        }
        HomeSteps.tap(local);
        ShadowActivity.IntentForResult asked = shadowOf(travel).getNextStartedActivityForResult();
        assertEquals(3561, asked.requestCode);
        shadowOf(travel).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("city", "香港"));
        HomeSteps.waitFor(() -> raiders.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("香港维港夜游攻略", "香港离岛一日游攻略"), HomeSteps.shown(raiders, R.id.tv_title).subList(0, 2));

        HomeSteps.tap(travel.findViewById(R.id.activity_travel_search));
        Activity search = Host.follow(travel);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView found = search.findViewById(R.id.rv_result);
        keyword.setText("  ");
        HomeSteps.tap(search.findViewById(R.id.iv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        keyword.setText("拉萨");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView empty = search.findViewById(R.id.tv_empty);
        HomeSteps.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到\"拉萨\"的相关资源", empty.getText().toString());
        keyword.setText("上海");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeSteps.waitFor(() -> found.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        List<String> hotels = HomeSteps.shown(found, R.id.tv_hotel_name);
        assertEquals("外滩江畔酒店", hotels.get(0));
        assertEquals(4, ((RecyclerView) ((ViewGroup) found.getChildAt(0)).findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    /**
     * The guides of the city their screen is opened for, men first, then only women; the tab
     * tapped last is the one listed, even when tapped before the other tab's list is back.
     */
    @Test
    public void guidesOfACity() {
        Activity guides = Host.open(new Intent(RuntimeEnvironment.getApplication(), SearchGuidersActivity.class)
                .putExtra("city", "上海"));
        RecyclerView list = guides.findViewById(R.id.custom_travel_recyclerview);
        HomeSteps.waitFor(() -> HomeSteps.shown(list, R.id.item_tour_guide_name).size() == 2);
        assertEquals(Arrays.asList("周浦江", "冯申城"), HomeSteps.shown(list, R.id.item_tour_guide_name));
        // the next page, which the list's end asks for, has come back before the tab is changed
        Host.quiet();
        HomeSteps.tap(guides.findViewById(R.id.custom_travel_only_woman));
        HomeSteps.waitFor(() -> HomeSteps.shown(list, R.id.item_tour_guide_name).size() == 1);
        assertEquals("钱沪生", HomeSteps.shown(list, R.id.item_tour_guide_name).get(0));
        assertTrue(guides.findViewById(R.id.custom_travel_only_woman).isSelected());

        // women, then men before the women's list is back: the men are listed
        View man = guides.findViewById(R.id.custom_travel_only_man);
        HomeSteps.tap(man);
        HomeSteps.waitFor(() -> HomeSteps.shown(list, R.id.item_tour_guide_name).size() == 2);
        Host.quiet();
        int[] lists = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lists[0]++;
            }
        });
        guides.findViewById(R.id.custom_travel_only_woman).performClick();
        // the next tap is taken in the next main-loop pass, which runs before any reply
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        while (!man.isSelected()) {
            looper.runOneTask();
            man.performClick();
        }
        HomeSteps.waitFor(() -> lists[0] > 0);
        Host.quiet();
        HomeSteps.frames(100);
        assertEquals(Arrays.asList("周浦江", "冯申城"), HomeSteps.shown(list, R.id.item_tour_guide_name));
        assertTrue(man.isSelected());
    }
}
