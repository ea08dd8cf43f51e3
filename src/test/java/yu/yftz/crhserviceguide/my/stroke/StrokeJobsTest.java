/*
 * A Robolectric test of the trips screen: train orders are written straight into Store for the
 * signed-in user, then MyStrokeActivity is opened and its list is read month by month through its
 * calendar. The order helper runs only after the sign-in, because it takes the owner from
 * AppSession.userId. Rows are compared as one joined string, and the calendar is moved on by
 * tapping its views directly. The StandInServer starts once for the class.
 */
package yu.yftz.crhserviceguide.my.stroke;

import static org.junit.Assert.assertEquals;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;

/** My trips: the paid train tickets of a month. */
@RunWith(RobolectricTestRunner.class)
public class StrokeJobsTest {

    @BeforeClass
    public static void server() {
        // Started once before any test, so the screen's requests for orders are answered.
        StandInServer.start();
    }

    /** A train order of the user as TrainRoutes keeps it (payment never arrives, so paid ones are put here). */
    private static void order(String state, String ticket, String code, LocalDate day, String from, String to) {
        Store store = Store.get();
        // Holding the store's lock keeps the new id and the insert together against any other code
        // that synchronizes on the same store.
        synchronized (store) {
            long id = store.nextId("train_orders");
            // The single ticket carries its own status, apart from the order's state, so an order
            // can be paid while its ticket is refunded.
            JsonArray tickets = new JsonArray();
            JsonObject t = new JsonObject();
            t.addProperty("status", ticket);
            tickets.add(t);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            // The owner is whoever is signed in at the time of the call.
            o.addProperty("userId", AppSession.userId);
            o.addProperty("state", state);
            o.addProperty("trainCode", code);
            o.addProperty("trainDate", day.toString());
            o.addProperty("fromStationName", from);
            o.addProperty("toStationName", to);
            o.addProperty("startTime", "08:05");
            o.addProperty("arriveTime", "12:30");
            o.add("tickets", tickets);
            store.table("train_orders").put(id, o);
        }
    }

    /**
     * Joins each laid-out row as "code from-to;", for example "G101 北京南-上海虹桥;", so the whole list
     * is compared as one string.
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(((TextView) row.findViewById(R.id.item_my_stroke_train)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.item_my_stroke_from)).getText()).append('-')
                    .append(((TextView) row.findViewById(R.id.item_my_stroke_to)).getText()).append(';');
        }
        return out.toString();
    }

    /** Moves the calendar one month on and taps its first day. */
    private static void nextMonth(ViewGroup calendar) {
        // The third child of the first row is tapped first; then the rows from the third on are
        // scanned in order, and the first cell with a tag is tapped.
        tap(((ViewGroup) calendar.getChildAt(0)).getChildAt(2));
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                if (line.getChildAt(c).getTag() != null) {
                    tap(line.getChildAt(c));
                    return;
                }
            }
        }
    }

    @Test
    public void theTripsOfAMonthAreItsPaidTickets() {
        Host.signIn("13900011501", "secret1501");
        LocalDate today = LocalDate.now();
        // The first day of the following month; D301 falls on its fifth day.
        LocalDate next = today.withDayOfMonth(1).plusMonths(1);
        // Only G101 may show for this month: G103's order is unpaid, and G105's order is paid but
        // its ticket is refunded.
        order("paid", "paid", "G101", today, "北京南", "上海虹桥");
        order("unpaid", "unpaid", "G103", today, "北京南", "南京南");
        order("paid", "refunded", "G105", today, "北京南", "济南西");
        order("paid", "paid", "D301", next.plusDays(4), "上海", "杭州东");
        Activity trips = Host.open(new Intent(RuntimeEnvironment.getApplication(),
                yu.yftz.crhserviceguide.my.stroke.MyStrokeActivity.class));
        RecyclerView list = trips.findViewById(R.id.activity_my_stroke_list);
        Host.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("G101 北京南-上海虹桥;", rows(list));

        ViewGroup calendar = trips.findViewById(R.id.item_date_select1);
        // The following month shows only D301; one month further there are no orders, so a toast
        // appears and the list empties.
        nextMonth(calendar);
        Host.waitUntil(() -> rows(list).equals("D301 上海-杭州东;"));
        nextMonth(calendar);
        Host.waitUntil(() -> "本月暂无行程".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil(() -> list.getChildCount() == 0);
    }
}
