/*
 * Books a hotel room end to end against the server started in server(), then reads the saved order
 * back from its Store. The test sets a location, picks another city, filters by district and
 * breakfast, opens the one hotel left, and picks two nights and two guests. It then adds one room,
 * fills the guest and phone, and reaches the pay screen, whose order number links it to the stored
 * order. Paying fails, and the stored order must still show the unpaid state, two nights and the
 * guest's name.
 */
package yu.yftz.crhserviceguide.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.hotel.activity.HotelListActivity;

/** From the hotel list: a city, a hotel, two nights, a room for two people, the order left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void roomOrderedForTwoNightsStaysUnpaid() {
        // Sends Robolectric's log output to the console.
        ShadowLog.stream = System.out;
        HotelSteps.signIn("13900007001", "secret123");
        // A location makes the list open on that city's hotels, which is why a Beijing hotel is
        // awaited first.
        App.getInstance().setLocation("北京", "116.4270,39.9030");
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), HotelListActivity.class));
        RecyclerView hotels = list.findViewById(R.id.rv_hotel);
        Host.waitUntil(() -> HotelSteps.names(hotels).contains("京华站前酒店"));

        HotelSteps.pickCity(list, "浙江", "杭州");
        // Picking a city replaces the located city's hotels.
        Host.waitUntil(() -> HotelSteps.names(hotels).contains("西湖畔山居酒店"));
        assertEquals(Arrays.asList("西湖畔山居酒店", "城站便捷酒店", "滨江江景酒店"), HotelSteps.names(hotels));

        // the filter: breakfast included, in 西湖区 (a district of the city chosen on the list)
        list.findViewById(R.id.tv_screen).performClick();
        Activity filter = Host.follow(list);
        RadioGroup areas = filter.findViewById(R.id.area_layout);
        LinearLayout tags = filter.findViewById(R.id.option_layout);
        // Waits for more than one area and at least one tag, because both groups fill only once
        // the city's filter data has loaded.
        Host.waitUntil(() -> areas.getChildCount() > 1 && tags.getChildCount() > 0);
        // The area option is tapped before a district is checked.
        filter.findViewById(R.id.cb_area).performClick();
        HotelSteps.check(areas, "西湖区");
        HotelSteps.check(tags, "含早餐");
        filter.findViewById(R.id.tv_sure).performClick();
        // Hands the filter's result back to the list, which reloads with the new query.
        HotelSteps.returnTo(list, filter);
        // Only one of the three hotels has breakfast and lies in the district.
        Host.waitUntil(() -> HotelSteps.names(hotels).equals(Arrays.asList("西湖畔山居酒店")));

        // the hotel, two nights from today, two people
        hotels.getChildAt(0).performClick();
        Activity detail = Host.follow(list);
        RecyclerView rooms = detail.findViewById(R.id.rv_rooms);
        Host.waitUntil(() -> rooms.getChildCount() == 2);
        detail.findViewById(R.id.tv_check_in_date).performClick();
        Activity dates = Host.follow(detail);
        // Days 0 to 2 mean check-in today and check-out two days later: two nights.
        HotelSteps.pickDays(dates, 0, 2);
        assertTrue(((TextView) dates.findViewById(R.id.tv_selected_date)).getText().toString().endsWith("(2晚)"));
        dates.findViewById(R.id.ll_sure).performClick();
        HotelSteps.returnTo(detail, dates);
        assertEquals("2晚", ((TextView) detail.findViewById(R.id.tv_days)).getText().toString());
        Host.waitUntil(() -> true);
        detail.findViewById(R.id.tv_guest_num).performClick();
        Activity people = Host.follow(detail);
        // One tap on plus raises the guest count from one to two.
        people.findViewById(R.id.tv_people_plus).performClick();
        people.findViewById(R.id.tv_sure).performClick();
        HotelSteps.returnTo(detail, people);
        assertEquals("人数：2", ((TextView) detail.findViewById(R.id.tv_guest_num)).getText().toString());

        // one 湖景大床房 (898) for the two nights
        rooms.getChildAt(0).findViewById(R.id.iv_up).performClick();
        Host.waitUntil(() -> true);
        detail.findViewById(R.id.fl_create_order).performClick();
        Activity commit = Host.follow(detail);
        // 898 a night × 2 nights × 1 room = 1796.00.
        assertEquals("1796.00元/2晚/1间", ((TextView) commit.findViewById(R.id.tv_total)).getText().toString());
        ((EditText) commit.findViewById(R.id.et_mobile)).setText("13900007001");
        commit.findViewById(R.id.tv_commit).performClick();
        // The phone is filled but no guest name, so the guest check refuses and no screen opens.
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.et_name)).setText("张三");
        Host.waitUntil(() -> true);
        commit.findViewById(R.id.tv_commit).performClick();
        Activity pay = Host.follow(commit);
        // The order number on the pay screen is the key used below to find the stored order.
        String orderNo = ((TextView) pay.findViewById(R.id.tv_order_no)).getText().toString();
        Host.waitUntil(() -> "1796.00元".equals(((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString()));
        // fifteen minutes to pay, counting down
        assertEquals("14", ((TextView) pay.findViewById(R.id.tv_min1)).getText().toString()
                + ((TextView) pay.findViewById(R.id.tv_min2)).getText());

        // paying: the payment answers unpaid, and the order stays unpaid
        pay.findViewById(R.id.fl_ali_pay).performClick();
        Host.waitUntil(() -> true);
        pay.findViewById(R.id.tv_pay).performClick();
        // The payment's answer is shown as a failure toast.
        Host.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order(orderNo);
        // State 0 is the order as created; the failed payment left it unchanged.
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(2, order.get("nights").getAsInt());
        assertEquals("张三", order.getAsJsonArray("guests").get(0).getAsJsonObject().get("contactName").getAsString());
    }

    /**
     * Scans every row of the Store's "orders" table for a matching orderNo, and throws an
     * AssertionError naming the number when none matches, so a missing order fails the test.
     */
    private static JsonObject order(String orderNo) {
        for (JsonObject order : Store.get().table("orders").values()) {
            if (orderNo.equals(order.get("orderNo").getAsString())) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }
}
