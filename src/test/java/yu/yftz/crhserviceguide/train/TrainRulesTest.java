/*
 * Checks the rules beneath the train jobs, some by calling helpers directly and some through the
 * screens. It covers the station comparator with the picker's grouping and search, date stepping
 * and the sale window on the train list, the seat classes each train type shows, and the
 * passenger, seat and insurance checks on the booking screen. As in the job tests, every test runs
 * between TrainHost.begin and TrainHost.end and uses the TrainHost helpers to open screens, follow
 * started activities and wait for results.
 */
package yu.yftz.crhserviceguide.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.train.TrainHost.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import unnamed.DateUtils;
import unnamed.StationPinyinComparator;
import unnamed.TrainIdStore;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;
import yu.yftz.crhserviceguide.train.activity.TrainListActivity;
import yu.yftz.crhserviceguide.train.activity.TrainStationActivity;
import yu.yftz.crhserviceguide.train.bean.StationBean;

/** The rules the train jobs rest on: stations, dates, seats and passengers, totals. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Before
    public void begin() {
        TrainHost.begin();
    }

    @After
    public void end() {
        TrainHost.end();
    }

    /**
     * Builds a station with only its pinyin set, which is enough for the comparator checks.
     */
    static StationBean station(String pinyin) {
        StationBean b = new StationBean();
        b.setPinyin(pinyin);
        return b;
    }

    @Test
    public void stationsAreGroupedUnderHotAndInitialsAndFoundByInitialsNameOrPinyin() {
        // The comparator orders by the first letter of the pinyin. beijingnan and baotou compare
        // as 0 even though the rest of each differs, and s sorts after b.
        StationPinyinComparator byInitial = new StationPinyinComparator();
        assertEquals(0, byInitial.compare(station("beijingnan"), station("baotou")));
        assertTrue(byInitial.compare(station("shanghai"), station("beijing")) > 0);

        Activity tickets = open(new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class));
        click(tickets, R.id.tv_start);
        TrainStationActivity picker = (TrainStationActivity) follow(tickets);
        RecyclerView list = picker.findViewById(R.id.rv_station);
        waitFor(() -> list.getAdapter() != null);
        // Index 0 is the hot-stations entry, so the ordering check starts by comparing index 1
        // with index 2 and leaves that entry out.
        List<StationBean> all = picker.presenter.getStationList();
        assertEquals("热门车站", all.get(0).getStationname());
        for (int i = 2; i < all.size(); i++) {
            assertTrue(all.get(i - 1).getPinyin().charAt(0) <= all.get(i).getPinyin().charAt(0));
        }

        EditText search = picker.findViewById(R.id.et_search);
        View empty = picker.findViewById(R.id.empty_view);
        // Search matches initials (bjn finds one station), full pinyin (shanghai finds two,
        // including 上海虹桥) and part of the Chinese name (虹桥 finds one). Uppercase BJ finds nothing
        // and shows the empty view. Clearing the text hides that view and restores the whole list,
        // header row included.
        search.setText("bjn");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && find(list, "北京南") != null);
        search.setText("shanghai");
        waitFor(() -> list.getAdapter().getItemCount() == 2 && find(list, "上海虹桥") != null);
        search.setText("虹桥");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setText("BJ");
        assertEquals(View.VISIBLE, empty.getVisibility());
        search.setText("");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(all.size(), list.getAdapter().getItemCount());

        // the hot stations' grid in the first row picks too
        waitFor(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.cp_hot_list) != null);
        // The hot grid sits in the list's first child row. Picking from it finishes the picker and
        // puts the station's code in the result intent.
        RecyclerView hot = list.getChildAt(0).findViewById(R.id.cp_hot_list);
        click(row(hot, "上海虹桥"));
        assertTrue(picker.isFinishing());
        assertEquals("AOH", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void theTrainListRefusesDaysBeforeTodayAndPastTheSaleAndStepsByDay() throws Exception {
        // Day stepping crosses a leap day in both directions and rolls over the year.
        assertEquals("2024-02-29", DateUtils.getNextDay("2024-02-28"));
        assertEquals("2024-02-29", DateUtils.getPreDay("2024-03-01"));
        assertEquals("2024-01-01", DateUtils.getNextDay("2023-12-31"));
        LocalDate today = LocalDate.now();
        // Yesterday counts as before today, and today itself does not.
        assertTrue(DateUtils.isBeforeToday(today.minusDays(1).getYear(), today.minusDays(1).getMonthValue(),
                today.minusDays(1).getDayOfMonth()));
        assertFalse(DateUtils.isBeforeToday(today.getYear(), today.getMonthValue(), today.getDayOfMonth()));

        Activity list = trainList(open(new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class)),
                today.plusDays(1));
        RecyclerView trains = list.findViewById(R.id.rv_train);
        // G1 must be listed before any stepping starts. The returned row is not used.
        row(trains, "G1");
        pause();
        // One step back from tomorrow reaches today, which loads. The wait on the button lets that
        // finish before the step to yesterday, which is refused: the list empties while the label
        // still shows yesterday.
        click(list, R.id.tv_pre_day);
        pause();
        waitFor(() -> list.findViewById(R.id.tv_pre_day).isEnabled());
        click(list, R.id.tv_pre_day);
        waitFor(() -> "数据异常".equals(toast()));
        assertEquals(0, trains.getAdapter().getItemCount());
        assertEquals(DateUtils.formatDisplayDate(today.minusDays(1).toString()), text(list, R.id.tv_current_date));

        pause();
        // Picking three days back from the calendar is refused with this screen's own wording,
        // which differs from the query screen's.
        click(list, R.id.tv_current_date);
        pickDay(today.minusDays(3));
        assertEquals("乘车日期不能早于今天", toast());
        pause();
        click(list, R.id.tv_current_date);
        // Fourteen days ahead still lists trains, and fifteen days ahead is refused. The toast is
        // reset first so the earlier 数据异常 cannot satisfy the wait.
        pickDay(today.plusDays(14));
        row(trains, "G101");
        ShadowToast.reset();
        pause();
        click(list, R.id.tv_current_date);
        pickDay(today.plusDays(15));
        waitFor(() -> "数据异常".equals(toast()));
        assertEquals(0, trains.getAdapter().getItemCount());
    }

    @Test
    public void aTrainRowShowsTheSeatClassesOfItsType() {
        LocalDate day = LocalDate.now().plusDays(1);
        Activity tickets = open(new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class));
        // The list is started directly with station codes and names, so its contents do not depend
        // on the tickets screen's fields.
        TrainListActivity.start(tickets, "VNP", "SHH", day.toString(), "ADULT", "北京南", "上海", day.toString());
        Activity list = follow(tickets);
        View d313 = row(list.findViewById(R.id.rv_train), "D313");
        // The train leaves at 19:34 and arrives at 07:22 the next morning: 4:26 until midnight
        // plus 7:22 makes 11:48.
        assertEquals("19:34", text(d313, R.id.tv_time_begin));
        assertEquals("07:22", text(d313, R.id.tv_time_end));
        assertEquals("11:48", text(d313, R.id.tv_time_cost));
        // For this train type, second class and standing fill seat slots 2 and 3, and slot 4 is
        // hidden.
        assertEquals("二等座:有", text(d313, R.id.tv_seat_2));
        assertEquals("无座:有", text(d313, R.id.tv_seat_3));
        assertEquals(View.GONE, d313.findViewById(R.id.tv_seat_4).getVisibility());
    }

    /** Checks (or clears) the passenger rows at these positions, scrolling to each as a person would. */
    static void choose(RecyclerView people, boolean checked, int... positions) {
        // RecyclerView creates holders only for rows on screen, so each position is scrolled to
        // and its holder awaited before its box is set.
        for (int p : positions) {
            people.scrollToPosition(p);
            waitFor(() -> people.findViewHolderForAdapterPosition(p) != null);
            ((CheckBox) people.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.cb_choose)).setChecked(checked);
        }
    }

    @Test
    public void seatsAndPassengersAreCheckedAndTheTotalAddsTheInsuranceOnce() throws Exception {
        signIn("13900005013");
        Activity detail = trainDetail(LocalDate.now().plusDays(4), "G1");
        // The 预订 button inside the second-class row opens the booking screen.
        click(find(row(detail.findViewById(R.id.rv_seats), "二等座"), "预订"));
        Activity create = follow(detail);
        // A seat cannot be picked before any passenger is chosen.
        click(create, R.id.tv_seat_a);
        assertEquals("乘客未选择", toast());

        // Adding passengers first needs a login on its own screen. A two-character password is
        // refused as shorter than six, the captcha is solved again before each try, and the screen
        // finishes after a good login.
        click(create, R.id.tv_add_passenger);
        Activity login = follow(create);
        ((EditText) login.findViewById(R.id.et_account)).setText("u13900005013");
        ((EditText) login.findViewById(R.id.et_password)).setText("12");
        solveCaptcha(login);
        click(login, R.id.btn_login);
        waitFor(() -> "密码长度不能少于6位".equals(toast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("pass13900005013");
        solveCaptcha(login);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);

        click(create, R.id.tv_add_passenger);
        Activity choose = follow(create);
        click(choose, R.id.iv_add);
        Activity add = follow(choose);
        // The add screen's title button saves. An empty name, an empty number and a malformed ID
        // number are each refused in turn, and the accepted number differs from the refused one
        // only in its last digit.
        click(titleRight(add));
        assertEquals("请输入真实姓名", toast());
        ((EditText) add.findViewById(R.id.et_true_name)).setText("赵一");
        click(titleRight(add));
        assertEquals("请输入证件号码", toast());
        ((EditText) add.findViewById(R.id.et_id_num)).setText("110101198001010011");
        click(titleRight(add));
        waitFor(() -> "证件号码输入有误".equals(toast()));
        ((EditText) add.findViewById(R.id.et_id_num)).setText("110101198001010010");
        click(titleRight(add));
        waitFor(add::isFinishing);
        // The new passenger goes back to the choose screen as the add screen's result, and the
        // other five are added the same way.
        returnResult(choose, add);
        String[][] more = {{"钱二", "110101198102020023"}, {"孙三", "110101198203030036"},
                {"李四", "110101198304040049"}, {"周五", "110101198405050051"}, {"吴六", "110101198506060064"}};
        for (String[] p : more) {
            addPassenger(choose, p[0], p[1]);
        }
        RecyclerView people = choose.findViewById(R.id.rv_passenger);
        waitFor(() -> people.getAdapter().getItemCount() == 6);
        // Six checked passengers exceed the limit of five. Unchecking positions 2 to 5 leaves the
        // first two.
        choose(people, true, 0, 1, 2, 3, 4, 5);
        click(titleRight(choose));
        assertEquals("最多只能选择5位乘客", toast());
        choose(people, false, 2, 3, 4, 5);
        click(titleRight(choose));
        returnResult(create, choose);
        // Two second-class fares make 2 × 553.00 = 1106.00. With more than one passenger, the row
        // for picking several seats is shown.
        assertEquals("1106.00", text(create, R.id.tv_total_price));
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_multi_seat).getVisibility());

        // two passengers hold two seats: a third pick lets the first go
        click(create, R.id.tv_seat_a);
        click(create, R.id.tv_seat_f);
        click(create, R.id.tv_seat_c);
        // Two passengers allow two seats, so after A, F and C the first pick, A, is dropped and F
        // and C stay. Tapping C again clears it, which leaves one seat for two passengers, so
        // booking is refused.
        assertFalse(create.findViewById(R.id.tv_seat_a).isSelected());
        assertTrue(create.findViewById(R.id.tv_seat_f).isSelected());
        click(create, R.id.tv_seat_c);
        pause();
        click(create, R.id.btn_book);
        assertEquals("请按照乘车人数选座", toast());

        click(create, R.id.tv_insurance_layout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        pickOption(1);
        // The insurance adds 30.00 once, not once per passenger: 1106.00 + 30.00 = 1136.00.
        assertEquals("1136.00", text(create, R.id.tv_total_price));

        // C is picked again so that F and C match the two passengers and the booking goes through.
        click(create, R.id.tv_seat_c);
        pause();
        click(create, R.id.btn_book);
        follow(create);
        JsonObject order = null;
        // The order is the one whose trainUserId equals the stored train id. If several match, the
        // last one read is kept.
        for (JsonObject o : Store.get().table("train_orders").values()) {
            if (o.has("trainUserId") && o.get("trainUserId").getAsString().equals(TrainIdStore.trainId)) {
                order = o;
            }
        }
        // The stored total is the fare alone, 1106.0, without the 30.00 insurance. The tickets
        // keep the seat letters in pick order, F first and then C.
        assertEquals(1106.0, order.get("total").getAsDouble(), 0.001);
        JsonArray seats = order.getAsJsonArray("tickets");
        assertTrue(seats.get(0).getAsJsonObject().get("seatNo").getAsString().endsWith("F"));
        assertTrue(seats.get(1).getAsJsonObject().get("seatNo").getAsString().endsWith("C"));
    }
}
