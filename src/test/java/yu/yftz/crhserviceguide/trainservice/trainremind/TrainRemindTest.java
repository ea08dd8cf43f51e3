/*
 * Exercises train reminders under Robolectric: the reminder form, the stop picker, the trip
 * details screen, and the reminder rows the server keeps in Store. One test walks the whole path
 * from the service menu: train number, date picked in the month dialog, start and end stop, then
 * switching a reminder on and off. The others open the picker or the details screen directly with
 * Intent extras "date", "code", "train_no" and "data", so each screen can be checked alone. The
 * clock test builds a trip with stop times set around now, so what the details screen offers
 * depends on the day passed in.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.trainservice.Screens.find;
import static yu.yftz.crhserviceguide.trainservice.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.DateAdapter;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;
import yu.yftz.crhserviceguide.trainservice.Screens;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.TrainRemindDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint.SelectPointactivity;

@RunWith(RobolectricTestRunner.class)
public class TrainRemindTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Combines a day and an "HH:mm" time in the system zone into epoch milliseconds, the form in
     * which the server stores reminder times; for example, tomorrow with "08:37" gives tomorrow's
     * 08:37 local instant.
     */
    static long millis(LocalDate day, String hhmm) {
        return LocalDateTime.of(day, java.time.LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Picks the day in the reminder screen's date dialog, paging months as a user would. */
    static void pickDate(Activity remind, LocalDate day) {
        // Lets an earlier tap finish before opening the dialog.
        ShadowLooper.idleMainLooper();
        remind.findViewById(R.id.train_remind_date).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        while (true) {
            ShadowLooper.idleMainLooper();
            android.widget.ViewFlipper flipper = dialog.findViewById(R.id.flipper);
            // The flipper's last child is read as the grid of the month now shown; paging replaces
            // it, so it is read again on every pass.
            GridView grid = (GridView) flipper.getChildAt(flipper.getChildCount() - 1);
            DateAdapter days = (DateAdapter) grid.getAdapter();
            // Months are numbered year * 12 + month, so a December is year * 12 + 12 and the next
            // January (year + 1) * 12 + 1, one more; that keeps the comparison ordered across a
            // year end.
            int shown = Integer.parseInt(days.getYearText()) * 12 + Integer.parseInt(days.getMonthText());
            int wanted = day.getYear() * 12 + day.getMonthValue();
            if (shown == wanted) {
                // The grid starts with padding cells, so the 1st sits at getFirstDayIndex(); if
                // the month starts at cell 3, the 15th is at position 3 + 15 - 1 = 17.
                grid.performItemClick(null, days.getFirstDayIndex() + day.getDayOfMonth() - 1, 0);
                return;
            }
            // Pages one month toward the wanted day and loops; the loop ends only when the shown
            // month matches.
            dialog.findViewById(shown < wanted ? R.id.nextMonth : R.id.prevMonth).performClick();
        }
    }

    /** Taps a station of the stop list by name. */
    static void tap(Activity select, String station) {
        View v = find(select.findViewById(R.id.select_layout), station);
        // The station name's own view has no listener, so the code climbs to the nearest ancestor
        // that has one and clicks that.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The user's reminders kept by the server. */
    static ArrayList<JsonObject> reminders(String phone) {
        long user = Store.get().userByPhone(phone).get("id").getAsLong();
        ArrayList<JsonObject> mine = new ArrayList<>();
        synchronized (Store.get()) {
            for (JsonObject r : Store.get().table("service_reminders").values()) {
                // This table spells the user field "userid", not "userId" as in the reading
                // tables.
                if (r.get("userid").getAsLong() == user) {
                    mine.add(r);
                }
            }
        }
        return mine;
    }

    @Test
    public void reminderForAChosenStopIsSetAndShows() {
        Host.signIn("13900006011", "serv6011");
        Activity remind = Screens.menu(R.id.train_service_remind);
        remind.findViewById(R.id.train_remind_confirm).performClick();
        // Confirming with no train number only shows a toast and opens nothing.
        assertEquals("请填写车次号", ShadowToast.getTextOfLatestToast());
        ((EditText) remind.findViewById(R.id.train_remind_number)).setText("G101");
        LocalDate day = LocalDate.now().plusDays(1);
        pickDate(remind, day);
        // Choosing a day other than today hides the today marker.
        assertEquals(View.INVISIBLE, remind.findViewById(R.id.train_remind_today).getVisibility());
        ShadowLooper.idleMainLooper();
        remind.findViewById(R.id.train_remind_confirm).performClick();
        Activity select = Host.follow(remind);
        assertTrue(select instanceof SelectPointactivity);
        Host.waitUntil(() -> ((LinearLayout) select.findViewById(R.id.select_layout)).getChildCount() == 4);
        tap(select, "济南西");
        // The first tap sets the start, and the header then asks for the end.
        assertEquals("选择终点", text(select, R.id.select_state));
        tap(select, "南京南");
        Activity details = Host.follow(select);
        assertTrue(details instanceof TrainRemindDetailsActivity);
        // The title is the month and day, each two digits, then three spaces and the train code.
        assertEquals(String.format("%02d月%02d日   G101", day.getMonthValue(), day.getDayOfMonth()),
                text(details, R.id.activity_remind_details_actionbar_title));
        details.findViewById(R.id.remind_train_remind_tab).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tab_flag_1).getVisibility());
        // 08:37 and 11:13 are G101's times at these stops in the server's timetable.
        assertEquals("G101预计08:37从济南西发车", text(details, R.id.up_reming_content));
        assertEquals("G101预计11:13抵达南京南", text(details, R.id.down_remind_content));

        View up = details.findViewById(R.id.up_remind_btn);
        ShadowLooper.idleMainLooper();
        up.performClick();
        // The button turns selected only after the server answers.
        Host.waitUntil(up::isSelected);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ArrayList<JsonObject> mine = reminders("13900006011");
        assertEquals(1, mine.size());
        JsonObject r = mine.get(0);
        assertEquals("G101", r.get("trainNo").getAsString());
        assertEquals("济南西", r.get("arriveStand").getAsString());
        assertEquals("南京南", r.get("leaveStand").getAsString());
        assertEquals(millis(day, "08:37"), r.get("arriveTime").getAsLong());
        assertEquals(millis(day, "11:13"), r.get("leaveTime").getAsLong());
        // A reminder that is on has state 0.
        assertEquals(0, r.get("state").getAsInt());
        // tapped again, the reminder is switched off
        ShadowLooper.idleMainLooper();
        up.performClick();
        Host.waitUntil(() -> !up.isSelected());
        // Switching off updates the same row to state 1 instead of deleting it or adding another.
        assertEquals(1, reminders("13900006011").size());
        assertEquals(1, reminders("13900006011").get(0).get("state").getAsInt());
    }

    /** The stop list: a start first (never the last stop), then an end after it; the range goes on. */
    @Test
    public void stopListTakesAStartThenALaterEnd() {
        // Opens the picker directly for tomorrow's G101; "train_no" is the timetable key the
        // picker asks the server for.
        Activity select = Host.open(new Intent(RuntimeEnvironment.getApplication(), SelectPointactivity.class)
                .putExtra("date", LocalDate.now().plusDays(1).toString()).putExtra("code", "G101")
                .putExtra("train_no", "240000G10108"));
        Host.waitUntil(() -> ((LinearLayout) select.findViewById(R.id.select_layout)).getChildCount() == 4);
        assertEquals("G101", text(select, R.id.activity_remind_details_actionbar_title));
        tap(select, "上海虹桥");
        // Tapping 上海虹桥 sets no start, so the start marker is either absent or hidden.
        assertTrue(find(select.findViewById(R.id.select_layout), "起点>>") == null
                || !find(select.findViewById(R.id.select_layout), "起点>>").isShown());
        tap(select, "德州东");
        // 德州东 is taken as the start and shows the marker.
        assertTrue(find(select.findViewById(R.id.select_layout), "起点>>").isShown());
        ShadowLooper.idleMainLooper();
        tap(select, "天津南");
        ShadowLooper.idleMainLooper();
        tap(select, "德州东");
        // Neither 天津南 nor the start 德州东 itself is accepted as an end, so nothing was started.
        assertNull(Screens.next(select));
        ShadowLooper.idleMainLooper();
        tap(select, "徐州东");
        Intent next = shadowOf(select).getNextStartedActivity();
        ArrayList<PositionBean> range = next.getParcelableArrayListExtra("data");
        // The range handed on runs from the start to the end, both included: 德州东, 济南西, 曲阜东 (not
        // checked here), 徐州东.
        assertEquals(4, range.size());
        assertEquals("德州东", range.get(0).getStation_name());
        assertTrue(range.get(0).isStart());
        // The start stop carries state 1 and the stops in between carry 0.
        assertEquals(1, range.get(0).getState());
        assertEquals("济南西", range.get(1).getStation_name());
        assertEquals(0, range.get(1).getState());
        assertEquals("徐州东", range.get(3).getStation_name());
        assertTrue(range.get(3).isEnd());
        // Each stop keeps its timetable times; the start arrives at 08:07 and leaves at 08:09.
        assertEquals("08:07", range.get(0).getArrive_time());
        assertEquals("08:09", range.get(0).getStart_time());
    }

    static PositionBean stop(String name, String arrive, String start) {
        // Builds the bean through Gson from a JSON string, so a name or time with a quote or
        // backslash would break the JSON; only plain station names are passed.
        return new Gson().fromJson("{\"station_name\":\"" + name + "\",\"arrive_time\":\"" + arrive
                + "\",\"start_time\":\"" + start + "\"}", PositionBean.class);
    }

    static String hhmm(LocalDateTime t) {
        // Zero-pads both fields, so 8:05 gives "08:05".
        return String.format("%02d:%02d", t.getHour(), t.getMinute());
    }

    /** The details of a trip whose stops are at these minutes from now, on the given day. */
    static Activity details(LocalDate day, LocalDateTime now) {
        // Relative to now: 济南西 arrives at -3 and leaves at -2 minutes, 曲阜东 at -1 and 0, 徐州东 at +5
        // and +6, 南京南 at +10 and +11. On the trip's own day the train has therefore left 济南西, is
        // at 曲阜东, and has yet to reach 南京南.
        ArrayList<PositionBean> range = new ArrayList<>();
        range.add(stop("济南西", hhmm(now.minusMinutes(3)), hhmm(now.minusMinutes(2))));
        range.add(stop("曲阜东", hhmm(now.minusMinutes(1)), hhmm(now)));
        range.add(stop("徐州东", hhmm(now.plusMinutes(5)), hhmm(now.plusMinutes(6))));
        range.add(stop("南京南", hhmm(now.plusMinutes(10)), hhmm(now.plusMinutes(11))));
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), TrainRemindDetailsActivity.class)
                .putExtra("date", day.toString()).putExtra("code", "G101").putParcelableArrayListExtra("data", range));
    }

    static boolean iconOn(Activity details, int row) {
        android.support.v7.widget.RecyclerView list = details.findViewById(R.id.fragment_tain_time_list);
        // The list has no child views until it is measured and laid out; the tall layout box lets
        // rows up to index 3 be attached before getChildAt reads them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(row).findViewById(R.id.point_state_center_icon).getVisibility() == View.VISIBLE;
    }

    /** Which reminders are offered and where the timetable puts the train follow the clock and the timetable. */
    @Test
    public void remindersAndTimetableFollowTheClock() {
        LocalDateTime now = LocalDateTime.now();
        // the trip's stops all fall on today (not so in the minutes around midnight)
        Assume.assumeTrue(now.minusMinutes(3).toLocalDate().equals(now.plusMinutes(12).toLocalDate()));
        LocalDate today = now.toLocalDate();
        // Running tomorrow, the trip has not started: both reminders are offered and no row
        // carries the train marker.
        Activity before = details(today.plusDays(1), now);
        assertEquals("未发车", text(before, R.id.fragment_tain_time_state));
        assertEquals(View.VISIBLE, before.findViewById(R.id.up_remind_layout).getVisibility());
        assertEquals(View.VISIBLE, before.findViewById(R.id.down_remind_layout).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertFalse(iconOn(before, i));
        }
        // today: left 济南西, reached 曲阜东, not yet at 南京南
        Activity on = details(today, now);
        assertEquals("已发车", text(on, R.id.fragment_tain_time_state));
        // Once the train has left its first stop the departure reminder is gone, while arrival at
        // 南京南 in 10 minutes is still offered.
        assertEquals(View.GONE, on.findViewById(R.id.up_remind_layout).getVisibility());
        assertEquals(View.VISIBLE, on.findViewById(R.id.down_remind_layout).getVisibility());
        assertEquals("G101预计" + hhmm(now.plusMinutes(10)) + "抵达南京南", text(on, R.id.down_remind_content));
        // The marker sits on row 1, 曲阜东, the stop reached at now.
        assertTrue(iconOn(on, 1));
        assertFalse(iconOn(on, 0));
        // a day later nothing is offered and the train is at its last stop
        Activity after = details(today.minusDays(1), now);
        // Run as yesterday's trip, every time has passed, so no reminder is offered and the marker
        // is on the last stop, row 3.
        assertEquals(View.GONE, after.findViewById(R.id.down_remind_layout).getVisibility());
        assertTrue(iconOn(after, 3));
    }
}
