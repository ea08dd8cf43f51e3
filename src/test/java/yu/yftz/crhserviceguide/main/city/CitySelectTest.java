package yu.yftz.crhserviceguide.main.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.PinyinComparator;
import unnamed.PinyinConverter;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CityBean;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.main.HomeSteps;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;

/** Choosing a city from the home screen, and where the chosen city goes: label, weather, feed. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Taps the home screen's city, and in the city list the city under this index letter. */
    private static void pick(Activity main, String letter, String city) {
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what was started before
        }
        HomeSteps.tap(main.findViewById(R.id.activity_main_local));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity select = Host.open(asked.intent);
        RecyclerView list = select.findViewById(R.id.rv_city);
        HomeSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);

        // a keyword no city has, then the letter on the index bar
        EditText search = select.findViewById(R.id.et_search);
        search.setText("xyz");
        assertEquals(View.VISIBLE, select.findViewById(R.id.empty_view).getVisibility());
        search.setText("");
        assertEquals(View.GONE, select.findViewById(R.id.empty_view).getVisibility());
        View bar = select.findViewById(R.id.cp_side_index_bar);
        String indexes = "热ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        float y = (indexes.indexOf(letter) + 0.5f) * bar.getHeight() / indexes.length();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(letter, ((TextView) select.findViewById(R.id.cp_overlay)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        HomeSteps.frames(100);
        // the letter's cities are on screen now: the city's row among them
        TextView row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.cp_list_item_name);
            if (city.contentEquals(name.getText())) {
                row = name;
            }
        }
        HomeSteps.tap(row);

        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        HomeSteps.frames(100);
    }

    @SuppressWarnings("unchecked")
    private static List<String> feed(Activity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        for (RecommendInfo info : ((BaseRecyclerAdapter<RecommendInfo>) list.getAdapter()).getData()) {
            out.add(info.getTitle());
        }
        return out;
    }

    /**
     * Located in 北京, the home screen shows 北京 and its live weather from the stand-in; 上海
     * picked under "S" in the city list is shown with its weather instead; for 天津, which the
     * weather service doesn't know, it says the weather failed.
     */
    @Test
    public void pickShanghai() {
        Activity main = HomeSteps.home("北京市", "13900003011");
        TextView local = main.findViewById(R.id.activity_main_local);
        TextView temperature = main.findViewById(R.id.tv_temperature);
        TextView weather = main.findViewById(R.id.tv_weather);
        assertEquals("北京", local.getText().toString());
        HomeSteps.waitFor(() -> "3°C".contentEquals(temperature.getText()));
        assertEquals("晴", weather.getText().toString());

        pick(main, "S", "上海");
        assertEquals("上海", local.getText().toString());
        HomeSteps.waitFor(() -> "9°C".contentEquals(temperature.getText()));
        assertEquals("多云", weather.getText().toString());

        pick(main, "T", "天津");
        assertEquals("天津", local.getText().toString());
        HomeSteps.waitFor(() -> "获取天气失败".contentEquals(temperature.getText()));
    }

    /**
     * 香港 switches the home screen to Hong Kong: the railway entry buys tickets and the feed is
     * the Hong Kong one; picking an inland city switches back.
     */
    @Test
    public void hongKongSwitch() {
        Activity main = HomeSteps.home("上海市", "13900003012");
        HomeSteps.waitFor(() -> feed(main).size() == 10);
        pick(main, "X", "香港");
        HomeSteps.waitFor(() -> feed(main).size() == 4);
        assertEquals("香港维港夜游攻略", feed(main).get(0));
        assertEquals("列车购票", ((TextView) main.findViewById(R.id.tv_railway1)).getText().toString());
        HomeSteps.tap(main.findViewById(R.id.activity_main_help));
        assertEquals(TicketsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pick(main, "S", "上海");
        HomeSteps.waitFor(() -> feed(main).size() == 10);
        assertEquals("故宫的中轴线", feed(main).get(0));
        assertEquals("铁路助手", ((TextView) main.findViewById(R.id.tv_railway1)).getText().toString());
    }

    /**
     * A city's index letter is the first letter of its pinyin ("#" without one); the pinyin reads
     * a many-sounding character as the city's name says (重庆, 长沙, 厦门); cities sort by pinyin
     * with "#" last.
     */
    @Test
    public void sectionsAndPinyinOrder() {
        PinyinConverter.loadDictionary(RuntimeEnvironment.getApplication());
        List<CityBean> cities = new ArrayList<>();
        for (String name : Arrays.asList("上海", "重庆", "长沙", "厦门", "北京", "成都", "深圳", "1号线")) {
            CityBean city = new CityBean();
            city.setN(name);
            city.setPinyin(PinyinConverter.toPinyin(name));
            cities.add(city);
        }
        Collections.sort(cities, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (CityBean city : cities) {
            order.add(city.getN() + " " + city.getPinyin() + " " + city.getSection());
        }
        assertEquals(Arrays.asList("北京 BeiJing B", "长沙 ChangSha C", "成都 ChengDu C", "重庆 ChongQing C",
                "上海 ShangHai S", "深圳 ShenZhen S", "厦门 XiaMen X", "1号线 1HaoXian #"), order);
    }
}
