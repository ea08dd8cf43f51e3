/*
 * Exercises the on-train service screens from their home: the banner and menu entries, the
 * information list with its view count, collecting and paging, the passenger notices grouped by
 * type, and the station map search. The server is started once for the whole class in the
 * @BeforeClass method. The Screens helpers open a menu entry's screen, read texts and find rows by
 * text, while Host follows started activities and waits for conditions.
 */
package yu.yftz.crhserviceguide.trainservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.trainservice.Screens.find;
import static yu.yftz.crhserviceguide.trainservice.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.trainservice.information.TrainInformationActivity;
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.passengernotice.PassengerNoticeActivity;
import yu.yftz.crhserviceguide.trainservice.passengernotice.PassengerNoticeDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.read.MainReadActivity;
import yu.yftz.crhserviceguide.trainservice.stationnavigation.StationNavigationActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.TrainRemindActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainServiceJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Reads a WebView's content from its Robolectric shadow: the data of the last
     * loadDataWithBaseURL call, or null if the view has none yet. A wait on it therefore passes
     * only once the page body has been loaded.
     */
    static String webText(Activity a, int id) {
        WebView web = a.findViewById(id);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** A pull to refresh, as the frame hands it to the screen's handler (its animation never ends in the host). */
    static void pull(PtrFrameLayout frame) {
        ((PtrHandler) ReflectionHelpers.getField(frame, "mPtrHandler")).onRefreshBegin(frame);
    }

    @Test
    public void serviceHomeShowsBannerAndOpensEachMenuEntry() {
        // The service home is opened the same way the main screen's help entry opens it.
        Activity main = Host.signIn("13900006001", "serv6001");
        main.findViewById(R.id.activity_main_help).performClick();
        Activity home = Host.follow(main);
        assertTrue(home instanceof TrainServiceActivity);
        RecyclerView list = home.findViewById(R.id.crh_recyclerview);
        // Waiting for the banner title makes sure the list has loaded before its 4 items are
        // counted. The banner pager holds 3 pages.
        Host.waitUntil(() -> find(list, "站车服务上线") != null);
        assertEquals(4, list.getAdapter().getItemCount());
        ViewPager banner = home.findViewById(R.id.guide_item_header_layout_viewpager);
        assertEquals(3, banner.getAdapter().getCount());
        assertNotNull(find(banner, "站车服务上线"));
        // Tapping the first banner page must start the information detail for article id 114,
        // which is read from the started intent and not followed.
        banner.getChildAt(0).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainInfomationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(114L, details.getLongExtra("id", 0));

        int[] entries = {R.id.train_service_information, R.id.train_service_navigation, R.id.train_service_remind,
                R.id.train_service_notice, R.id.train_service_read};
        Class<?>[] screens = {TrainInformationActivity.class, StationNavigationActivity.class, TrainRemindActivity.class,
                PassengerNoticeActivity.class, MainReadActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The main looper is idled before each tap, and Screens.next skips intents with no
            // component, so each tap is matched to the screen it started.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), Screens.next(home));
        }
    }

    @Test
    public void trainInformationListsArticlesAndOpensOne() {
        Host.signIn("13900006002", "serv6002");
        Activity info = Screens.menu(R.id.train_service_information);
        RecyclerView list = info.findViewById(R.id.passenger_notice_recyclerview);
        Host.waitUntil(() -> find(list, "京沪高铁暑运增开列车") != null);
        assertEquals("铁路资讯", text(info, R.id.passenger_notice_actionbar_title));
        // The article's view count is read before it is opened, because opening the detail must
        // raise it by exactly one.
        long looks = Store.get().table("service_articles").get(101L).get("lookNumber").getAsLong();
        Screens.row(list, find(list, "京沪高铁暑运增开列车")).performClick();
        Activity details = Host.follow(info);
        assertTrue(details instanceof TrainInfomationDetailsActivity);
        Host.waitUntil(() -> webText(details, R.id.activity_train_infomation_details_web) != null);
        assertTrue(webText(details, R.id.activity_train_infomation_details_web).contains("每日增开动车组列车"));
        assertEquals(looks + 1, Store.get().table("service_articles").get(101L).get("lookNumber").getAsLong());

        // collected, it opens collected again, and its row counts the collection
        details.findViewById(R.id.activity_train_infomation_details_collect_img).performClick();
        Host.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reopened with the same intent, the detail shows the collect icon selected. After a pull,
        // the article's row shows a count of 1.
        Activity again = Host.open(details.getIntent());
        Host.waitUntil(() -> again.findViewById(R.id.activity_train_infomation_details_collect_img).isSelected());
        pull(info.findViewById(R.id.activity_train_refresh));
        Host.waitUntil(() -> find(list, "京沪高铁暑运增开列车") != null
                && "1".equals(text(Screens.row(list, find(list, "京沪高铁暑运增开列车")), R.id.item_train_service_zan)));
    }

    /** Paging of the information list: page 2 on scrolling, an empty page ends it, a pull starts again at page 1. */
    @Test
    public void trainInformationPagesAndRefreshes() {
        TrainInformationActivity info = (TrainInformationActivity) Screens.menu(R.id.train_service_information);
        RecyclerView list = info.findViewById(R.id.passenger_notice_recyclerview);
        // The first page gives 11 rows, and scrolling far down loads page 2, bringing the count to
        // 14.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // a short page keeps paging on; the next page is empty and ends it
        list.scrollBy(0, 100000);
        // The following page is empty, so the end marker appears and the count stays at 14.
        Host.waitUntil(() -> find(list, "没有更多了") != null);
        assertEquals(14, list.getAdapter().getItemCount());
        pull(info.findViewById(R.id.activity_train_refresh));
        // A pull restarts at page 1 with 11 rows, and paging works again after it.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void passengerNoticesAreGroupedByTypeAndOpen() {
        Activity notices = Screens.menu(R.id.train_service_notice);
        RecyclerView list = notices.findViewById(R.id.passenger_notice_recyclerview);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // Measuring and laying the list out 20000 pixels tall puts all eight rows on screen as
        // children, so getChildAt can reach each one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Only the first row of each type shows its tag, holding the type's name. The other rows
        // in that group hide it.
        String[] tags = {"乘客须知", null, null, "安全须知", null, null, "列车设备示意图", null};
        for (int i = 0; i < tags.length; i++) {
            View tag = list.getChildAt(i).findViewById(R.id.tag);
            assertEquals("row " + i, tags[i] == null ? View.GONE : View.VISIBLE, tag.getVisibility());
            if (tags[i] != null) {
                assertEquals(tags[i], text(list.getChildAt(i), R.id.tag));
            }
        }
        // Row 4 belongs to the safety group, and its detail body mentions 烟雾报警.
        list.getChildAt(4).performClick();
        Activity details = Host.follow(notices);
        assertTrue(details instanceof PassengerNoticeDetailsActivity);
        assertTrue(webText(details, R.id.passenger_notice_actionbar_details_webview).contains("烟雾报警"));
    }

    @Test
    public void stationNavigationFindsAStationByName() {
        Activity nav = Screens.menu(R.id.train_service_navigation);
        View search = nav.findViewById(R.id.station_navigation_search_btn);
        search.performClick();
        // An empty search finds no station. A known name shows its map title, and an unknown name
        // returns to the no-information text with no map title.
        Host.waitUntil(() -> "暂无该站点信息".equals(text(nav, R.id.station_name)));
        ((EditText) nav.findViewById(R.id.station_navigation_edit)).setText("南京南");
        search.performClick();
        Host.waitUntil(() -> "南京南平面示意图".equals(text(nav, R.id.station_name)));
        ((EditText) nav.findViewById(R.id.station_navigation_edit)).setText("火星站");
        search.performClick();
        Host.waitUntil(() -> "暂无该站点信息".equals(text(nav, R.id.station_name)));
        assertNull(find(nav.getWindow().getDecorView(), "火星站平面示意图"));
    }
}
