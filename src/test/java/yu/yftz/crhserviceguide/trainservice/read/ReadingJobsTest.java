/*
 * Drives the reading section of the app under Robolectric against the server that StandInServer
 * starts once for the class, and checks each screen by widget id and the server's rows by reading
 * Store tables. Most tests enter through readingHome and details, so each screen is opened by a
 * click and picked up with Host.follow. The list and buy tests instead build their Intent with
 * extras and open the screen directly. Requests answer asynchronously, so a value is only read
 * after Host.waitUntil has seen it appear. Login state lives in preferences that persist between
 * tests, so each test first either signs in or calls guest().
 */
package yu.yftz.crhserviceguide.trainservice.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.trainservice.Screens.find;
import static yu.yftz.crhserviceguide.trainservice.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceRoutes;
import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.read.ReaderActivity;
import yu.yftz.crhserviceguide.trainservice.Screens;
import yu.yftz.crhserviceguide.trainservice.read.details.BuyBookSuccessActivity;
import yu.yftz.crhserviceguide.trainservice.read.details.ReadDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.read.list.BookClassfyListActivity;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ReadBookShelfActivity;

@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    @BeforeClass
    public static void server() {
        // Runs before any test; buySuccessOpensTheBoughtBook calls start() again and uses its
        // return value as the base of a file URL.
        StandInServer.start();
    }

    /** The reading home, from the service home's menu, with its books loaded. */
    static Activity readingHome() {
        Activity home = Screens.menu(R.id.train_service_read);
        // The first hot-book slot gets its name only once the hot-book request has answered, so
        // callers can read the other slots straight after this returns.
        Host.waitUntil(() -> "开往春天的列车".equals(text(home.findViewById(R.id.book1), R.id.item_book_name)));
        return home;
    }

    /** Taps a view once the previous tap has been let through (the bindings take one tap per pass). */
    static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** The details of a hot book, opened from the reading home. */
    static Activity details(Activity home, int book, String name) {
        home.findViewById(book).performClick();
        // Picks up the activity that the click on home started, and waits on its title because the
        // book's data loads after the screen opens.
        Activity details = Host.follow(home);
        Host.waitUntil(() -> name.equals(text(details, R.id.book_details_name)));
        return details;
    }

    /**
     * Scans every row of the named Store table and keeps rows that have the key with exactly this
     * long value. Rows lacking the key are skipped rather than failing, and no match gives an
     * empty list. The scan runs while holding the Store's monitor so that code synchronizing on
     * the same object cannot change the table during the loop.
     */
    static List<JsonObject> rows(String table, String key, long value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (Store.get()) {
            for (JsonObject r : Store.get().table(table).values()) {
                if (r.has(key) && r.get(key).getAsLong() == value) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** No one logged in (the app's preferences helper outlives a test's application). */
    static void guest() {
        unnamed.SpHelper.getInstance().put("loging_tag", false);
    }

    static long userId(String phone) {
        // Reads the numeric id of the Store's user for this phone; tests call it right after
        // Host.signIn with the same phone.
        return Store.get().userByPhone(phone).get("id").getAsLong();
    }

    @Test
    public void readingHomeShowsBannerHotBooksAndCategories() {
        guest();
        Activity home = readingHome();
        assertEquals("车窗外的风景", text(home.findViewById(R.id.book2), R.id.item_book_name));
        assertEquals("夜行列车", text(home.findViewById(R.id.book3), R.id.item_book_name));
        // The banner pager holds three pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.guide_item_header_layout_viewpager)).getAdapter().getCount());
        ViewGroup categories = home.findViewById(R.id.read_classfy_layout);
        // Categories arrive in a separate answer from the hot books, so the test waits for all
        // three rows before searching them.
        Host.waitUntil(() -> categories.getChildCount() == 3);
        // find returns the view holding the text, and Screens.row maps it to the clickable row
        // that contains it.
        Screens.row(categories, find(categories, "旅行")).performClick();
        Activity list = Host.follow(home);
        assertTrue(list instanceof BookClassfyListActivity);
        assertEquals("旅行", text(list, R.id.read_title));
        RecyclerView books = list.findViewById(R.id.read_book_shelf_list);
        Host.waitUntil(() -> find(books, "高铁上的中国") != null);
        // The adapter counts one more item than the three books: a trailing row, which in
        // bookListsPage is where "没有更多了" appears.
        assertEquals(3 + 1, books.getAdapter().getItemCount());
        // the shelf needs a user
        tap(home, R.id.read_book_shelf);
        // Screens.next reports which activity the tap asked to start; a guest is sent to
        // LoginActivity instead of the shelf.
        assertEquals(LoginActivity.class.getName(), Screens.next(home));
    }

    /** Category and hot lists come 20 books a page; an empty page ends paging. */
    @Test
    public void bookListsPage() {
        Activity home = readingHome();
        tap(home, R.id.read_hot_more);
        Activity hot = Host.follow(home);
        assertEquals("最新上榜", text(hot, R.id.read_title));
        RecyclerView books = hot.findViewById(R.id.read_book_shelf_list);
        // The first page brings 20 books, plus the trailing row makes 21.
        Host.waitUntil(() -> books.getAdapter().getItemCount() == 20 + 1);
        // Scrolling far past the end reaches the bottom and makes the list ask for the next page.
        books.scrollBy(0, 100000);
        // The second page adds 7 books, so 20 + 7 = 27, plus the trailing row.
        Host.waitUntil(() -> books.getAdapter().getItemCount() == 27 + 1);
        books.scrollBy(0, 100000);
        // The third request returns an empty page, which puts the no-more text in the trailing
        // row.
        Host.waitUntil(() -> find(books, "没有更多了") != null);
        // The empty page added no rows, so the count stays at 27 + 1.
        assertEquals(27 + 1, books.getAdapter().getItemCount());

        // Opens a category list directly; "title" fills the header and "mTagValue" chooses the
        // category's books.
        Activity novels = Host.open(new Intent(home, BookClassfyListActivity.class)
                .putExtra("title", "小说").putExtra("mTagValue", "novel"));
        RecyclerView novelList = novels.findViewById(R.id.read_book_shelf_list);
        Host.waitUntil(() -> novelList.getAdapter().getItemCount() == 20 + 1);
        novelList.scrollBy(0, 100000);
        // The novel category has 22 books: a first page of 20, then 2.
        Host.waitUntil(() -> novelList.getAdapter().getItemCount() == 22 + 1);
    }

    /** The shelf: a book is added from its details, shows on the user's shelf, and is taken off from there. */
    @Test
    public void shelfAddAndRemove() {
        Host.signIn("13900006021", "serv6021");
        long me = userId("13900006021");
        Activity home = readingHome();
        Activity details = details(home, R.id.book3, "夜行列车");
        // Before adding, the details screen offers add; the remove button takes its place only
        // after the server answers.
        assertEquals(View.VISIBLE, details.findViewById(R.id.book_details_add).getVisibility());
        tap(details, R.id.book_details_add);
        Host.waitUntil(() -> details.findViewById(R.id.book_details_remove).getVisibility() == View.VISIBLE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.book_details_add).getVisibility());
        // Exactly one shelf row exists for this user, so the add reached the server once.
        assertEquals(1, rows("service_shelf", "userId", me).size());

        tap(home, R.id.read_book_shelf);
        Activity shelf = Host.follow(home);
        assertTrue(shelf instanceof ReadBookShelfActivity);
        RecyclerView books = shelf.findViewById(R.id.read_book_shelf_list);
        Host.waitUntil(() -> find(books, "夜行列车") != null);
        Screens.row(books, find(books, "夜行列车")).performClick();
        Activity fromShelf = Host.follow(shelf);
        Host.waitUntil(() -> "夜行列车".equals(text(fromShelf, R.id.book_details_name)));
        // Opened from the shelf, the details already know the book is on it and show remove.
        assertEquals(View.VISIBLE, fromShelf.findViewById(R.id.book_details_remove).getVisibility());
        tap(fromShelf, R.id.book_details_remove);
        Host.waitUntil(() -> "移出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fromShelf.findViewById(R.id.book_details_add).getVisibility());
        // Removing deletes the row rather than flagging it: none is left for the user.
        assertEquals(0, rows("service_shelf", "userId", me).size());
        // the shelf, opened again, no longer holds it
        tap(home, R.id.read_book_shelf);
        Activity again = Host.follow(home);
        RecyclerView left = again.findViewById(R.id.read_book_shelf_list);
        // An empty list cannot be waited for, since the adapter starts empty, so Host.quiet lets
        // pending work settle before the count is read.
        Host.quiet();
        assertEquals(0, left.getAdapter().getItemCount());
    }

    /** Buying a book: needs a user, makes an unpaid order, and the payment answers unpaid. */
    @Test
    public void buyingABookStaysUnpaid() {
        guest();
        Activity guest = details(readingHome(), R.id.book3, "夜行列车");
        // A guest sees buy and no read button for an unbought book.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.book_details_buy).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.book_details_read).getVisibility());
        assertEquals("¥16.00", text(guest, R.id.book_details_price));
        tap(guest, R.id.book_details_buy);
        // Buying as a guest goes to login rather than creating an order.
        assertEquals(LoginActivity.class.getName(), Screens.next(guest));

        Host.signIn("13900006022", "serv6022");
        long me = userId("13900006022");
        Activity details = details(readingHome(), R.id.book3, "夜行列车");
        tap(details, R.id.book_details_buy);
        // The payment dialog shows only once the order request has answered, so the order row can
        // be checked after this wait.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_book_zhi) != null);
        List<JsonObject> orders = rows("orders", "userId", me);
        assertEquals(1, orders.size());
        // The new order has state 0 (unpaid) and carries the book's fee of 16.
        assertEquals(0, orders.get(0).get("state").getAsInt());
        assertEquals(16.0, orders.get(0).get("fee").getAsDouble(), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_book_zhi).performClick();
        Host.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the order at state 0.
        assertEquals(0, rows("orders", "userId", me).get(0).get("state").getAsInt());

        // once the order is paid the book can be read
        assertTrue(ServiceRoutes.markPaid(orders.get(0).get("orderNo").getAsString()));
        Activity bought = details(readingHome(), R.id.book3, "夜行列车");
        assertEquals(View.VISIBLE, bought.findViewById(R.id.book_details_read).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.book_details_buy).getVisibility());
    }

    @Test
    public void buySuccessOpensTheBoughtBook() {
        // The URL points at a text file served by the same server, so the reader's content comes
        // from a real download.
        String url = StandInServer.start() + "resources/r/book/file/2.txt";
        // Opens the success screen directly; "price" and "zhe" are shown with a ¥ prefix in
        // buy_price and buy_price1.
        Activity success = Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BuyBookSuccessActivity.class)
                .putExtra("cover", "").putExtra("zhe", "26.00").putExtra("mUrl", url).putExtra("price", "16.00"));
        assertEquals("¥16.00", text(success, R.id.buy_price));
        assertEquals("¥26.00", text(success, R.id.buy_price1));
        success.findViewById(R.id.buy_to_read).performClick();
        Activity reader = Host.follow(success);
        assertTrue(reader instanceof ReaderActivity);
        // The reader shows the downloaded file, whose text begins with the book's title in 《》.
        assertTrue(text(reader, R.id.reader_content).startsWith("《夜行列车》"));
    }
}
