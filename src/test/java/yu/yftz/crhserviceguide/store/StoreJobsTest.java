/*
 * Drives the store screens under Robolectric the way a user would. Each test signs in with a phone
 * number of its own and opens StoreHomeActivity from MainActivity's menu. It then taps into the
 * detail, comment, sort-list and web screens, picking up each started screen with Host.follow. The
 * static helpers read views and the data behind each RecyclerView's adapter, so assertions check
 * what a screen holds, not what is drawn. The lists fill asynchronously from StandInServer, so
 * checks poll through Host.waitUntil.
 */
package yu.yftz.crhserviceguide.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.BaseRecyclerAdapter;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsCommentsActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsListActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsVideoDetailActivity;
import yu.yftz.crhserviceguide.store.activity.MyGoodsCommentActivity;
import yu.yftz.crhserviceguide.store.activity.StoreHomeActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

/** The store, from MainActivity's mall entry: its home and sorts, goods, comments and the web shop. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * Runs once for the class, so all tests share one server and what earlier tests leave in it,
     * such as comments, collections and view counts.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** A tap, after which the screen takes the next one (ClickListener lets one through per main-loop pass). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling drains what the click posted, and per the method comment this is what lets the
        // screen accept a following tap.
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        // A list with no adapter yet reads as empty instead of throwing, so waits such as size()
        // >= 10 can poll before the first page arrives. The cast to T is unchecked, so a wrong
        // element type fails only where an element is later cast.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseRecyclerAdapter<T>) list.getAdapter()).getData();
    }

    public static List<String> commentTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object c : items(list)) {
            // Keeps adapter order, which the newest-first assertions rely on; any element that is
            // not a GameCommentBean throws ClassCastException.
            out.add(((GameCommentBean) c).getCommentText());
        }
        return out;
    }

    /** Signs in and opens the store through MainActivity's menu, as a user does; waits for its first page. */
    static Activity openStore(String phone) {
        Activity main = Host.signIn(phone, "abc12345");
        tap(main, R.id.tv_main_find);
        tap(main, R.id.activity_main_mall);
        Activity store = Host.follow(main);
        assertTrue(store instanceof StoreHomeActivity);
        RecyclerView list = store.findViewById(R.id.recycler_view);
        // Waits for a full first page, so that storeItem and openItem never see a list that is
        // only partly loaded.
        Host.waitUntil(() -> items(list).size() >= 10);
        return store;
    }

    static StoreInfoBean storeItem(Activity store, String name) {
        for (Object o : items(store.findViewById(R.id.recycler_view))) {
            if (((StoreInfoBean) o).getName().equals(name)) {
                return (StoreInfoBean) o;
            }
        }
        // Searches only the rows loaded so far, so an item on a page not yet fetched is reported
        // as not listed.
        throw new AssertionError(name + " not listed");
    }

    static Activity openItem(Activity store, int position) {
        RecyclerView list = store.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        // Lets the scroll's layout run; without it findViewHolderForAdapterPosition can return
        // null for a far position and the next line would throw.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The store stays open under the new screen, so openItem can be called on it again, as the
        // collect check does.
        return Host.follow(store);
    }

    @Test
    public void aGoodsItemOpensWithItsCommentsAndMineShowInMyComments() {
        Activity store = openStore("13900009001");
        // newest first; the banner shows the area's banner goods
        assertEquals("高铁复兴号模型", ((StoreInfoBean) items(store.findViewById(R.id.recycler_view)).get(0)).getName());
        // The banner fills separately from the list, so its name is awaited on its own.
        Host.waitUntil(() -> text(store, R.id.tv_name).equals("高铁复兴号模型"));

        Activity detail = openItem(store, 0);
        assertTrue(detail instanceof GoodsDetailActivity);
        Host.waitUntil(() -> text(detail, R.id.tv_name).equals("高铁复兴号模型"));
        assertEquals("¥299.00", text(detail, R.id.tv_price));
        assertEquals("2", text(detail, R.id.tv_comment_count));
        assertEquals(Arrays.asList("送孩子的礼物，很喜欢。", "做工精细，车门真的能开。"), commentTexts(detail.findViewById(R.id.rv_comments)));

        tap(detail, R.id.tv_collected);
        Host.waitUntil(() -> text(detail, R.id.tv_collected).equals("已收藏"));
        Activity collected = openItem(store, 0);
        // A freshly opened detail shows the collected state, so the state comes back from the
        // server and not only from the tapped view.
        Host.waitUntil(() -> text(collected, R.id.tv_collected).equals("已收藏"));

        tap(detail, R.id.tv_all_comments);
        Activity comments = Host.follow(detail);
        assertTrue(comments instanceof GoodsCommentsActivity);
        RecyclerView list = comments.findViewById(R.id.rv_comments);
        Host.waitUntil(() -> commentTexts(list).size() == 2);
        tap(comments, R.id.tv_send);
        // An empty comment is refused with a toast; the list stays at two.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_content)).setText("  包装很结实，推荐。 ");
        // The text carries leading and trailing spaces; the sent comment is expected trimmed,
        // placed first, and the input cleared.
        tap(comments, R.id.tv_send);
        Host.waitUntil(() -> commentTexts(list).size() == 3);
        assertEquals("包装很结实，推荐。", commentTexts(list).get(0));
        assertEquals("", text(comments, R.id.et_content));

        tap(store, R.id.tv_my_comment);
        Activity mine = Host.follow(store);
        assertTrue(mine instanceof MyGoodsCommentActivity);
        RecyclerView myList = mine.findViewById(R.id.rv_comments);
        // Only this account's comments are listed: one, since this phone sent only the one above.
        Host.waitUntil(() -> commentTexts(myList).size() == 1);
        assertEquals("包装很结实，推荐。", commentTexts(myList).get(0));
    }

    @Test
    public void theSortTabListsTheGoodsOfATilePageByPage() {
        Activity store = openStore("13900009002");
        tap(store, R.id.tv_game_sort);
        RecyclerView tiles = store.findViewById(R.id.rv_sort);
        // The tile grid fills after the tab switch, so the first tile's holder is awaited before
        // it is clicked.
        Host.waitUntil(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity list = Host.follow(store);
        assertTrue(list instanceof GoodsListActivity);
        assertEquals("居家", text(list, R.id.actionbar_layout_title));
        // 21 goods in 居家: a page of 20, then the last one as the list reaches its end
        RecyclerView goods = list.findViewById(R.id.rv_list);
        Host.waitUntil(() -> items(goods).size() == 20);
        // Scrolling to position 20, one past the last loaded row, makes the list request its next
        // page, which holds the single remaining item.
        goods.scrollToPosition(20);
        Host.waitUntil(() -> items(goods).size() == 21);
        assertEquals("旅行颈枕", ((GameInfoBean) items(goods).get(0)).getName());

        // Drains the looper before the second tile click, so the click is not dropped after the
        // earlier one.
        ShadowLooper.idleMainLooper();
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity appliances = Host.follow(store);
        assertEquals("电器", text(appliances, R.id.actionbar_layout_title));
        RecyclerView two = appliances.findViewById(R.id.rv_list);
        Host.waitUntil(() -> items(two).size() == 2);
        assertEquals("便携充电宝", ((GameInfoBean) items(two).get(0)).getName());
        assertEquals("降噪耳机", ((GameInfoBean) items(two).get(1)).getName());
    }

    @Test
    public void videoGoodsOpenTheirVideoDetailAndTheShopOpensOnTheWeb() {
        Activity store = openStore("13900009003");
        List<StoreInfoBean> all = items(store.findViewById(R.id.recycler_view));
        int tea = 0;
        // Searches the loaded rows only; the name must be on the first page, or get() runs past
        // the end and throws.
        while (!all.get(tea).getName().equals("西湖龙井")) {
            tea++;
        }
        Activity video = openItem(store, tea);
        // This item opens the video detail instead of GoodsDetailActivity.
        assertTrue(video instanceof GoodsVideoDetailActivity);
        Host.waitUntil(() -> text(video, R.id.tv_name).equals("西湖龙井"));
        assertEquals("¥368.00", text(video, R.id.tv_price));
        assertEquals("1", text(video, R.id.tv_comment_count));

        // buying without the shop's app opens the goods' shop page
        tap(video, R.id.btn_buy);
        Activity page = Host.follow(video);
        assertTrue(page instanceof WebActivity);
        assertEquals("https://shop.example/goods/3", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The store is still open under the video and web screens, so its own shop entry can be
        // tapped directly.
        tap(store, R.id.tv_online);
        Activity web = Host.follow(store);
        assertTrue(web instanceof WebActivity);
        assertEquals("http://mobile.shop.example/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The store list: the area's goods newest first, ten to a page until the last (32 inland);
     * Hong Kong lists its own. Each time a goods page opens, its views grow by one.
     */
    @Test
    public void theStoreListPagesByAreaAndCountsEachView() {
        Activity store = openStore("13900009004");
        RecyclerView list = store.findViewById(R.id.recycler_view);
        // Each scroll to the current size requests the next page: 10, then 20, 30, and finally 32,
        // the last page holding only two.
        for (int shown : new int[]{20, 30, 32}) {
            list.scrollToPosition(items(list).size());
            Host.waitUntil(() -> items(list).size() == shown);
        }
        list.scrollToPosition(items(list).size());
        // A scroll past the end must not load more; quiet lets any request settle before the size
        // is checked.
        Host.quiet();
        assertEquals(32, items(list).size());

        int before = storeItem(store, "旅行收纳袋六件套").getReadNum();
        int position = items(list).indexOf(storeItem(store, "旅行收纳袋六件套"));
        // Two opens must add two views, so the count is not kept once per user.
        for (int i = 0; i < 2; i++) {
            Activity detail = openItem(store, position);
            Host.waitUntil(() -> text(detail, R.id.tv_name).equals("旅行收纳袋六件套"));
            detail.finish();
        }
        // each page counts its view with a call of its own
        Host.quiet();
        // A fresh StoreHomeActivity is opened because the beans already in the old list still hold
        // the old count.
        Activity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class));
        RecyclerView fresh = again.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> items(fresh).size() >= 10);
        assertEquals(before + 2, storeItem(again, "旅行收纳袋六件套").getReadNum());

        String city = MainActivity.currentCity;
        // currentCity is static and shared across tests; it is restored in finally so later tests
        // list the default area again.
        MainActivity.currentCity = "香港";
        try {
            Activity hk = Host.open(new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class));
            RecyclerView hkList = hk.findViewById(R.id.recycler_view);
            Host.waitUntil(() -> items(hkList).size() == 1);
            assertEquals("港式凤梨酥", ((StoreInfoBean) items(hkList).get(0)).getName());
            // the row shows it once the list has been laid out, a frame later
            Host.waitUntil(() -> {
                // Each poll moves the clock one frame of 16 ms, so the row's layout runs before
                // its text is read.
                ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
                return "港式凤梨酥".equals(text(hk, R.id.tv_name));
            });
        } finally {
            MainActivity.currentCity = city;
        }
    }
}
