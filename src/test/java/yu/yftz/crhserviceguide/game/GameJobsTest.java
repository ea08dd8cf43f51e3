/*
 * Drives the game screens through Robolectric against the local server that server() starts. The
 * first test follows a game from the main screen's sixth pager tab through its detail and all its
 * comments to a committed rating, then finds that comment under the user's comments in the hall.
 * The second walks the hall's sections, sort tiles, web screens and paged online list, and the
 * third rates one game twice as the same user. Screens are opened through Host, and the screen a
 * tap starts is picked up with Host.follow. Loads finish asynchronously, so each check first polls
 * with Host.waitUntil.
 */
package yu.yftz.crhserviceguide.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.store.StoreJobsTest.commentTexts;
import static yu.yftz.crhserviceguide.store.StoreJobsTest.items;
import static yu.yftz.crhserviceguide.store.StoreJobsTest.tap;
import static yu.yftz.crhserviceguide.store.StoreJobsTest.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.CommentGameActivity;
import yu.yftz.crhserviceguide.game.activity.GameCommentsActivity;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;
import yu.yftz.crhserviceguide.game.activity.GameHomeActivity;
import yu.yftz.crhserviceguide.game.activity.GameListActivity;
import yu.yftz.crhserviceguide.game.activity.MyGameCommentActivity;
import yu.yftz.crhserviceguide.game.activity.OnlineGameActivity;
import yu.yftz.crhserviceguide.main.web.GameWebActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

/**
 * The games: from MainActivity's game tab a game's detail, its comments, rating and commenting it,
 * my game comments; the game hall (opened by its Intent: nothing in the app starts it), its sorts
 * and the online games.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @BeforeClass
    public static void server() {
        // The server is started once for the class, before any test opens a screen that loads
        // data.
        StandInServer.start();
        // pictures the app names on outside hosts (the online games' banner) go to a closed port
        // instead; the stand-in server on loopback is reached directly
        System.setProperty("http.proxyHost", "127.0.0.1");
        // System properties are JVM-wide, so these proxy settings stay in force for every test in
        // the class until direct() clears them.
        System.setProperty("http.proxyPort", "9");
    }

    @AfterClass
    public static void direct() {
        // Clearing both properties after the class keeps later test classes from sending their
        // requests to the closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Builds the Intent against the Robolectric application and adds an "id" extra only when
     * gameId is non-null, so open(GameHomeActivity.class, null) starts the hall with no extras.
     */
    static Activity open(Class<? extends Activity> screen, String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return Host.open(gameId == null ? intent : intent.putExtra("id", gameId));
    }

    /** Rates and comments on the comment screen; returns the toast that answers the commit. */
    static String commit(Activity write, float stars, String comment) {
        ((BaseRatingBar) write.findViewById(R.id.rating_comment)).setRating(stars);
        ((EditText) write.findViewById(R.id.et_content)).setText(comment);
        // The tap runs the click handler synchronously, so a refusal made before any request, such
        // as a missing rating, is already the latest toast when the wait starts.
        tap(write, R.id.tv_commit);
        // Polls past the toast shown while submitting, so the text returned is the answer that
        // follows it, whether a refusal or the server's success.
        Host.waitUntil(() -> !"开始提交评论".equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aGameOfTheGameTabIsRatedCommentedAndShownInMyComments() {
        // Signs in first because commenting and the user's own comment list need a user.
        Activity main = Host.signIn("13900009021", "abc12345");
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        // Index 5 is the game tab; idling the main looper lets the pager create that fragment and
        // its view before it is searched.
        pager.setCurrentItem(5);
        ShadowLooper.idleMainLooper();
        RecyclerView tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView()
                .findViewById(R.id.fragment_visit_recyclerview);
        // Waits for more than one row so the first row is bound to a loaded game before it is
        // clicked.
        Host.waitUntil(() -> tab.getAdapter().getItemCount() > 1);
        tab.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Host.follow returns the screen the click started, here the detail of the first game in
        // the tab.
        Activity detail = Host.follow(main);
        assertTrue(detail instanceof GameDetailActivity);
        Host.waitUntil(() -> text(detail, R.id.tv_name).equals("列车大亨"));
        assertEquals("4.6分", text(detail, R.id.tv_star_num));
        assertEquals("128", text(detail, R.id.tv_comment_count));
        assertEquals("车上玩正好，排班次很上头。", text(detail, R.id.tv_comment_content));
        // The description view is a LinearLayout whose first child holds the text.
        TextView desc = (TextView) ((LinearLayout) detail.findViewById(R.id.ttv_desc)).getChildAt(0);
        assertEquals("修线路、排班次、赚运费。", desc.getText().toString());
        LinearLayout info = detail.findViewById(R.id.ll_base_info);
        // Five base-info rows, each a LinearLayout whose second child holds the value; the first
        // row's value is the studio.
        assertEquals(5, info.getChildCount());
        assertEquals("轨道工作室", ((TextView) ((LinearLayout) info.getChildAt(0)).getChildAt(1)).getText().toString());

        tap(detail, R.id.tv_all_comments);
        Activity comments = Host.follow(detail);
        assertTrue(comments instanceof GameCommentsActivity);
        assertEquals("128个评论", text(comments, R.id.tv_comment_count));
        RecyclerView list = comments.findViewById(R.id.rv_comments);
        Host.waitUntil(() -> commentTexts(list).size() == 3);

        tap(comments, R.id.tv_go_comment);
        Activity write = Host.follow(comments);
        assertTrue(write instanceof CommentGameActivity);
        Host.waitUntil(() -> text(write, R.id.tv_name).equals("列车大亨"));
        // Tapping commit with nothing typed gives the empty-content toast before the missing
        // rating is mentioned, so content is checked before rating.
        tap(write, R.id.tv_commit);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // With text present but zero stars, the rating check refuses.
        assertEquals("请先给游戏评分", commit(write, 0, "排班次很好玩"));
        // a refused comment stays in the box
        assertEquals("排班次很好玩", text(write, R.id.et_content));
        // Four stars with the same text succeeds, the star label shows 4.0, and the screen
        // finishes.
        assertEquals("评论成功", commit(write, 4, "排班次很好玩"));
        assertEquals("4.0分", text(write, R.id.tv_star_num));
        assertTrue(write.isFinishing());

        // back on the comments, which reload on their return
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(comments);
        // Three comments plus the new one makes four, and the new one is listed first.
        Host.waitUntil(() -> commentTexts(list).size() == 4);
        assertEquals("排班次很好玩", commentTexts(list).get(0));

        // The hall is opened by Intent because no screen in the app starts it.
        Activity hall = open(GameHomeActivity.class, null);
        tap(hall, R.id.tv_my_comment);
        Activity mine = Host.follow(hall);
        assertTrue(mine instanceof MyGameCommentActivity);
        RecyclerView myList = mine.findViewById(R.id.rv_comments);
        // Only the one comment written above belongs to this user.
        Host.waitUntil(() -> commentTexts(myList).size() == 1);
        assertEquals("排班次很好玩", commentTexts(myList).get(0));
        // The item's grade keeps the four stars given at commit.
        assertEquals(4.0, ((GameCommentBean) items(myList).get(0)).getGraded(), 0);
    }

    @Test
    public void theGameHallListsSectionsSortsAndOnlineGames() {
        Activity hall = open(GameHomeActivity.class, null);
        RecyclerView sections = hall.findViewById(R.id.recycler_view);
        // Four sections load into the hall's list, and each item is a list of games.
        Host.waitUntil(() -> items(sections).size() == 4);
        // hot: the most rated first; the banner shows its first game
        assertEquals("车厢麻将", ((List<GameInfoBean>) items(sections).get(0)).get(0).getName());
        // The banner's game name arrives separately from the sections, so it is awaited on its
        // own.
        Host.waitUntil(() -> text(hall, R.id.tv_name).equals("列车大亨"));

        tap(hall, R.id.tv_game_sort);
        RecyclerView tiles = hall.findViewById(R.id.rv_sort);
        // Waits until tile 12 is bound, because findViewHolderForAdapterPosition returns null for
        // an unbound position.
        Host.waitUntil(() -> tiles.findViewHolderForAdapterPosition(12) != null);
        tiles.findViewHolderForAdapterPosition(12).itemView.performClick();
        Activity chess = Host.follow(hall);
        assertTrue(chess instanceof GameListActivity);
        // Tile 12 opens the chess-and-cards sort, whose title the list screen shows.
        assertEquals("棋牌", text(chess, R.id.actionbar_layout_title));
        RecyclerView games = chess.findViewById(R.id.rv_list);
        // Three games in that sort, compared in the order the list holds them.
        Host.waitUntil(() -> items(games).size() == 3);
        List<String> names = new ArrayList<>();
        for (Object g : items(games)) {
            names.add(((GameInfoBean) g).getName());
        }
        assertEquals(Arrays.asList("车厢麻将", "象棋残局", "围棋入门"), names);

        tap(hall, R.id.tv_online);
        Activity web = Host.follow(hall);
        // The online tab opens the general WebActivity on a fixed page.
        assertTrue(web instanceof WebActivity);
        assertEquals("http://h.4399.com/cps", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // GameWebActivity loads whatever URL its "url" extra carries.
        Activity play = Host.open(new Intent(RuntimeEnvironment.getApplication(), GameWebActivity.class)
                .putExtra("url", "https://games.example/match"));
        assertEquals("https://games.example/match", shadowOf((WebView) play.findViewById(R.id.main_game_web)).getLastLoadedUrl());

        // the online games: six to a page, three pages, loaded as the list reaches its end
        Activity online = open(OnlineGameActivity.class, null);
        assertEquals("4399在线游戏", text(online, R.id.actionbar_layout_title));
        RecyclerView played = online.findViewById(R.id.recycler_view);
        // Each poll scrolls to the end so the list asks for its next page: 6 + 6 + 6 reaches 18
        // over three pages.
        Host.waitUntil(() -> {
            played.scrollToPosition(items(played).size());
            return items(played).size() == 18;
        });
        // One more scroll to the end and a quiet wait: the count stays 18, so no fourth page is
        // loaded.
        played.scrollToPosition(items(played).size());
        Host.quiet();
        assertEquals(18, items(played).size());
    }

    /**
     * A game needs a rating; each user has one rating per game, so rating again replaces it: the
     * average, the count and the star bars follow.
     */
    @Test
    public void aRatingIsRequiredAndEachUserHasOnePerGame() {
        // A user separate from the first test's, so game 14 starts with no rating from this user.
        Host.signIn("13900009023", "abc12345");
        Activity write = open(CommentGameActivity.class, "14");
        // Zero stars is refused even with text.
        assertEquals("请先给游戏评分", commit(write, 0, "适合入门"));
        assertEquals("评论成功", commit(write, 1, "规则讲得不清楚"));
        Activity detail = open(GameDetailActivity.class, "14");
        // After a one-star rating, the detail shows a 4.4 average over 28 ratings.
        Host.waitUntil(() -> text(detail, R.id.tv_star_num).equals("4.4分"));
        assertEquals("28", text(detail, R.id.tv_comment_count));
        tap(detail, R.id.tv_all_comments);
        Activity comments = Host.follow(detail);
        // The one-star bar is drawn against the total: 2 of 28.
        assertEquals(2, ((ProgressBar) comments.findViewById(R.id.progress_level1)).getProgress());
        assertEquals(28, ((ProgressBar) comments.findViewById(R.id.progress_level1)).getMax());

        Activity again = open(CommentGameActivity.class, "14");
        // The same user rates again with five stars.
        assertEquals("评论成功", commit(again, 5, "看了教程后很清楚"));
        Activity after = open(GameDetailActivity.class, "14");
        Host.waitUntil(() -> text(after, R.id.tv_star_num).equals("4.5分"));
        // Still 28: the second rating replaced the first instead of adding one. Swapping 1 for 5
        // adds 4 to the sum, about 0.14 on the average, which moves 4.4 to 4.5.
        assertEquals("28", text(after, R.id.tv_comment_count));
        tap(after, R.id.tv_all_comments);
        Activity bars = Host.follow(after);
        // The replaced vote leaves the one-star bar (2 down to 1), and the five-star bar ends at
        // 23.
        assertEquals(1, ((ProgressBar) bars.findViewById(R.id.progress_level1)).getProgress());
        assertEquals(23, ((ProgressBar) bars.findViewById(R.id.progress_level5)).getProgress());
        RecyclerView list = bars.findViewById(R.id.rv_comments);
        Host.waitUntil(() -> commentTexts(list).size() == 1);
        // Only the newer text is listed; the earlier comment is gone.
        assertEquals("看了教程后很清楚", commentTexts(list).get(0));
    }
}
