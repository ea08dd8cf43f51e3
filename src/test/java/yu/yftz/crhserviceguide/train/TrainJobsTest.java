/*
 * Drives each train-ticket job through the real screens under Robolectric: a search from the main
 * ticket tab, the tickets screen with a student search, a train's detail with day stepping and
 * stops, booking with a failed payment, and a paid order's refund. TrainHost.begin runs before
 * every test and TrainHost.end after it. The statically imported TrainHost helpers do the
 * clicking, waiting, picking and reading. Each test moves between screens with follow, which hands
 * back the activity the previous screen started, and checks what is shown against the order rows
 * the server keeps.
 */
package yu.yftz.crhserviceguide.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.train.TrainHost.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TrainRoutes;
import unnamed.CommonUtils;
import unnamed.DateUtils;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsTrainActivity;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;

/** The train-ticket jobs, each run from the screen that opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

    @Before
    public void begin() {
        TrainHost.begin();
    }

    @After
    public void end() {
        TrainHost.end();
    }

    @Test
    public void fromTheTicketTabTheTrainsBetweenTwoStationsOnTheChosenDayAreListed() throws Exception {
        Activity main = Host.signIn("13900005001", "train5001");
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        // The tab is found by its title, not by a fixed index, and its fragment is then taken from
        // the pager adapter.
        int tab = 0;
        while (!"火车票".contentEquals(pager.getAdapter().getPageTitle(tab))) {
            tab++;
        }
        pager.setCurrentItem(tab);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The pager attaches the fragment later, so its view stays null until then, and the
        // lookups below need that view.
        waitFor(() -> fragment.getView() != null);
        View query = fragment.getView();
        // Searching before any station is picked must be refused with a toast.
        click(query.findViewById(R.id.btn_search));
        assertEquals("请选择站点", toast());
        pickStation(main, query.findViewById(R.id.tv_start), "北京南");
        pickStation(main, query.findViewById(R.id.tv_destination), "上海虹桥");
        assertEquals("北京南", text(query, R.id.tv_start));
        assertEquals("上海虹桥", text(query, R.id.tv_destination));

        click(query.findViewById(R.id.iv_calender));
        // A day before today is refused. The date is then opened again through the tv_date label
        // rather than the calendar icon.
        pickDay(LocalDate.now().minusDays(1));
        assertEquals("发车时间不能早于今天", toast());
        LocalDate day = LocalDate.now().plusDays(2);
        click(query.findViewById(R.id.tv_date));
        pickDay(day);
        // The field pads month and day to two digits, so month 3, day 5 reads 03月05日.
        assertEquals(String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()), text(query, R.id.tv_date));

        click(query.findViewById(R.id.btn_search));
        Activity list = follow(main);
        // The list header writes month and day without padding and adds the weekday text that the
        // query screen showed.
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + text(query, R.id.tv_week),
                text(list, R.id.tv_current_date));
        RecyclerView trains = list.findViewById(R.id.rv_train);
        View g1 = row(trains, "G1");
        // The train leaves at 09:00 and arrives at 13:28, so the time shown as its cost is the
        // difference, 04:28.
        assertEquals("09:00", text(g1, R.id.tv_time_begin));
        assertEquals("13:28", text(g1, R.id.tv_time_end));
        assertEquals("04:28", text(g1, R.id.tv_time_cost));
        assertEquals("二等座:有", text(g1, R.id.tv_seat_3));
        assertNotNull(row(trains, "G101"));
        // A train number outside this pair's results must be absent.
        assertNull(find(trains, "G2"));
    }

    @Test
    public void theTicketsScreenSwapsTheStationsAndSearchesStudentTickets() {
        Activity tickets = open(new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class));
        // A swap while both stations are empty, and then a swap with only the destination set,
        // must leave that destination where it is, as the assertion after them requires.
        click(tickets, R.id.iv_replace);
        pickStation(tickets, tickets.findViewById(R.id.tv_destination), "北京南");
        click(tickets, R.id.iv_replace);
        assertEquals("北京南", text(tickets, R.id.tv_destination));
        pickStation(tickets, tickets.findViewById(R.id.tv_start), "上海虹桥");
        // With both stations set, the swap exchanges them.
        click(tickets, R.id.iv_replace);
        assertEquals("北京南", text(tickets, R.id.tv_start));
        assertEquals("上海虹桥", text(tickets, R.id.tv_destination));
        ((CheckBox) tickets.findViewById(R.id.cb_student)).setChecked(true);
        click(tickets, R.id.btn_search);
        Activity list = follow(tickets);
        assertEquals("0X00", list.getIntent().getStringExtra("type"));
        assertEquals("0X00", TrainTicketFragment.passengerType);
        // The list's title bar names the pair as start->destination.
        assertNotNull(find(list.findViewById(R.id.title_bar), "北京南->上海虹桥"));
        assertNotNull(row(list.findViewById(R.id.rv_train), "G1"));
    }

    @Test
    public void aTrainsDetailShowsItsSeatsPricesAndStops() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        Activity detail = trainDetail(day, "G1");
        RecyclerView seats = detail.findViewById(R.id.rv_seats);
        // Exactly three seat classes are listed with their prices, and second class also shows
        // that seats remain.
        assertEquals("¥1748.0", text(row(seats, "商务座"), R.id.tv_seat_price));
        assertEquals("¥933.0", text(row(seats, "一等座"), R.id.tv_seat_price));
        View second = row(seats, "二等座");
        assertEquals("¥553.0", text(second, R.id.tv_seat_price));
        assertEquals("有", text(second, R.id.tv_seat_surplus));
        assertEquals(3, seats.getAdapter().getItemCount());
        // a day back is still on sale; two days back is refused and its seats go
        View pre = detail.findViewById(R.id.tv_pre_day);
        click(pre);
        // The detail starts on tomorrow, so one step back is today. Waiting for the button to be
        // enabled lets that step finish before the next step back to yesterday.
        waitFor(pre::isEnabled);
        click(pre);
        // The date label still moves to the refused day, two days before tomorrow.
        assertEquals(DateUtils.toShowDate(day.minusDays(2).toString()), text(detail, R.id.tv_current_date));
        // The refused day leaves the seat list with no rows.
        waitFor(() -> pre.isEnabled() && seats.getAdapter().getItemCount() == 0);
        assertEquals("数据异常", toast());
        View next = detail.findViewById(R.id.tv_next_day);
        // One step forward returns to today with its three classes, and a second step returns to
        // tomorrow.
        click(next);
        waitFor(() -> pre.isEnabled() && seats.getAdapter().getItemCount() == 3);
        click(next);
        waitFor(() -> pre.isEnabled() && "有".equals(text(row(seats, "二等座"), R.id.tv_seat_surplus)));

        click(detail, R.id.tv_stations);
        // The stops popup is read through its private field and stays null until the stations
        // request answers.
        Field popup = field(detail.getClass(), "stationsPopup");
        waitFor(() -> get(popup, detail) != null);
        RecyclerView stops = ((PopupWindow) get(popup, detail)).getContentView().findViewById(R.id.rv_stations);
        // This train has four stops, and the arrival time at 济南西 is shown.
        assertEquals(4, stops.getAdapter().getItemCount());
        assertEquals("10:22", text(row(stops, "济南西"), R.id.tv_time_arrive));
    }

    @Test
    public void anOrderForTwoPassengersIsCreatedAndShowsUnpaid() throws Exception {
        // Two passengers at 553.0 each make the 1106.0 total.
        Activity order = bookForTwo("13900005003", LocalDate.now().plusDays(3), true);
        RecyclerView tickets = order.findViewById(R.id.rv_passenger);
        waitFor(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 2);
        assertTrue(text(order, R.id.tv_ticket_num).startsWith("取票号:E"));
        assertEquals("G1", text(order, R.id.tv_train_num));
        assertEquals("1106.0", text(order, R.id.tv_total_price));
        assertEquals("二等座553.0元", text(row(tickets, "李四"), R.id.tv_passenger_price));
        // The second passenger's row may be off screen, so the list scrolls to it before reading.
        tickets.scrollToPosition(1);
        // Seats are in car 04, with a two-digit number and a letter from A to F, for example
        // 04车厢12C号.
        assertTrue(text(row(tickets, "张三"), R.id.tv_passenger_seat).matches("04车厢\\d\\d[A-F]号"));
        // The payment countdown starts below thirty minutes, so once it ticks it reads 29:
        // followed by the seconds.
        waitFor(() -> text(order, R.id.tv_pay_time).startsWith("请在29:"));

        click(order, R.id.btn_pay);
        Activity pay = follow(order);
        assertEquals("¥1106.00", text(pay, R.id.textView6));
        // This payment route fails in the test host. After the failure toast, the stored order
        // must still have state 0.
        click(pay, R.id.tobe_paid_zhi);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertEquals(0, orderRow(orderNo).get("state").getAsInt());
    }

    @Test
    public void aPaidTicketIsRefundedByTheTimeLeftAndOnlyOnce() throws Exception {
        Activity order = bookForTwo("13900005004", LocalDate.now().plusDays(3), false);
        waitFor(() -> text(order, R.id.tv_total_price).equals("1106.0"));
        click(order, R.id.tv_insurance);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        // Option 1 costs 20.0 for each of the two passengers, so 1106.00 + 40.00 = 1146.00, which
        // is also the fee stored with the order.
        pickOption(1);
        assertEquals("铁路乘意险（保额30万） x2", text(order, R.id.tv_insurance));
        assertEquals("1146.00", text(order, R.id.tv_total_price));
        click(order, R.id.btn_pay);
        Activity pay = follow(order);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertEquals(1146.0, orderRow(orderNo).get("fee").getAsDouble(), 0.001);

        // as the order list opens a train order: its ticket item's resourceId and start time
        JsonObject item = orderRow(orderNo).getAsJsonArray("goodsItems").get(0).getAsJsonObject();
        // The intent carries type 0, guider id 0, the first goods item's resourceId, its start
        // time formatted as a date, and the order number.
        Intent open = new Intent(pay, OrderDetailsTrainActivity.class).putExtra("type", 0)
                .putExtra("guiderId", 0L).putExtra("resource_id", item.get("resourceId").getAsString())
                .putExtra("date", CommonUtils.formatDateOnly(item.get("startTime").getAsLong()))
                .putExtra("orderNo", orderNo);
        Activity unpaid = open(open);
        waitFor(() -> text(unpaid, R.id.top_state).equals("待支付"));
        // On an unpaid order the menu offers payment, and tapping it keeps that label.
        click(unpaid, R.id.tv_menu);
        assertEquals("立即支付", text(unpaid, R.id.tv_menu));

        // Once the order is marked paid on the server, the reopened details must show it as
        // completed.
        assertTrue(TrainRoutes.markPaid(orderNo));
        Activity paid = open(open);
        RecyclerView tickets = paid.findViewById(R.id.rv_item);
        waitFor(() -> text(paid, R.id.top_state).equals("已完成") && tickets.getAdapter() != null);
        assertEquals(2, tickets.getAdapter().getItemCount());
        View first = row(tickets, "李四(1101**********1233)");
        // Each ticket row shows its own 20.0 share of the insurance, and its selection box stays
        // hidden until the menu is tapped.
        assertEquals("已购保险：¥20.0", text(first, R.id.tv_insurance));
        assertEquals(View.GONE, first.findViewById(R.id.iv_select).getVisibility());
        // The first tap puts the screen into refund mode: the menu reads 立即申请 and the boxes
        // appear.
        click(paid, R.id.tv_menu);
        assertEquals("立即申请", text(paid, R.id.tv_menu));
        waitFor(() -> row(tickets, "李四(1101**********1233)").findViewById(R.id.iv_select).isShown());
        click(row(tickets, "李四(1101**********1233)").findViewById(R.id.iv_select));
        // three days ahead: 5% of 553.0 is 27.65, rounded to half a yuan
        waitFor(() -> text(paid, R.id.tv_poundage).equals("-¥27.5"));
        // The refund is the fare less the fee, 553.0 - 27.5 = 525.5. The 20.0 insurance share is
        // shown as a separate amount.
        assertEquals("¥525.5", text(paid, R.id.tv_actual_refund_price));
        assertEquals("¥20.0", text(paid, R.id.tv_refund_insurance_price));
        // The second tap submits the request. The screen finishes and the server records one
        // refunded ticket for that amount.
        click(paid, R.id.tv_menu);
        waitFor(paid::isFinishing);
        assertEquals("退款申请中，请等待审核...", ShadowToast.getTextOfLatestToast());
        assertEquals("已退票1张，退款¥525.5", orderRow(orderNo).get("refundReceipt").getAsString());

        // Reopened, the refunded ticket shows 已退票, and selecting it again is refused with the
        // order-state toast, so no ticket is refunded twice.
        Activity again = open(open);
        RecyclerView after = again.findViewById(R.id.rv_item);
        waitFor(() -> find(after, "已退票") != null && text(again, R.id.top_state).equals("已完成"));
        click(again, R.id.tv_menu);
        waitFor(() -> row(after, "李四(1101**********1233)").findViewById(R.id.iv_select).isShown());
        click(row(after, "李四(1101**********1233)").findViewById(R.id.iv_select));
        assertEquals("订单状态异常，请联系客服2", toast());
    }
}
