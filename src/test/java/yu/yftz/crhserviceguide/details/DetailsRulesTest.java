/*
 * Checks the server rules behind the detail screens: order totals, coupon limits, order comments,
 * praise and collection toggles. Most tests send requests straight to the server with the token of
 * an account made in the Store. They read the "data", "message" and "code" fields of each reply,
 * while guideOrder and couponId wrap the order and coupon endpoints so each total can be traced
 * number by number. Three tests go through screens instead: two open SubmitOrdersActivity with the
 * extras and the AppSession service its opener sets and compare its totals with the payment
 * screen, and one starts a visit video with autoplay off.
 */
package yu.yftz.crhserviceguide.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.details.GuideBookingTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.DetailsRoutes;
import standin.Json;
import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.details.guide.submit.SubmitOrdersActivity;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;

/** The rules the detail jobs rest on: order totals, coupons, comment checks and praise toggling. */
@RunWith(RobolectricTestRunner.class)
public class DetailsRulesTest {

    /**
     * One day in milliseconds, 86,400,000; the L on the last factor makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @BeforeClass
    public static void server() {
        // Started once for the class, before any request or screen.
        StandInServer.start();
    }

    /** A new account's access token ("Bearer ..."). */
    private static String token(String phone) {
        // Makes a new user in the Store and issues his tokens directly, with no sign-in request;
        // the id falls back to 0 if the created user has none.
        long id = Json.lng(Store.get().createUser(phone, "secret"), "id", 0);
        return "Bearer " + Json.str(Store.get().issueTokens(id), "accessToken");
    }

    /** A request as the app makes it (a GET, or a POST of the JSON body) with the token; the reply. */
    private static JsonObject call(String token, String path, String json) {
        // Callers pass null json for GET requests; the whole reply must be a JSON object, or
        // getAsJsonObject throws.
        return Json.parse(Host.post(token, path, json)).getAsJsonObject();
    }

    private static String message(JsonObject reply) {
        return Json.str(reply, "message");
    }

    /** A guide order of guide 1's service 1 (600 a day, 1-3 days) for so many days from tomorrow. */
    private static JsonObject guideOrder(String token, long guideId, long service, int days, String extra) {
        // The service starts tomorrow, so the check that a start date is not before today does not
        // refuse these orders.
        long start = System.currentTimeMillis() + DAY;
        // extra must close the items array and the body, either "]}" for a plain order or further
        // items and a couponId before the closing brace.
        return call(token, "order/create", "{\"type\":0,\"guideId\":" + guideId + ",\"startTime\":" + start
                + ",\"endTime\":" + start + ",\"items\":[{\"type\":1,\"resourceId\":" + service + ",\"count\":" + days
                + ",\"startTime\":" + start + ",\"endTime\":" + start + "}" + extra);
    }

    private static long couponId(String token, String title) {
        // Lists up to 50 usable coupons (state 0); a coupon once used drops out of this list.
        for (com.google.gson.JsonElement e : call(token, "user/coupon/list?state=0&page=1&size=50", null)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (title.equals(Json.str(e.getAsJsonObject(), "title"))) {
                return Json.lng(e.getAsJsonObject(), "id", 0);
            }
        }
        // -1 when no usable coupon has that title.
        return -1;
    }

    @Test
    public void orderTotalsCountDaysPeopleInsuranceAndTheCoupon() {
        String me = token("13900008101");
        // A new account starts with one coupon in state 2, and with the two usable coupons named
        // below.
        assertEquals(1, call(me, "user/coupon/list?state=2", null).getAsJsonObject("data").getAsJsonArray("list").size());
        long fifty = couponId(me, "新人立减50元");
        long hundred = couponId(me, "满1000减100");
        // 2 days × 600 − 50 + insurance 10
        JsonObject two = guideOrder(me, 1, 1, 2, ",{\"type\":2,\"resourceId\":3,\"count\":1}],\"couponId\":" + fifty + "}");
        // 2 × 600 = 1200, minus the 50 coupon, plus 10 for insurance item 3, gives 1160.
        assertEquals(1160, two.getAsJsonObject("data").get("fee").getAsDouble(), 0.001);
        // The same coupon a second time is refused, and it no longer shows among the usable ones.
        assertEquals("优惠券已使用", message(guideOrder(me, 1, 1, 2, "],\"couponId\":" + fifty + "}")));
        assertEquals(-1, couponId(me, "新人立减50元"));
        // One day is 600, under the 1000 the second coupon needs; three days are 1800, and 1800 −
        // 100 = 1700.
        assertEquals("订单未满1000元，不能使用该优惠券", message(guideOrder(me, 1, 1, 1, "],\"couponId\":" + hundred + "}")));
        assertEquals(1700, guideOrder(me, 1, 1, 3, "],\"couponId\":" + hundred + "}").getAsJsonObject("data").get("fee").getAsDouble(), 0.001);
        // Service 1 allows one to three days, guide 2 has no service 1, and guide 6 has stopped
        // taking orders.
        assertEquals("服务天数须在1到3天之间", message(guideOrder(me, 1, 1, 4, "]}")));
        assertEquals("该导游没有此项服务", message(guideOrder(me, 2, 1, 1, "]}")));
        assertEquals("该导游已停止接单", message(guideOrder(me, 6, 4, 1, "]}")));
        // a travel product for 2 people
        long start = System.currentTimeMillis();
        JsonObject product = call(me, "order/create", "{\"type\":1,\"startTime\":" + start + ",\"endTime\":" + (start + 2 * DAY)
                + ",\"items\":[{\"count\":2,\"resourceId\":7,\"type\":6,\"startTime\":" + start + "}]}");
        // Two people at 2199 each make 4398.
        assertEquals(4398, product.getAsJsonObject("data").get("fee").getAsDouble(), 0.001);
        // A start two days back is refused.
        assertEquals("开始日期不能早于今天", message(call(me, "order/create", "{\"type\":1,\"startTime\":" + (start - 2 * DAY)
                + ",\"endTime\":" + start + ",\"items\":[{\"count\":1,\"resourceId\":7,\"type\":6}]}")));
    }

    /**
     * Signed in, the submit screen as HisServiceActivity opens it for guide 1's service of that
     * many days.
     */
    private static Activity submitScreen(String phone, String password, int days) {
        Activity main = Host.signIn(phone, password);
        // The service is put in the static AppSession.guideService before the activity starts, as
        // the opener does; id and userId 1 name guide 1's service.
        GuideDetailsBean.GuideServicesBean service = new GuideDetailsBean.GuideServicesBean();
        service.setId(1);
        service.setUserId(1);
        AppSession.guideService = service;
        long start = System.currentTimeMillis();
        // "number" is the day count and "price" the daily rate, which together give the total
        // before coupons and insurance.
        main.startActivity(new Intent(main, SubmitOrdersActivity.class).putExtra("name", "王京生").putExtra("number", days)
                .putExtra("price", 600.0).putExtra("start", start).putExtra("end", start).putExtra("guide_id", 1L)
                .putExtra("service", "北京城区包车导览"));
        return Host.follow(main);
    }

    @Test
    public void submitScreenTotalIsWhatTheOrderCosts() {
        Activity submit = submitScreen("13900008102", "secret8102", 3);
        TextView total = submit.findViewById(R.id.activity_submit_orders_total_money);
        ViewGroup insurances = submit.findViewById(R.id.activity_submit_orders_insurance_layout);
        // Waits for the two insurance rows; none is ticked yet, so the insurance line reads 0.00.
        Host.waitUntil(() -> insurances.getChildCount() == 2);
        assertEquals("(¥0.00保险费)", ((TextView) submit.findViewById(R.id.activity_submit_orders_total_insurance)).getText().toString());
        tap(submit.findViewById(R.id.activity_submit_orders_coupon_layout));
        ViewGroup coupons = GuideBookingTest.couponList();
        // The second coupon row is the 100-off one: 3 × 600 = 1800 − 100 = 1700.
        tap(coupons.getChildAt(1));
        assertEquals("¥1700.00", total.getText().toString());
        // 3 days × 600 − 100 + the second insurance, 25
        tap(insurances.getChildAt(1));
        assertEquals("¥1725.00", total.getText().toString());
        tap(submit.findViewById(R.id.activity_submit_orders_submit_btn));
        Activity toPay = Host.follow(submit);
        // The payment screen shows the total the server computed, which must match the one on the
        // submit screen.
        assertEquals("¥1725.00", ((TextView) toPay.findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void chosenInsuranceStaysThroughCouponsAndARetry() {
        Activity submit = submitScreen("13900008107", "secret8107", 1);
        TextView total = submit.findViewById(R.id.activity_submit_orders_total_money);
        ViewGroup insurances = submit.findViewById(R.id.activity_submit_orders_insurance_layout);
        Host.waitUntil(() -> insurances.getChildCount() == 2);
        tap(insurances.getChildAt(0));
        // 600 + 10 for the first insurance.
        assertEquals("¥610.00", total.getText().toString());
        // 600 − 100 + insurance 10: the coupon keeps the insurance in the total
        tap(submit.findViewById(R.id.activity_submit_orders_coupon_layout));
        tap(GuideBookingTest.couponList().getChildAt(1));
        assertEquals("¥510.00", total.getText().toString());
        // the server refuses the coupon (order under 1000); the screen stays
        tap(submit.findViewById(R.id.activity_submit_orders_submit_btn));
        Host.quiet();
        // After the refusal, the submit screen is not finishing, so the user can change the order
        // and try again.
        assertFalse(submit.isFinishing());
        tap(submit.findViewById(R.id.activity_submit_orders_coupon_layout));
        tap(GuideBookingTest.couponList().getChildAt(1));
        // Tapping the same coupon row again takes the coupon off, so the total returns to 610.
        assertEquals("¥610.00", total.getText().toString());
        // the second insurance chosen, then the first unticked: the second stays
        tap(insurances.getChildAt(1));
        tap(insurances.getChildAt(0));
        // Ticking the second makes 600 + 10 + 25 = 635, and unticking the first leaves 600 + 25 =
        // 625.
        assertEquals("¥625.00", total.getText().toString());
        // the retry carries one insurance line, the second one
        tap(submit.findViewById(R.id.activity_submit_orders_submit_btn));
        Activity toPay = Host.follow(submit);
        // The order accepted on the retry costs 625, so it carries the second insurance alone.
        assertEquals("¥625.00", ((TextView) toPay.findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void visitVideoWithAutoplayOffStartsFromItsButton() {
        // With play_state set to 2 the visit screen must not start its video by itself; the
        // finally block sets it back to 0 for the tests that follow.
        SpHelper.getInstance().putInt("play_state", 2);
        try {
            // as a row of the visit tab opens it
            Activity details = Host.open(new Intent(RuntimeEnvironment.getApplication(), VisitDetailsActivity.class)
                    .putExtra("id", 101L).putExtra("title", "胡同里的早餐").putExtra("state", false)
                    .putExtra("conver", "visit-1.png").putExtra("vid", "vid-visit-1"));
            View play = details.findViewById(R.id.guide_details_video_player_btn);
            assertEquals(View.VISIBLE, play.getVisibility());
            // A one-element array lets the lambda set a flag, since captured locals must be
            // effectively final.
            boolean[] started = {false};
            ((AliyunVodPlayerView) details.findViewById(R.id.guide_details_video_view)).setOnFirstFrameStartListener(() -> started[0] = true);
            Host.quiet();
            // No first frame may arrive while the screen sits idle.
            assertFalse(started[0]);
            // Clicking hides the button and starts playback, which the listener sees at the first
            // frame.
            play.performClick();
            assertEquals(View.GONE, play.getVisibility());
            Host.waitUntil(() -> started[0]);
        } finally {
            SpHelper.getInstance().putInt("play_state", 0);
        }
    }

    @Test
    public void orderCommentsAreCheckedAndMadeOnce() {
        String me = token("13900008103");
        // A two-day order for guide 4's service 2; its order number is what the comment names.
        String orderNo = Json.str(guideOrder(me, 4, 2, 2, "]}").getAsJsonObject("data"), "orderNo");
        // The body uses the server's field names as they stand, with "start" holding the star
        // score.
        String good = "{\"orderNo\":\"" + orderNo + "\",\"start\":5.0,\"type\":1,\"anonymityFlag\":true,\"comment\":\"很好\"}";
        // Comments are refused until the order is served; markServed moves the order on and
        // returns true.
        assertEquals("订单完成后才能评价", message(call(me, "user/guide/comment/add", good)));
        assertTrue(DetailsRoutes.markServed(orderNo));
        // Another account's comment on this order is refused as if the order did not exist.
        assertEquals("订单不存在", message(call(token("13900008104"), "user/guide/comment/add", good)));
        // A comment of blanks counts as empty, and a score of 0 or 6 is outside 1 to 5.
        assertEquals("评论内容不能为空", message(call(me, "user/guide/comment/add", good.replace("很好", "  "))));
        assertEquals("请给出1到5星的评分", message(call(me, "user/guide/comment/add", good.replace("5.0", "0"))));
        assertEquals("请给出1到5星的评分", message(call(me, "user/guide/comment/add", good.replace("5.0", "6"))));
        // The first valid comment gets code 200, and a second on the same order is refused.
        assertEquals(200, Json.lng(call(me, "user/guide/comment/add", good), "code", 0));
        assertEquals("该订单已评价", message(call(me, "user/guide/comment/add", good)));
        // The newest comment comes first in guide 4's list; the anonymity flag shows it under
        // "匿名用户", with the score read back under "starts".
        JsonObject newest = call(me, "user/guide/comment/4/list", null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("匿名用户", Json.str(newest, "nickname"));
        assertEquals(5, Json.lng(newest, "starts", 0));
    }

    @Test
    public void praisesAndCollectionsToggleOncePerUser() {
        String me = token("13900008105");
        String other = token("13900008106");
        String like = "{\"id\":3,\"praiseNum\":1}";
        String unlike = "{\"id\":3,\"praiseNum\":-1}";
        // The count before any change, or -1 if the reply lacks one.
        long before = Json.lng(call(me, "resources/r/video/detail/comment/3", null).getAsJsonObject("data"), "praiseNum", -1);
        assertEquals(200, Json.lng(call(me, "resources/r/video/updatePraise", like), "code", 0));
        // A second like from the same user is refused, but another user's like counts, making
        // before + 2.
        assertEquals("已经赞过了", message(call(me, "resources/r/video/updatePraise", like)));
        assertEquals(200, Json.lng(call(other, "resources/r/video/updatePraise", like), "code", 0));
        assertEquals(before + 2, Json.lng(call(me, "resources/r/video/detail/comment/3", null).getAsJsonObject("data"), "praiseNum", -1));
        assertEquals(200, Json.lng(call(me, "resources/r/video/updatePraise", unlike), "code", 0));
        // An unlike takes one back, a second unlike is refused, and the net change is + 1.
        assertEquals("还没有赞过", message(call(me, "resources/r/video/updatePraise", unlike)));
        assertEquals(before + 1, Json.lng(call(me, "resources/r/video/detail/comment/3", null).getAsJsonObject("data"), "praiseNum", -1));
        // A praise on comment id 999 answers with code 404.
        assertEquals(404, Json.lng(call(me, "resources/r/article/comment/commentUpdate", "{\"id\":999,\"praiseNum\":1}"), "code", 0));
        // a collection is taken back by collecting again
        String collect = "{\"type\":0,\"resourceId\":3,\"title\":\"t\",\"coverUrl\":\"\"}";
        // Adding the same collection twice toggles it: first "收藏成功", then "取消收藏"; in between, the
        // video detail's collectioncFlag reads true.
        assertEquals("收藏成功", Json.str(call(me, "user/collection/add", collect), "data"));
        assertTrue(call(me, "resources/r/video/detail/comment/3", null).getAsJsonObject("data").get("collectioncFlag").getAsBoolean());
        assertEquals("取消收藏", Json.str(call(me, "user/collection/add", collect), "data"));
        // With the collection already taken back, delete-by-type finds nothing and answers "未收藏".
        assertEquals("未收藏", message(call(me, "user/collection/delete-by-type", "{\"type\":0,\"resourceId\":3}")));
    }
}
