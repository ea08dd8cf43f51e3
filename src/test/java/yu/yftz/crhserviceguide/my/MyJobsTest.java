/*
 * Robolectric tests of the "my" area: profile, sign-in, orders, points and messages, each started
 * from the screen a user would open it from. Every test logs out first and signs in with its own
 * 139000100xx phone number, so server records such as orders, scores and nicknames never clash
 * between tests. MySteps opens screens, follows the next started activity and reads the server's
 * user and order records back, so each step is checked both on screen and on the server. Some
 * tests first put server state in place through MyRoutes, DetailsRoutes, TrainRoutes or direct api
 * calls, then look at how the app lists it.
 */
package yu.yftz.crhserviceguide.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.my.MySteps.api;
import static yu.yftz.crhserviceguide.my.MySteps.card;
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DetailsRoutes;
import standin.MyRoutes;
import standin.StandInServer;
import standin.Store;
import standin.TrainRoutes;
import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.TrainIdStore;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.integral.IntegralActivity;
import yu.yftz.crhserviceguide.my.message.details.MessageDetailsActivity;
import yu.yftz.crhserviceguide.my.message.fragment.me.FragmentCommentMe;
import yu.yftz.crhserviceguide.my.message.fragment.notify.FragmentNotify;
import yu.yftz.crhserviceguide.my.my.MyActivity;
import yu.yftz.crhserviceguide.my.personal.PersonalInfoActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsTrainActivity;
import yu.yftz.crhserviceguide.my.order.fragments.AllOrderFragment;
import yu.yftz.crhserviceguide.my.order.fragments.CancelFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToCommentFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToGoFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToPaidFragment;
import yu.yftz.crhserviceguide.my.order.widght.OrderEmptyView;

/** The "my" jobs, each started from the screen that opens it (phones 13900010xxx). */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @BeforeClass
    public static void server() {
        // Started once per class; signIn, api and the user and order lookups all go to this
        // server.
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        // Logging out before each test keeps the previous test's user out of AppSession.
        Host.loggedOut();
    }

    @Test
    public void myPageForAGuestAndForAUser() {
        Activity main = Host.signIn("13900010001", "secret123");
        // myPage returns an ActivityController; get() gives the my page activity opened from home.
        Activity my = MySteps.myPage(main).get();
        // A new user's nickname ends with the phone's last four digits, as here with 0001 and
        // below with 0002 and 0108.
        assertEquals("用户0001", text(my, R.id.activity_my_nickname));
        assertEquals("0", text(my, R.id.my_current_jifen));
        assertEquals("签到", text(my, R.id.my_sign_btn));
        assertEquals("(已连续签到0天)", text(my, R.id.my_sign_number));
        // the three notices every user gets, unread
        assertEquals("3", text(my, R.id.activity_main_im_red_position));
        click(my, R.id.my_jifen);
        assertEquals("功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        click(my, R.id.my_my);
        // next(my) returns the activity the click started, here the personal info screen titled
        // 个人资料.
        assertEquals("个人资料", text(next(my).get(), R.id.actionbar_layout_title));

        // a guest is sent to log in, and a page opened anyway closes
        loggedOut();
        // Drains the activities started so far, so the next read returns only the one the click
        // below starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        click(main, R.id.activity_main_user);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opened directly as a guest, MyActivity finishes itself at once.
        assertTrue(Host.open(new Intent(main, MyActivity.class)).isFinishing());
    }

    @Test
    public void aNewNicknameShowsOnMyPage() {
        // The controller is kept so the test can pause and resume my page later and make it
        // reload.
        ActivityController<Activity> myPage = MySteps.myPage(Host.signIn("13900010002", "secret123"));
        Activity my = myPage.get();
        click(my, R.id.header_layout);
        Activity info = next(my).get();
        assertEquals("用户0002", text(info, R.id.personal_nickname));
        click(info, R.id.personal_nickname_layout);
        Activity edit = next(info).get();
        assertEquals("用户0002", text(edit, R.id.nickname));
        ((EditText) edit.findViewById(R.id.nickname)).setText("  ");
        click(edit, R.id.actionbar_layout_right);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.nickname)).setText("高铁旅人");
        click(edit, R.id.actionbar_layout_right);
        // The editor finishes only once the save has gone through, so waiting on it waits for the
        // reply.
        Host.waitUntil(edit::isFinishing);
        assertEquals("高铁旅人", text(info, R.id.personal_nickname));
        // The new nickname must be both on screen and in the server's user record.
        assertEquals("高铁旅人", MySteps.user("13900010002").get("nickname").getAsString());

        click(info, R.id.personal_introduce_layout);
        Activity intro = next(info).get();
        assertEquals("个人简介", text(intro, R.id.actionbar_layout_title));
        ((EditText) intro.findViewById(R.id.nickname)).setText("周末坐动车看山水");
        click(intro, R.id.actionbar_layout_right);
        Host.waitUntil(intro::isFinishing);
        assertEquals("周末坐动车看山水", text(info, R.id.personal_introduce));
        assertEquals("周末坐动车看山水", MySteps.user("13900010002").get("description").getAsString());
        // the nickname is untouched by the intro, and my page shows it when the user comes back
        info.finish();
        // A pause and resume makes my page read the user again, so the nickname shown comes from
        // the saved state.
        myPage.pause().resume();
        assertEquals("高铁旅人", text(my, R.id.activity_my_nickname));
        assertEquals("高铁旅人", MySteps.user("13900010002").get("nickname").getAsString());

        // a nickname that reads the same as the intro is still saved
        click(my, R.id.header_layout);
        Activity info2 = next(my).get();
        click(info2, R.id.personal_nickname_layout);
        Activity edit2 = next(info2).get();
        ((EditText) edit2.findViewById(R.id.nickname)).setText("周末坐动车看山水");
        click(edit2, R.id.actionbar_layout_right);
        Host.waitUntil(edit2::isFinishing);
        assertEquals("周末坐动车看山水", MySteps.user("13900010002").get("nickname").getAsString());
        assertEquals("周末坐动车看山水", text(info2, R.id.personal_nickname));
    }

    @Test
    public void genderCityAndAvatarAreSaved() throws Exception {
        Activity my = MySteps.myPage(Host.signIn("13900010003", "secret123")).get();
        click(my, R.id.header_layout);
        Activity info = next(my).get();
        click(info, R.id.personal_area_layout);
        Dialog cities = ShadowDialog.getLatestDialog();
        ((NumberPicker) cities.findViewById(R.id.dialog_city_picker_district)).setValue(1);
        cities.findViewById(R.id.dialog_city_picker_ok).performClick();
        // settle runs the pending work so the server's reply is applied before the checks.
        settle();
        JsonObject me = MySteps.user("13900010003");
        assertEquals("北京", text(info, R.id.personal_area));
        assertEquals(Arrays.asList("北京", "北京"), Arrays.asList(me.get("province").getAsString(), me.get("city").getAsString()));
        assertEquals("西城区", me.get("district").getAsString());

        click(info, R.id.personal_gerder_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.girl).performClick();
        settle();
        assertEquals("女", text(info, R.id.personal_gender));
        // The server stores 女 as 2; 男 is stored as 1, as checked below.
        assertEquals(2, MySteps.user("13900010003").get("gender").getAsInt());
        // opened again, a change of area alone keeps her gender
        Activity again = Host.open(new Intent(my, PersonalInfoActivity.class));
        click(again, R.id.personal_area_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_city_picker_ok).performClick();
        settle();
        assertEquals(Arrays.asList(2, "女"), Arrays.asList(AppSession.userInfo.getGender(), text(again, R.id.personal_gender)));
        again.finish();
        click(info, R.id.personal_gerder_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.boy).performClick();
        settle();
        assertEquals("男", text(info, R.id.personal_gender));
        assertEquals(1, MySteps.user("13900010003").get("gender").getAsInt());

        // a picture from the album, cropped by the system's cropper, goes up through the OSS client
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.personal_header_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_user_header_layout_ablum).performClick();
        // The first request for a result is the album pick.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content Uri makes the screen start the system cropper next.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The cropper writes to the file given in EXTRA_OUTPUT, so the test writes a 30×30 PNG
        // there in its place.
        String cropped = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An OK result from the cropper starts the upload of that file.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Host.waitUntil(() -> !MySteps.user("13900010003").get("avatar").getAsString().isEmpty());
        String avatar = MySteps.user("13900010003").get("avatar").getAsString();
        // The avatar address must point under the server's crh-picture/user/ path; the value is
        // the failure message.
        assertTrue(avatar, avatar.startsWith(StandInServer.baseUrl() + "crh-picture/user/"));
        try (InputStream served = new URL(avatar).openStream()) {
            // The bytes the server serves must equal the cropped file, so the upload sent the file
            // unchanged.
            assertArrayEquals(Files.readAllBytes(Paths.get(cropped)), served.readAllBytes());
        }
        // The session user is updated with the same address once the save completes.
        Host.waitUntil(() -> avatar.equals(AppSession.userInfo.getAvatar()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInOnceToday() {
        Activity main = Host.signIn("13900010004", "secret123");
        ActivityController<Activity> myPage = MySteps.myPage(main);
        Activity my = myPage.get();
        // the home screen offers today's sign-in: the first day brings 1 point
        Dialog offer = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.dialog_sign) != null).findFirst().get();
        assertEquals("1", ((android.widget.TextView) offer.findViewById(R.id.dialog_sign_gold)).getText().toString());
        click(my, R.id.sign_layout);
        // Pausing my page here lets the resume below make it refresh its sign state.
        myPage.pause();
        Activity sign = next(my).get();
        assertEquals("累计签到0天", text(sign, R.id.sign_count));
        ViewGroup days = sign.findViewById(R.id.sign_item_layout);
        assertEquals("今天", text(days.getChildAt(0), R.id.item_sign_date));
        // The first row is today's and offers 1 point.
        assertEquals("+1", text(days.getChildAt(0), R.id.item_sign_number));

        click(sign, R.id.sign_btn);
        // The sign call is asynchronous; the success toast marks its reply.
        Host.waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("累计签到1天", text(sign, R.id.sign_count));
        assertEquals("1", text(sign, R.id.sign_scor));
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.signed_layout).getVisibility());
        // After signing, the button no longer takes clicks.
        assertFalse(sign.findViewById(R.id.sign_btn).isClickable());
        JsonObject me = MySteps.user("13900010004");
        // One sign-in adds 1 to both the sign score and the total score.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(me.get("signScore").getAsInt(), me.get("score").getAsInt()));
        // Only the date part is compared, so the exact time of the sign doesn't matter.
        assertEquals(CommonUtils.formatDateOnly(System.currentTimeMillis()), CommonUtils.formatDateOnly(me.get("lastSign").getAsLong()));

        // a second sign-in today is refused, and nothing more is given
        click(sign, R.id.sign_btn);
        Host.waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second sign-in leaves the score at 1.
        assertEquals(1, MySteps.user("13900010004").get("score").getAsInt());
        sign.finish();
        // On resume my page shows it is signed, and the button is turned off.
        myPage.resume();
        assertEquals("已签到", text(my, R.id.my_sign_btn));
        assertFalse(my.findViewById(R.id.my_sign_btn).isEnabled());
        assertEquals("(已连续签到1天)", text(my, R.id.my_sign_number));
        assertEquals("1", text(my, R.id.my_current_jifen));
    }

    @Test
    public void ordersShowUnderTheirTabsAndArePaidOffOrRefunded() {
        Activity main = Host.signIn("13900010005", "secret123");
        // Three guide or hotel orders, one per state: the hotel order stays unpaid, the first
        // guide order is marked paid and the second is marked served.
        String hotel = MySteps.hotelOrder();
        String paid = MySteps.guideOrder(1);
        assertTrue(MyRoutes.markPaid(paid));
        String served = MySteps.guideOrder(2);
        assertTrue(DetailsRoutes.markServed(served));
        Activity my = MySteps.myPage(main).get();

        click(my, R.id.my_order_paid);
        Activity orders = next(my).get();
        settle();
        assertEquals("待支付", text(orders, R.id.actionbar_layout_title));
        // Each of the three waiting tabs counts one order; with no cancelled order the cancel
        // badge is hidden.
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(text(orders, R.id.my_order_paid_position),
                text(orders, R.id.my_order_to_go_position), text(orders, R.id.my_order_comment_position)));
        assertEquals(View.GONE, orders.findViewById(R.id.my_order_cancel_position).getVisibility());
        // page returns the view of the pager's fragment of that class.
        View toPay = page(orders, ToPaidFragment.class);
        assertEquals(Collections.singletonList("订单号：" + hotel), texts(toPay, R.id.order_number_id));
        click(orders, R.id.my_order_to_go);
        settle();
        View toGo = page(orders, ToGoFragment.class);
        assertEquals(Collections.singletonList("订单号：" + paid), texts(toGo, R.id.to_go_id));
        click(orders, R.id.my_order_comment);
        settle();
        View toComment = page(orders, ToCommentFragment.class);
        assertEquals(Collections.singletonList("订单号：" + served), texts(toComment, R.id.to_comment_id));
        // Only the served order is listed to comment on, with its paid amount in yuan to two
        // places.
        assertEquals(Collections.singletonList("¥1200.00"), texts(toComment, R.id.actually_paid));

        // the served guide order opens its details
        ((ViewGroup) toComment.findViewById(R.id.order_comment_layout)).getChildAt(0).performClick();
        Activity details = next(orders).get();
        settle();
        assertEquals("待评价", text(details, R.id.top_state));
        assertEquals("订单金额：¥1200.00", text(details, R.id.order_details_paid));
        // The details show the server's createTime formatted with seconds.
        assertEquals("成交时间：" + CommonUtils.formatDateTimeWithSeconds(MySteps.order(served).get("createTime").getAsLong()),
                text(details, R.id.order_details_time));

        // the unpaid hotel order is deleted after a confirmation
        click(orders, R.id.my_order_paid);
        settle();
        View unpaid = page(orders, ToPaidFragment.class);
        // The delete asks first; the confirm button of that dialog carries the id
        // dialog_logout_confirm.
        unpaid.findViewById(R.id.delete_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_confirm).performClick();
        // The order must be gone from the server before the list is checked.
        Host.waitUntil(() -> MySteps.order(hotel) == null);
        settle();
        // With its only order gone, the unpaid list shows an OrderEmptyView as its first child.
        assertTrue(((ViewGroup) unpaid.findViewById(R.id.order_to_paid_layout)).getChildAt(0) instanceof OrderEmptyView);

        // the paid guide order is refunded for the reason picked
        click(orders, R.id.my_order_to_go);
        settle();
        page(orders, ToGoFragment.class).findViewById(R.id.refund).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The third reason is picked; its text, 对导游态度不满意, is what the server must store.
        reasons.findViewById(R.id.dialog_refund_3).performClick();
        reasons.findViewById(R.id.dialog_refund_submit).performClick();
        Host.waitUntil(() -> "退款申请中，请等待审核...".equals(ShadowToast.getTextOfLatestToast()));
        // The screen started after the refund shows 提交成功.
        assertTrue(MySteps.contains(next(orders).get().getWindow().getDecorView(), "提交成功"));
        JsonObject refunded = MySteps.order(paid);
        // The server's order now has state 20 and the reason picked.
        assertEquals(20, refunded.get("state").getAsInt());
        assertEquals("对导游态度不满意", refunded.get("refundReason").getAsString());
        click(orders, R.id.my_order_cancel);
        settle();
        View cancelled = page(orders, CancelFragment.class);
        assertEquals(Collections.singletonList("订单号：" + paid), texts(cancelled, R.id.to_cancel_id));
        // The refunded order moves to the cancel tab, shown as 退款受理中.
        assertEquals(Collections.singletonList("退款受理中"), texts(cancelled, R.id.to_cancel_state));
    }

    @Test
    public void aTicketedTrainOrderIsListedUnderAllAndOpensItsTrainDetails() {
        Activity main = Host.signIn("13900010006", "secret123");
        // The order is built through the train API calls in trainOrder, then marked paid.
        String orderNo = trainOrder("u10006");
        assertTrue(TrainRoutes.markPaid(orderNo));
        Activity my = MySteps.myPage(main).get();
        click(my, R.id.my_order_all);
        Activity orders = next(my).get();
        settle();
        // a ticketed train order waits under no tab of its own, only under all
        click(orders, R.id.my_order_to_go);
        settle();
        // The ticketed train order is not listed under the to-go tab.
        assertEquals(Collections.emptyList(), texts(page(orders, ToGoFragment.class), R.id.to_go_id));
        click(orders, R.id.my_order_all_order);
        settle();
        RecyclerView all = page(orders, AllOrderFragment.class).findViewById(R.id.rv_list);
        // card finds the row of the list that shows the order number.
        View ticketed = card(all, orderNo);
        assertEquals("已完成", text(ticketed, R.id.to_cancel_state));
        assertEquals("G1 北京南-上海虹桥", text(ticketed, R.id.order_address));
        ticketed.performClick();
        Activity details = next(orders).get();
        assertTrue(details instanceof OrderDetailsTrainActivity);
        RecyclerView tickets = details.findViewById(R.id.rv_item);
        // Waits until the details are loaded and the ticket list has an adapter before counting
        // it.
        Host.waitUntil(() -> "已完成".equals(text(details, R.id.top_state)) && tickets.getAdapter() != null);
        assertEquals(1, tickets.getAdapter().getItemCount());
        assertEquals("确认退款", text(details, R.id.tv_menu));
        assertEquals("订单号：" + orderNo, text(details, R.id.tv_order_id));
        // The deal time shows today's date.
        assertEquals("成交时间：" + LocalDate.now(), text(details, R.id.order_details_time));
    }

    /** A train order for one passenger on G1 in three days, booked and sent to payment through the 12306 paths. */
    private static String trainOrder(String account) {
        // The first call gives a session value in requestHeader, which the captcha answer and the
        // check below both need.
        String session = api("resources/r_train/captcha-image?_passport_ct=", null).getAsJsonObject().get("requestHeader").getAsString();
        // TrainRoutes.captchaAnswer gives the answer for that session; a correct check returns the
        // train user's id.
        String trainUser = api("resources/r_train/captcha-check", "{\"username\":\"" + account + "\",\"password\":\"pass" + account
                + "\",\"answer\":\"" + TrainRoutes.captchaAnswer(session) + "\",\"requestHeader\":\"" + session + "\"}")
                .getAsJsonObject().get("id").getAsString();
        TrainIdStore.trainId = trainUser;
        // Adds one passenger to that train user; its id goes into the booking.
        String passenger = api("resources/r_train/train/add-passenger", "{\"trainUserId\":\"" + trainUser + "\",\"passengerName\":\"张三\","
                + "\"passengerIdNo\":\"11010519491231002X\",\"passengerIdTypeCode\":\"1\",\"passengerType\":\"1\",\"sexCode\":\"M\","
                + "\"countryCode\":\"CN\"}").getAsJsonObject().get("id").getAsString();
        // Books G1 three days from today for that passenger, between the station codes given with
        // their names.
        String booked = api("resources/r_train/addTrainOrder", "{\"trainUserId\":\"" + trainUser + "\",\"tTrainPassengerId\":\"" + passenger
                + "\",\"fromStation\":\"VNP\",\"toStation\":\"AOH\",\"fromStationName\":\"北京南\",\"toStationName\":\"上海虹桥\","
                + "\"trainDate\":\"" + LocalDate.now().plusDays(3) + "\",\"stationTrainCode\":\"G1\",\"seatType\":\"O\"}")
                .getAsJsonObject().get("id").getAsString();
        // Creates the app's order of type 3 with one item pointing at the booking, and returns its
        // order number.
        return MySteps.orderNo(api("order/create", "{\"type\":\"3\",\"guideId\":0,\"items\":[{\"type\":8,\"resourceId\":\"" + booked
                + "\",\"count\":1}]}"));
    }

    @Test
    public void pointsAreExchangedAndRechargeStaysUnpaid() {
        Activity main = Host.signIn("13900010007", "secret123");
        // The score is set to 120 straight on the server's user record before the mall opens.
        MySteps.user("13900010007").addProperty("score", 120);
        MySteps.myPage(main);
        Activity mall = Host.open(new Intent(main, IntegralActivity.class));
        settle();
        assertEquals("120", text(mall, R.id.my_score));
        RecyclerView items = mall.findViewById(R.id.integral_recyclerview);
        // The mall lists four items.
        assertEquals(4, items.getAdapter().getItemCount());
        View game = card(items, "手游新手礼包");
        assertEquals("50积分", text(game, R.id.item_integral_gold));
        assertEquals("马上兑", text(game, R.id.item_integral_btn));
        game.findViewById(R.id.item_integral_btn).performClick();
        Activity details = next(mall).get();
        settle();
        assertEquals("2024-01-01至2030-12-31", text(details, R.id.integral_details_time));
        assertEquals("50积分兑换", text(details, R.id.integral_details_convert));
        click(details, R.id.integral_details_convert);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the cost before anything is spent.
        assertEquals("共消耗：50积分", ((android.widget.TextView) confirm.findViewById(R.id.dialog_integral_details_content)).getText().toString());
        confirm.findViewById(R.id.dialog_integral_details_confirm).performClick();
        Host.waitUntil(details::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 120 − 50 = 70, both on the server and in the session user.
        assertEquals(70, MySteps.user("13900010007").get("score").getAsInt());
        assertEquals(70, AppSession.userInfo.getScore());

        // the 100-point WiFi is more than is left
        card(items, "列车WiFi流量1G").findViewById(R.id.item_integral_btn).performClick();
        Activity wifi = next(mall).get();
        settle();
        click(wifi, R.id.integral_details_convert);
        // 100 points are more than the 70 left, so the exchange is refused and the score stays at
        // 70.
        assertEquals("积分不够", ShadowToast.getTextOfLatestToast());
        assertEquals(70, MySteps.user("13900010007").get("score").getAsInt());

        click(mall, R.id.actionbar_layout_right);
        Activity redeemed = next(mall).get();
        settle();
        View row = card(redeemed.findViewById(R.id.convert_record_list), "手游新手礼包");
        // The redeemed list shows today's date and the points spent.
        assertEquals("兑换日期：" + LocalDate.now(), text(row, R.id.item_redeemed_time));
        assertEquals("50积分", text(row, R.id.item_redeemed_score));

        click(mall, R.id.Recharge);
        Activity recharge = next(mall).get();
        settle();
        // The recharge screen shows the same 70 points.
        assertEquals("70", text(recharge, R.id.recharge_number));
        RecyclerView packages = recharge.findViewById(R.id.recharge_recyclerview);
        assertEquals(Arrays.asList("6元", "30元", "68元", "128元"), texts(packages, R.id.item_wifi_number));
        click(recharge, R.id.recharge_buy);
        // Buying without a package is refused with a toast.
        Host.waitUntil(() -> "请选择充值套餐".equals(ShadowToast.getTextOfLatestToast()));
        // The second package, 30元, is chosen.
        packages.getChildAt(1).performClick();
        click(recharge, R.id.recharge_pay_zhi);
        click(recharge, R.id.recharge_buy);
        // Payment fails, yet an order is left on the server.
        Host.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // This phone has no other orders, so the user's first order is the recharge one.
        JsonObject order = Store.get().table("orders").values().stream()
                .filter(o -> o.get("userId").getAsLong() == MySteps.user("13900010007").get("id").getAsLong()).findFirst().get();
        // The order has type 4, state 0 and fee 30, and the score is unchanged.
        assertEquals(Arrays.asList(4, 0, 30), Arrays.asList(order.get("type").getAsInt(), order.get("state").getAsInt(),
                order.get("fee").getAsInt()));
        assertEquals("70", text(recharge, R.id.recharge_number));
        assertEquals(70, MySteps.user("13900010007").get("score").getAsInt());
    }

    @Test
    public void messagesShowNoticesAndCommentsOnMyVideos() {
        Activity main = Host.signIn("13900010008", "secret123");
        // the user has published a video, which another user comments on
        MySteps.withVideo("窗外的油菜花", video -> {
            // Another user comments on that video through the comment API.
            api(MySteps.otherUser("13900010108"), "resources/r/video/comment/add", "{\"videoId\":" + video + ",\"commentText\":\"拍得真好\"}");
            Activity my = MySteps.myPage(main).get();
            // The badge on my page still shows 3, the three notices.
            assertEquals("3", text(my, R.id.activity_main_im_red_position));
            click(my, R.id.my_message);
            // Tapping messages hides its number at once.
            assertEquals(View.GONE, my.findViewById(R.id.my_message_number).getVisibility());
            Activity messages = next(my).get();
            settle();
            // The comment tab counts one comment and the notice tab three notices.
            assertEquals("1", text(messages, R.id.message_comment_me_red_position));
            assertEquals("3", text(messages, R.id.message_comment_notify_red_position));
            View comments = page(messages, FragmentCommentMe.class);
            // Comments load asynchronously; the test waits until at least one is shown.
            Host.waitUntil(() -> !texts(comments, R.id.item_messsage_me_content).isEmpty());
            assertEquals(Collections.singletonList("拍得真好"), texts(comments, R.id.item_messsage_me_content));
            assertEquals(Collections.singletonList("用户0108"), texts(comments, R.id.item_messsage_me_name));
            assertEquals(Collections.singletonList("原文：窗外的油菜花 >"), texts(comments, R.id.item_messsage_me_title));
            // Opening the comment marks it read.
            card(comments.findViewById(R.id.recyclerview), "拍得真好").performClick();
            settle();

            click(messages, R.id.message_tab_notify);
            settle();
            View notices = page(messages, FragmentNotify.class);
            assertEquals(Arrays.asList("优惠券通知", "管理员通知", "系统通知"), texts(notices, R.id.item_messsage_me_name));
            // Notices are listed newest first, dated as month and day.
            assertEquals(Arrays.asList("05月01日", "04月15日", "03月01日"), texts(notices, R.id.item_messsage_me_date));
            assertEquals("系统维护：4月20日凌晨2点至4点暂停购票服务。", texts(notices, R.id.message_comment_me_content).get(1));
            // the notices shown and the comment opened are read: nothing unread is left
            JsonObject unread = api("resources/r/video/comment/read-count-type", null).getAsJsonObject();
            // After the notices are shown and the comment is opened, the server counts nothing
            // unread.
            assertEquals(Arrays.asList(0, 0), Arrays.asList(unread.get("notifyCount").getAsInt(), unread.get("commentCount").getAsInt()));

            Activity details = Host.open(new Intent(messages, MessageDetailsActivity.class));
            assertEquals("通知详情", text(details, R.id.actionbar_layout_title));
            // The details screen lists five items.
            assertEquals(5, ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        });
    }
}
