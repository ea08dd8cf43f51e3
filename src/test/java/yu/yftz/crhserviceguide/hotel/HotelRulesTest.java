/*
 * Checks the rules under hotel booking: the total for rooms over nights, guest-name and phone
 * checks on the commit screen, how the filter screen turns choices into the list's query extras,
 * and the need for a date range and a room before ordering. Each test starts from the server
 * started in server(). Two tests share commitThreeRoomsForThreeNights, which signs in with its own
 * phone number, books three nights at hotel 101 and returns the commit screen. Small helpers type,
 * read text and tap commit after one Host.waitUntil pass.
 */
package yu.yftz.crhserviceguide.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import standin.StandInServer;
import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.hotel.activity.HotelDetailActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelListActivity;

/** The rules the hotel jobs rest on: nights and totals, guest names, the filter's query, the dates. */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void nightsAndTotalFollowTheDatesAndRooms() {
        // Each test signs in with a different phone number.
        Activity commit = commitThreeRoomsForThreeNights("13900007002");
        // 268 × 2 rooms + 288 × 1 room, for 3 nights
        assertEquals("2472.00元/3晚/3间", text(commit, R.id.tv_total));
        RecyclerView rooms = commit.findViewById(R.id.rv_rooms);
        // The room line ends with the night count, 3.
        assertTrue(((TextView) rooms.getChildAt(0).findViewById(R.id.tv_room_date)).getText().toString().endsWith("共3晚"));
        // The tag line begins with how many rooms of that type were picked, here 2.
        assertEquals("2间 | 大床1.8米 | 有窗 | 22㎡", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_room_tags)).getText().toString());
        // one name per room: the main one and two more
        LinearLayout others = commit.findViewById(R.id.other_names);
        // Extra name rows number rooms minus one: 3 − 1 = 2.
        assertEquals(2, others.getChildCount());
        type(commit, R.id.et_name, "李一");
        ((EditText) others.getChildAt(0).findViewById(R.id.et_name)).setText("李二");
        ((EditText) others.getChildAt(1).findViewById(R.id.et_name)).setText("李三");
        type(commit, R.id.et_mobile, "13900007002");
        commit.findViewById(R.id.tv_commit).performClick();
        Activity pay = Host.follow(commit);
        // the server's fee for the order agrees
        Host.waitUntil(() -> "2472.00元".equals(text(pay, R.id.tv_pay_price)));
        // The booked names come joined by "/", one per room: three.
        assertEquals(3, text(pay, R.id.tv_book_name).split("/").length);
    }

    @Test
    public void everyGuestNeedsADistinctNameAndAPhone() {
        Activity commit = commitThreeRoomsForThreeNights("13900007003");
        LinearLayout others = commit.findViewById(R.id.other_names);
        EditText second = others.getChildAt(0).findViewById(R.id.et_name);
        EditText third = others.getChildAt(1).findViewById(R.id.et_name);
        // Nothing filled: the main guest is checked first.
        tapCommit(commit);
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        // A name of only spaces counts as empty.
        type(commit, R.id.et_name, "   ");
        tapCommit(commit);
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        type(commit, R.id.et_name, "王一");
        // two empty extra names are the same name
        tapCommit(commit);
        // With the main name set, the two empty extras match each other, so duplicates are checked
        // before blanks.
        assertEquals("入住人姓名存在重复", ShadowToast.getTextOfLatestToast());
        second.setText("王二");
        // An extra that repeats the main name is also a duplicate.
        third.setText("王一");
        tapCommit(commit);
        assertEquals("入住人姓名存在重复", ShadowToast.getTextOfLatestToast());
        // one extra name left blank while the others are filled and distinct
        third.setText("");
        tapCommit(commit);
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        third.setText("王三");
        tapCommit(commit);
        // All three names are distinct and filled, so only the phone is left.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(commit.isFinishing());
        // No refusal finishes the screen or starts another one.
        assertEquals(null, shadowOf(commit).getNextStartedActivity());
    }

    @Test
    public void filterBecomesTheListQuery() {
        // The Hangzhou location gives three hotels before any filter.
        App.getInstance().setLocation("杭州", "120.1551,30.2741");
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), HotelListActivity.class));
        RecyclerView hotels = list.findViewById(R.id.rv_hotel);
        Host.waitUntil(() -> HotelSteps.hotelCount(hotels) == 3);

        list.findViewById(R.id.tv_screen).performClick();
        Activity filter = Host.follow(list);
        RadioGroup areas = filter.findViewById(R.id.area_layout);
        // Seven areas and seven options must load before any box is checked.
        Host.waitUntil(() -> areas.getChildCount() == 7 && ((LinearLayout) filter.findViewById(R.id.option_layout)).getChildCount() == 7);
        assertEquals("价格不限", text(filter, R.id.tv_price_hint));
        // Tapping the price option shows the price bar.
        filter.findViewById(R.id.cb_price).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.price_layout).getVisibility());
        ((SeekBar) filter.findViewById(R.id.seek_bar)).setProgress(600);
        assertEquals("¥600以内", text(filter, R.id.tv_price_hint));
        HotelSteps.check(filter.findViewById(R.id.option_layout), "健身房");
        HotelSteps.check(filter.findViewById(R.id.option_layout), "含早餐");
        filter.findViewById(R.id.cb_area).performClick();
        HotelSteps.check(areas, "不限");
        filter.findViewById(R.id.tv_sure).performClick();
        // The result Intent is read before returnTo hands it to the list.
        Intent query = shadowOf(filter).getResultIntent();
        assertEquals("600", query.getStringExtra("price_max"));
        // Gym was checked before breakfast, yet the tags come out as breakfast,gym, so their order
        // does not follow the order of checking.
        assertEquals("breakfast,gym", query.getStringExtra("tags"));
        // The unlimited area gives an empty "area" extra.
        assertEquals("", query.getStringExtra("area"));
        HotelSteps.returnTo(list, filter);
        // Only one hotel meets the price and both tags.
        Host.waitUntil(() -> HotelSteps.names(hotels).equals(Arrays.asList("滨江江景酒店")));

        // at the top of the bar the price is not limited
        list.findViewById(R.id.tv_screen).performClick();
        Activity again = Host.follow(list);
        // A fresh filter screen, confirmed untouched: the bar sits at its top, and no tag carries
        // over from the first opening.
        again.findViewById(R.id.tv_sure).performClick();
        String top = shadowOf(again).getResultIntent().getStringExtra("price_max");
        // BigDecimal compares the extra as a number, whatever digits or decimals the string holds.
        assertTrue(new BigDecimal(top).compareTo(new BigDecimal(100000)) > 0);
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra("tags"));
        HotelSteps.returnTo(list, again);
        // With no limit the list is back to its three hotels.
        Host.waitUntil(() -> HotelSteps.hotelCount(hotels) == 3);
    }

    @Test
    public void anOrderNeedsTwoDatesAndARoom() {
        HotelSteps.signIn("13900007004", "secret123");
        // Hotel 302 has two room types.
        Activity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class).putExtra("id", "302"));
        RecyclerView rooms = detail.findViewById(R.id.rv_rooms);
        Host.waitUntil(() -> rooms.getChildCount() == 2);
        detail.findViewById(R.id.fl_create_order).performClick();
        // Ordering before any dates are picked is refused.
        assertEquals("请选择入住时间段", ShadowToast.getTextOfLatestToast());

        Host.waitUntil(() -> true);
        // The check-out date opens the same date screen as check-in.
        detail.findViewById(R.id.tv_check_out_date).performClick();
        Activity dates = Host.follow(detail);
        View label = dates.findViewById(R.id.tv_selected_date);
        HotelSteps.tapDay(dates, 1);
        // a check-in alone is no range: the screen stays
        dates.findViewById(R.id.ll_sure).performClick();
        // Confirming after a single day is ignored: the screen stays open and the range label
        // stays hidden.
        assertFalse(dates.isFinishing());
        assertEquals(View.GONE, label.getVisibility());
        HotelSteps.tapDay(dates, 2);
        // Days 1 and 2 make a one-night range.
        assertTrue(text(dates, R.id.tv_selected_date).endsWith("(1晚)"));
        Host.waitUntil(() -> true);
        dates.findViewById(R.id.ll_sure).performClick();
        HotelSteps.returnTo(detail, dates);
        assertEquals("1晚", text(detail, R.id.tv_days));

        // no room picked; then more rooms than are free cannot be picked
        Host.waitUntil(() -> true);
        detail.findViewById(R.id.fl_create_order).performClick();
        // With dates set, the missing room is the next refusal.
        assertEquals("房型未选择", ShadowToast.getTextOfLatestToast());
        View plus = rooms.getChildAt(1).findViewById(R.id.iv_up);
        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        // Five taps on the second room's plus stop at 3, the most that can be picked.
        assertEquals("3", ((TextView) rooms.getChildAt(1).findViewById(R.id.tv_room_num)).getText().toString());
    }

    /** Signs in, opens hotel 101, picks three nights from tomorrow, two 标准大床房 and one 标准双床房, orders. */
    private static Activity commitThreeRoomsForThreeNights(String phone) {
        // Each caller passes its own phone number, so each test books as a different user.
        HotelSteps.signIn(phone, "secret123");
        Activity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class).putExtra("id", "101"));
        RecyclerView rooms = detail.findViewById(R.id.rv_rooms);
        Host.waitUntil(() -> rooms.getChildCount() == 2);
        detail.findViewById(R.id.tv_check_in_date).performClick();
        Activity dates = Host.follow(detail);
        // Days 1 to 4 are tomorrow to three days later: three nights.
        HotelSteps.pickDays(dates, 1, 4);
        assertTrue(text(dates, R.id.tv_selected_date).endsWith("(3晚)"));
        dates.findViewById(R.id.ll_sure).performClick();
        HotelSteps.returnTo(detail, dates);
        assertEquals("3晚", text(detail, R.id.tv_days));
        // Two taps on the first room's plus and one on the second give 2 + 1 rooms.
        rooms.getChildAt(0).findViewById(R.id.iv_up).performClick();
        rooms.getChildAt(0).findViewById(R.id.iv_up).performClick();
        rooms.getChildAt(1).findViewById(R.id.iv_up).performClick();
        Host.waitUntil(() -> true);
        detail.findViewById(R.id.fl_create_order).performClick();
        // Returns the commit screen that the order button started.
        return Host.follow(detail);
    }

    private static void tapCommit(Activity commit) {
        // The condition is already true, so this call only gives Host.waitUntil one pass before
        // the tap.
        Host.waitUntil(() -> true);
        commit.findViewById(R.id.tv_commit).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
