/*
 * Drives the app's "my" screens under Robolectric against a server started once for the class,
 * checking both the JSON the server returns and what the screens draw. Each test starts signed out
 * and signs in its own account. It then seeds orders, users or comments through MySteps and Store
 * before opening MyOrderActivity, the sign page or MessageActivity. Server time is shifted with
 * Store.moveClock, and each shift is undone in a finally block. Views that load asynchronously are
 * read only after settle or Host.waitUntil.
 */
package yu.yftz.crhserviceguide.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.my.MySteps.api;
import static yu.yftz.crhserviceguide.my.MySteps.click;
import static yu.yftz.crhserviceguide.my.MySteps.next;
import static yu.yftz.crhserviceguide.my.MySteps.page;
import static yu.yftz.crhserviceguide.my.MySteps.settle;
import static yu.yftz.crhserviceguide.my.MySteps.text;
import static yu.yftz.crhserviceguide.my.MySteps.texts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Json;
import standin.MyRoutes;
import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.BaseRecyclerAdapter;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.message.MessageActivity;
import yu.yftz.crhserviceguide.my.message.fragment.me.FragmentCommentMe;
import yu.yftz.crhserviceguide.my.order.MyOrderActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;
import yu.yftz.crhserviceguide.my.order.fragments.AllOrderFragment;
import yu.yftz.crhserviceguide.my.order.fragments.CancelFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToGoFragment;

/** The rules the "my" jobs rest on: order tabs, refunds, sign-in days and points, dates. */
@RunWith(RobolectricTestRunner.class)
public class MyRulesTest {

    /**
     * Seconds in a day, 86400. It is multiplied by 1000 where a millisecond timestamp is needed,
     * as for lastSign.
     */
    private static final long DAY = 24 * 3600;

    /**
     * The server starts once and its stored data is shared by every test, so each test signs in
     * with a distinct account.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Runs before every test, so each one begins with no session and must sign in itself.
     */
    @Before
    public void loggedOut() {
        Host.loggedOut();
    }

    /**
     * Collects the state field of each entry in the page's list and sorts the result, so
     * comparisons ignore the order the server returns entries in.
     */
    private static List<Integer> states(JsonElement page) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement o : page.getAsJsonObject().getAsJsonArray("list")) {
            out.add(o.getAsJsonObject().get("state").getAsInt());
        }
        Collections.sort(out);
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTabListsItsStatesAndCountsThem() {
        Host.signIn("13900010201", "secret123");
        // Nine orders are made, one per state, all for the signed-in account. The list is written
        // in sorted order so it can be compared with the output of states.
        List<Integer> all = Arrays.asList(0, 1, 2, 10, 11, 12, 20, 21, 22);
        for (int state : all) {
            // the backend's later steps (paid, served, closed, refunds) stand here as the state itself
            MySteps.order(MySteps.guideOrder(1)).addProperty("state", state);
        }
        // With no filter all nine come back. Filters 0, 10 and 11 each match exactly one state.
        // Filter 20 gathers 1, 2, 20, 21 and 22, which is five orders, the same number as
        // refundCount. None of these filters returns 12.
        assertEquals(all, states(api("order/list?page=1&size=20", null)));
        assertEquals(Collections.singletonList(0), states(api("order/list?state=0&page=1&size=20", null)));
        assertEquals(Collections.singletonList(10), states(api("order/list?state=10&page=1&size=20", null)));
        assertEquals(Collections.singletonList(11), states(api("order/list?state=11&page=1&size=20", null)));
        assertEquals(Arrays.asList(1, 2, 20, 21, 22), states(api("order/list?state=20&page=1&size=20", null)));
        JsonObject counts = api("order/state/count", null).getAsJsonObject();
        // waitCount, paySuccessCount and waitCommentCount line up with states 0, 10 and 11, one
        // order each.
        assertEquals(Arrays.asList(1, 1, 1, 5), Arrays.asList(counts.get("waitCount").getAsInt(),
                counts.get("paySuccessCount").getAsInt(), counts.get("waitCommentCount").getAsInt(), counts.get("refundCount").getAsInt()));

        // the cancel tab draws a card for each of its states, newest first; 12 (done) has no tab
        Activity orders = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab", 4));
        // Lets the asynchronous list load finish before any view is read.
        settle();
        assertEquals("取消/退款", text(orders, R.id.actionbar_layout_title));
        // The cancel tab's badge shows the same 5 as refundCount.
        assertEquals("5", text(orders, R.id.my_order_cancel_position));
        assertEquals(Arrays.asList("退款失败", "退款成功", "退款受理中", "取消/退款", "交易关闭"),
                texts(page(orders, CancelFragment.class), R.id.to_cancel_state));

        // the all tab draws the refund-failed order (22) as its closed card, not as a to-go refund card
        Activity every = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab", 0));
        settle();
        assertEquals("退款失败", texts(page(every, AllOrderFragment.class), R.id.to_cancel_state).get(0));

        // a refund card's 联系客服 opens the dialer (the service line) from the application context
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The card is picked out by its state label. Its paid_now button is clicked, and the next
        // started activity must be a dial intent for tel: plus the last signed-in account.
        MySteps.card(page(orders, CancelFragment.class).findViewById(R.id.order_cancel_layout), "退款受理中")
                .findViewById(R.id.paid_now).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_DIAL, "tel:" + AppSession.lastAccount), Arrays.asList(dial.getAction(), dial.getDataString()));

        // with 12 orders, a delete in the all tab reloads a first page of 10, so load-more goes on from the 11th: each order once
        for (int i = 0; i < 3; i++) {
            // Three more orders bring the total to 12.
            MySteps.guideOrder(1);
        }
        View twelve = page(Host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab", 0)), AllOrderFragment.class);
        settle();
        // The first card's delete button opens a confirm dialog, and its confirm button performs
        // the delete, leaving 11 orders.
        twelve.findViewById(R.id.delete_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_confirm).performClick();
        settle();
        RecyclerView list = twelve.findViewById(R.id.rv_list);
        // Scrolling to the last row triggers load-more. After settle the adapter is read back to
        // check which order numbers it holds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        List<String> listed = new ArrayList<>();
        for (OrderBean.ListBean o : ((BaseRecyclerAdapter<OrderBean.ListBean>) list.getAdapter()).getData()) {
            listed.add(o.getOrderNo());
        }
        // The list size and the size of its set are both 11, so each remaining order appears
        // exactly once: none is repeated by the second page and none is skipped.
        assertEquals(Arrays.asList(11, 11), Arrays.asList(listed.size(), new HashSet<>(listed).size()));
    }

    @Test
    public void onlyAPaidOrderIsRefundedAndOnlyOnce() {
        Host.signIn("13900010202", "secret123");
        // A new order starts unpaid, so the first cancel request is refused.
        String order = MySteps.guideOrder(1);
        String refund = "{\"orderNo\":\"" + order + "\",\"cancelReason\":\"无法按时出行\"}";
        assertEquals("该订单不能退款", api("order/cancel", refund).getAsJsonObject().get("message").getAsString());
        // markPaid returns true once it has marked the order paid, which opens the refund path.
        assertTrue(MyRoutes.markPaid(order));
        // A reason made only of a space is rejected as if no reason were chosen.
        assertEquals("请选择退款原因", api("order/cancel", "{\"orderNo\":\"" + order + "\",\"cancelReason\":\" \"}")
                .getAsJsonObject().get("message").getAsString());
        // Another user cancelling this order is told the order does not exist.
        assertEquals("订单不存在", api(MySteps.otherUser("13900010302"), "order/cancel", refund).getAsJsonObject().get("message").getAsString());
        // A successful request replies with a plain string rather than an object with a message. A
        // repeat request then gets the in-progress message.
        assertEquals("退款申请已提交", api("order/cancel", refund).getAsString());
        assertEquals("退款正在受理中", api("order/cancel", refund).getAsJsonObject().get("message").getAsString());
        // The newest notification, first in the list, is type 3, and its text embeds the order
        // number and the reason given.
        JsonObject notice = api("user/notify/list?page=1&size=10", null).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(3, notice.get("type").getAsInt());
        assertEquals("您的订单" + order + "已申请退款（无法按时出行），正在受理。", notice.get("content").getAsString());

        // a paid order whose refund the backend refused keeps its reply: no second request
        String refused = MySteps.guideOrder(1);
        assertTrue(MyRoutes.markPaid(refused));
        // With refundReason and refundReceipt set on the stored order, its refund counts as
        // already refused. A new request is then turned away with a reply to contact customer
        // service.
        MySteps.order(refused).addProperty("refundReason", "对导游态度不满意");
        MySteps.order(refused).addProperty("refundReceipt", "服务已开始，不能退款");
        assertEquals("退款已被拒绝，请联系客服", api("order/cancel", "{\"orderNo\":\"" + refused + "\",\"cancelReason\":\"其它原因\"}")
                .getAsJsonObject().get("message").getAsString());
        // The tab extra 2 opens the to-go page. The two selection checks confirm the header
        // follows the extra rather than staying on the all tab.
        Activity orders = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab", 2));
        settle();
        assertTrue(orders.findViewById(R.id.my_order_to_go).isSelected());
        assertFalse(orders.findViewById(R.id.my_order_all_order).isSelected());
        View toGo = page(orders, ToGoFragment.class);
        assertEquals(Collections.singletonList("退款失败"), texts(toGo, R.id.refund));
        // The latest dialog is recorded before the click. Getting the same one afterwards shows
        // the refused-refund button opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        toGo.findViewById(R.id.refund).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        ((ViewGroup) toGo.findViewById(R.id.order_togo_layout)).getChildAt(0).performClick();
        // Clicking the card opens the details screen, which shows the stored reply, the stored
        // reason and the same refund label.
        Activity details = next(orders).get();
        assertTrue(details instanceof OrderDetailsActivity);
        settle();
        assertEquals("服务已开始，不能退款", text(details, R.id.tv_refund_reply));
        assertEquals("对导游态度不满意", text(details, R.id.tv_refund_reason));
        assertEquals(Collections.singletonList("退款失败"), texts(details.findViewById(R.id.order_details_layout), R.id.refund));
    }

    @Test
    public void eachDayOfAStreakGivesItsPointsUpToSeven() {
        // on the app: a seven-day streak that last signed yesterday
        Activity main = Host.signIn("13900010203", "secret123");
        // The user row is edited directly: a streak of 7, a score of 28 (1+2+...+7), and lastSign
        // one day ago in milliseconds.
        JsonObject row = MySteps.user("13900010203");
        row.addProperty("signScore", 7);
        row.addProperty("score", 28);
        row.addProperty("lastSign", System.currentTimeMillis() - DAY * 1000);
        Activity my = MySteps.myPage(main).get();
        // Before today's sign-in, the my page shows a streak of 0.
        assertEquals("(已连续签到0天)", text(my, R.id.my_sign_number));
        SpHelper.getInstance().putString("sign_date", "");
        click(my, R.id.sign_layout);
        Activity sign = next(my).get();
        ViewGroup days = sign.findViewById(R.id.sign_item_layout);
        DateTimeFormatter strip = DateTimeFormatter.ofPattern("MM.dd");
        // the week shown ends tomorrow: five days signed, today, and tomorrow's +7 still to come
        assertEquals(Arrays.asList(LocalDate.now().minusDays(5).format(strip), "今天", LocalDate.now().plusDays(1).format(strip)),
                Arrays.asList(text(days.getChildAt(0), R.id.item_sign_date), text(days.getChildAt(5), R.id.item_sign_date),
                        text(days.getChildAt(6), R.id.item_sign_date)));
        // Tomorrow's cell keeps its signed mark hidden.
        assertEquals(View.GONE, days.getChildAt(6).findViewById(R.id.signed_layout).getVisibility());
        // Signing raises the streak to 8 and the score to 28 + 7 = 35, both on screen and in the
        // stored row. The last cell then reads today and shows its signed mark.
        click(sign, R.id.sign_btn);
        Host.waitUntil(() -> "累计签到8天".equals(text(sign, R.id.sign_count)));
        assertEquals("35", text(sign, R.id.sign_scor));
        assertEquals(35, MySteps.user("13900010203").get("score").getAsInt());
        assertEquals(Arrays.asList("今天", View.VISIBLE), Arrays.asList(text(days.getChildAt(6), R.id.item_sign_date),
                days.getChildAt(6).findViewById(R.id.signed_layout).getVisibility()));

        // on the server, day by day: 1, 2, ... 7, 7 points; a day missed starts again at 1
        String phone = "13900010303";
        MySteps.otherUser(phone);
        // Tracks the total clock shift so the finally block can move it back exactly.
        long moved = 0;
        try {
            List<Integer> points = new ArrayList<>();
            // Days 1 to 8 are consecutive, giving 1 through 7 and then 7 again once the cap is
            // reached. Before day 9 the clock moves one extra day, so a day is missed and the
            // detail call shows the streak reset to 0.
            for (int d = 1; d <= 9; d++) {
                if (d == 9) {
                    Store.moveClock(DAY);
                    moved += DAY;
                    String token = login(phone);
                    assertEquals(0, api(token, "user/" + MySteps.user(phone).get("id").getAsLong() + "/detail", null)
                            .getAsJsonObject().get("signScore").getAsInt());
                }
                // A fresh login is needed each day because tokens expire as the clock moves.
                String token = login(phone);
                points.add(api(token, "user/sign-in", null).getAsJsonObject().get("score").getAsInt());
                // A second sign-in on the same day is refused.
                assertEquals("今天已经签到过了", api(token, "user/sign-in", null).getAsJsonObject().get("message").getAsString());
                Store.moveClock(DAY);
                moved += DAY;
            }
            assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 7, 1), points);
            // 28 for days 1 to 7, plus 7 for day 8, plus 1 for day 9, gives 36.
            assertEquals(36, MySteps.user(phone).get("score").getAsInt());
        } finally {
            // Undoes every shift, even when an assertion fails partway.
            Store.moveClock(-moved);
        }
    }

    /** A fresh access token for a user MySteps.otherUser registered (tokens expire as the clock moves). */
    private static String login(String phone) {
        // Posts the phone and password to user/login and reads data.accessToken from the JSON
        // reply.
        String reply = Host.post("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"pw\"}");
        return Json.parse(reply).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void commentsOnMeTellHowLongAgo() {
        Host.signIn("13900010204", "secret123");
        String other = MySteps.otherUser("13900010304");
        MySteps.withVideo("桥上的晚霞", video -> {
            // Ages in seconds: 40 days, 3 days, 5 hours, 25 minutes and none.
            long[] ago = {40 * DAY, 3 * DAY, 5 * 3600, 25 * 60, 0};
            long offset = 0;
            try {
                for (long back : ago) {
                    // offset holds the shift currently in force, so each step moves only by the
                    // difference. After the 40-day comment (offset -40*DAY), the 3-day one moves
                    // the clock forward 37 days, leaving it 3 days back. The last step, back 0,
                    // returns offset to 0.
                    Store.moveClock(-back - offset);
                    offset = -back;
                    api(other, "resources/r/video/comment/add", "{\"videoId\":" + video + ",\"commentText\":\"" + back + "秒前\"}");
                }
            } finally {
                // Moves by -offset, restoring the real clock even if the loop stops early.
                Store.moveClock(-offset);
            }
            Activity messages = Host.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("comment", 5));
            View comments = page(messages, FragmentCommentMe.class);
            // Waits until all five comment dates are drawn.
            Host.waitUntil(() -> texts(comments, R.id.item_messsage_me_date).size() == 5);
            // Newest first. Under a minute reads as just now, then minutes, hours and days. The
            // 40-day-old comment falls back to the ISO date from LocalDate.toString.
            assertEquals(Arrays.asList("刚刚", "25分钟前", "5小时前", "3天前", LocalDate.now().minusDays(40).toString()),
                    texts(comments, R.id.item_messsage_me_date));
            // The red badge counts the five comments.
            assertEquals("5", text(messages, R.id.message_comment_me_red_position));
        });
    }
}
