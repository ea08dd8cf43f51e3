/*
 * Robolectric tests that drive MainActivity through the Host helpers and check what the home
 * screen shows for a guest and for a signed-in user. StandInServer is started once per class, so
 * the store tab, sign-in, Wi-Fi traffic and sign dialog all get their data over HTTP. Before each
 * test, guest() resets the shared SpHelper flag and the static AppSession user, because both
 * outlive a single test in the same JVM. The tests then open the activity, act on views and
 * advance the main looper with ShadowLooper before asserting, so posted and delayed work has run.
 */
package yu.yftz.crhserviceguide.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.AppSession;
import unnamed.BaseRecyclerAdapter;
import unnamed.SignDialog;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.main.travel.TravelActivity;
import yu.yftz.crhserviceguide.store.activity.StoreHomeActivity;

/** MainActivity: its tabs, the Wi-Fi box, the chat badge, the menu and the daily sign dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same SpHelper singleton the app reads, so writing loging_tag or message here changes
     * what the activity sees.
     */
    private final SpHelper sp = SpHelper.getInstance();

    @BeforeClass
    public static void server() {
        // Started once for the whole class; every later sign-in, Host.post and list load goes to
        // this server.
        StandInServer.start();
    }

    @Before
    public void guest() {
        // With loging_tag false the home screen acts as for a guest, as the Wi-Fi box assertions
        // in the second test show.
        sp.put("loging_tag", false);
        // A fresh UserInfoBean drops any user, last sign time or score left by an earlier test, so
        // each test starts as a guest who never signed.
        AppSession.userInfo = new UserInfoBean();
        // the user allowed location when the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** MainActivity as LaunchActivity opens it. */
    private static Activity openMain() {
        // Host.open creates and shows the activity from this intent and returns it, ready for
        // findViewById.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A tap, after which the screen takes the next one (one click per main-loop pass). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the queued main-loop tasks here lets the view changes from this click land
        // before the next tap or assertion.
        ShadowLooper.idleMainLooper();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void theTabsAndTheStoreTabFromTheServer() {
        Activity main = openMain();
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        String[] titles = {"品质推荐", "指南", "探访", "攻略", "兴趣", "游戏", "火车票"};
        // The tab count must equal the seven titles, so adding or removing a tab fails here before
        // any title is compared.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // the store tab's first page, once the location has been tried
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        // Child 0 of the pager is the first page, the store tab, and its recycler_view holds the
        // server's list.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseRecyclerAdapter<RecommendInfo> store = (BaseRecyclerAdapter<RecommendInfo>) list.getAdapter();
        // More than one item means the server's page has been bound, so getItem(0) below reads
        // real data.
        Host.waitUntil(() -> store.getItemCount() > 1);
        // The expected title comes from the same endpoint and query (page 1, size 10, no body) the
        // tab uses, so the test follows whatever the server is seeded with instead of a fixed
        // string.
        JsonObject first = new JsonParser().parse(Host.post(
                "resources/r/recommended/content/recommenderContent-lists?page=1&size=10", null))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), store.getItem(0).getTitle());
    }

    @Test
    public void theWifiBoxAndTheSignDialogFollowTheUser() {
        Activity main = openMain();
        // As a guest, the traffic box is hidden and the log-in prompt shows in its place.
        assertEquals(View.GONE, visibility(main, R.id.ll_wifi_info));
        assertEquals(View.VISIBLE, visibility(main, R.id.wifi_login));
        // a guest never signed: the dialog offers the first day's gold and leads to the log-in
        Dialog sign = ShadowDialog.getLatestDialog();
        // getLatestDialog must be the SignDialog, so no other dialog may appear after it while the
        // home screen starts.
        assertTrue(sign instanceof SignDialog && sign.isShowing());
        assertEquals("1", ((TextView) sign.findViewById(R.id.dialog_sign_gold)).getText().toString());
        sign.findViewById(R.id.dialog_sign).performClick();
        // Host.follow returns the activity the click started; for a guest the sign button leads to
        // log-in, not to signing.
        assertTrue(Host.follow(main) instanceof LoginActivity);

        // Host.signIn returns a new MainActivity for the signed-in user, which replaces the
        // guest's screen held in main.
        main = Host.signIn("13900001030", "abc12345");
        // A final copy is needed because the lambda below can't capture main, which is reassigned.
        Activity user = main;
        // The traffic text only reads 300M once the server's reply for this user is bound, so
        // waiting on it also waits for the Wi-Fi request.
        Host.waitUntil(() -> "300M".equals(((TextView) user.findViewById(R.id.tv_wifi_num)).getText().toString()));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_wifi_info));
        assertEquals(View.GONE, visibility(main, R.id.wifi_login));

        // signed today: no dialog; signed late yesterday: the dialog again
        Dialog before = ShadowDialog.getLatestDialog();
        // lastSign set to now means signed today, so the next openMain must show no dialog and the
        // latest one stays the same object.
        Calendar lastSign = Calendar.getInstance();
        AppSession.userInfo.setLastSign(lastSign.getTimeInMillis());
        openMain();
        assertSame(before, ShadowDialog.getLatestDialog());
        // Midnight today minus 60 000 ms is one minute before midnight yesterday (seconds and
        // milliseconds are kept), so the app must see the last sign as a previous day.
        lastSign.set(Calendar.HOUR_OF_DAY, 0);
        lastSign.set(Calendar.MINUTE, 0);
        AppSession.userInfo.setLastSign(lastSign.getTimeInMillis() - 60_000);
        openMain();
        // A different latest dialog means the new home screen showed one of its own.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
    }

    @Test
    public void theChatBadgeCountsIncomingMessages() {
        // Each test signs in with its own phone number so server-side state from other tests
        // doesn't leak in.
        Activity main = Host.signIn("13900001031", "abc12345");
        // Zeroing the saved count first makes the sums below start from nothing.
        sp.put("message", 0);
        MsgService im = NIMClient.getService(MsgService.class);
        // Delivers a P2P text from account 10001 to the SDK's incoming path, as a message from the
        // network would arrive.
        im.injectIncomingMessage(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "你好"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(main, R.id.red_position));
        assertEquals("1", ((TextView) main.findViewById(R.id.activity_main_im_red_position)).getText().toString());
        // The amount one message adds isn't asserted exactly, only that it is positive, since it
        // depends on how many home screens are open.
        int first = sp.getInt("message");
        assertTrue(first > 0);
        im.injectIncomingMessage(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在吗"));
        ShadowLooper.idleMainLooper();
        // the badge shows the latest batch; the saved count adds them up (each home screen still
        // open in this test JVM adds its own)
        assertEquals("1", ((TextView) main.findViewById(R.id.activity_main_im_red_position)).getText().toString());
        // A second message adds the same amount again, so the total doubles: with two screens
        // open, first is 2 and the total becomes 4.
        assertEquals(2 * first, sp.getInt("message"));

        // When signed in, tapping the chat entry hides the badge, resets the saved count to 0 and
        // opens ChatActivity.
        main.findViewById(R.id.activity_main_im_layout).performClick();
        assertEquals(View.GONE, visibility(main, R.id.red_position));
        assertEquals(0, sp.getInt("message"));
        assertTrue(Host.follow(main) instanceof ChatActivity);
        // while the chat is open the badge stays hidden
        im.injectIncomingMessage(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "回复"));
        ShadowLooper.idleMainLooper();
        // An incoming message must not bring the badge back while the chat is in front.
        assertEquals(View.GONE, visibility(main, R.id.red_position));

        // With the flag off, the same tap is treated as a guest's and leads to log-in.
        sp.put("loging_tag", false);
        main.findViewById(R.id.activity_main_im_layout).performClick();
        assertTrue(Host.follow(main) instanceof LoginActivity);
    }

    @Test
    public void theMenuLeadsToTravelAndTheMall() throws Exception {
        Activity main = openMain();
        // fl_menu_close turns visible when the menu is open.
        tap(main, R.id.tv_main_find);
        assertEquals(View.VISIBLE, visibility(main, R.id.fl_menu_close));
        Thread.sleep(600); // a tap right after the last one is ignored
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Advancing the clock one second lets the delayed work that hides the menu run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, visibility(main, R.id.fl_menu_close));
        // Back with the menu open only closes the menu; the activity stays.
        assertFalse(main.isFinishing());

        Thread.sleep(600);
        tap(main, R.id.tv_main_find);
        // The video entry is not available yet and only shows a toast.
        tap(main, R.id.activity_main_video);
        assertEquals("功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        // Choosing travel closes the menu before starting TravelActivity.
        tap(main, R.id.activity_main_travel);
        assertEquals(View.GONE, visibility(main, R.id.fl_menu_close));
        assertTrue(Host.follow(main) instanceof TravelActivity);
        tap(main, R.id.activity_main_mall);
        assertTrue(Host.follow(main) instanceof StoreHomeActivity);

        // back twice within 1.5 s leaves the app; the first only asks
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back with no menu open only shows the exit prompt.
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back inside the window finishes the activity.
        assertTrue(main.isFinishing());
    }
}
