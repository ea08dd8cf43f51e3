package yu.yftz.crhserviceguide.search;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.search.more.guider.SearchMoreGuidersActivity;
import yu.yftz.crhserviceguide.search.more.produce.SearchProduceMoreActivity;
import yu.yftz.crhserviceguide.search.more.rainders.SearchMoreRaindersActivity;
import yu.yftz.crhserviceguide.search.more.service.SearchServiceMoreActivity;
import yu.yftz.crhserviceguide.search.more.video.SearchVideoMoreActivity;

/**
 * The search screen as a guest uses it, searching the stand-in server's catalogue (the home area's
 * guides, products, raiders and videos, and data/search/services.json). The first test opens it
 * from MainActivity's search box; the others open it by its class.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Context app;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void freshHistory() {
        // the app's preferences outlive a test here: each test starts with no history
        unnamed.SearchHistoryUtils.clearSearchHistory();
        app = RuntimeEnvironment.getApplication();
    }

    private SearchActivity openSearch(Intent intent) {
        SearchActivity search = (SearchActivity) Host.open(intent);
        // the hot words (no-result panel) and the recommended words (normal panel) have arrived
        Host.waitUntil(() -> group(search, R.id.search_none_layout_hot).getChildCount() > 0
                && group(search, R.id.recomment).getChildCount() > 0);
        return search;
    }

    private SearchActivity openSearch() {
        return openSearch(new Intent(app, SearchActivity.class));
    }

    /** Taps MainActivity's search box and follows it to the search screen. */
    private SearchActivity openSearchFromHome() {
        Activity home = Host.open(new Intent(app, MainActivity.class));
        home.findViewById(R.id.activity_main_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return openSearch(next);
    }

    /** Types the keyword and presses Enter (down and up), then waits for the answer to replace the normal panel. */
    private static void search(SearchActivity search, String keyword) {
        if (search.findViewById(R.id.activity_search_normal).getVisibility() != View.VISIBLE) {
            search.findViewById(R.id.search_back_btn).performClick();
        }
        EditText edit = search.findViewById(R.id.activity_search_edit);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.waitUntil(() -> search.findViewById(R.id.activity_search_normal).getVisibility() == View.GONE);
    }

    /** How often the stand-in server was asked for this word. */
    private static long timesSearched(String word) {
        for (JsonObject row : Store.get().seeded("search_words", "search/hot_words.json").values()) {
            if (word.equals(row.get("word").getAsString())) {
                return row.get("queryNum").getAsLong();
            }
        }
        return 0;
    }

    private static ViewGroup group(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The chips' words, in order. */
    private static List<String> chips(Activity a, int id) {
        List<String> out = new ArrayList<>();
        ViewGroup g = group(a, id);
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Every text shown under the view. */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps a section's "more" and opens the list it starts, once its first page has come. */
    private static RecyclerView more(SearchActivity search, int moreId, Class<?> screen, int rows) {
        search.findViewById(moreId).performClick();
        Activity list = Host.follow(search);
        assertEquals(screen, list.getClass());
        RecyclerView rv = list.findViewById(R.id.interest_details_more_list);
        // the rows found, plus the load-more footer
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == rows + 1);
        layout(rv, 20000);
        return rv;
    }

    private static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    private static void assertShows(View v, String... expected) {
        List<String> shown = texts(v, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void keywordShowsTheGuidesAndProductFoundAndIsKeptInTheHistory() {
        SearchActivity search = openSearchFromHome();
        assertEquals(new ArrayList<String>(), chips(search, R.id.mClearLayout));
        assertFalse(shown(search, R.id.clear_history_layout));

        search(search, "山");

        assertTrue(shown(search, R.id.activity_search_result));
        assertFalse(shown(search, R.id.activity_search_none));
        // two guides and one product hold the word (and a raider and a video; no service)
        assertTrue(shown(search, R.id.activity_interest_details_guider_item1));
        assertEquals("赵燕山", text(search, R.id.interest_tv_guide_name));
        assertEquals("北京", text(search, R.id.interest_tv_location));
        assertEquals("5次出行", text(search, R.id.interest_tv_travel_count));
        assertEquals("吴山城", text(search, R.id.interest_tv_guide_name1));
        assertFalse(shown(search, R.id.activity_interest_details_guider_item3));
        assertTrue(shown(search, R.id.activity_interest_details_produce_item1));
        assertEquals("上海出发黄山三日游", text(search, R.id.item_fragment_gride_produce_title));
        assertEquals("#山水,户外", text(search, R.id.item_fragment_gride_produce_info));
        assertFalse(shown(search, R.id.activity_interest_details_produce_item2));
        assertEquals("山城夜景", text(search, R.id.item_fragment_gride_view_title));
        assertEquals(" #  精选 | 05:45", text(search, R.id.item_fragment_gride_view_info));
        assertEquals("重庆山城步道攻略", text(search, R.id.activity_interest_details_raides_title1));
        assertFalse(shown(search, R.id.search_service_top));

        // back shows the history with the keyword; the next visit to the screen shows it too
        search.findViewById(R.id.search_back_btn).performClick();
        assertTrue(shown(search, R.id.activity_search_normal));
        assertEquals(Arrays.asList("山"), chips(search, R.id.mClearLayout));
        search.finish();
        SearchActivity again = openSearch();
        assertEquals(Arrays.asList("山"), chips(again, R.id.mClearLayout));
        assertTrue(shown(again, R.id.clear_history_layout));
        // tapping the history chip searches for it again
        group(again, R.id.mClearLayout).getChildAt(0).performClick();
        Host.waitUntil(() -> shown(again, R.id.activity_search_result));
        assertEquals("赵燕山", text(again, R.id.interest_tv_guide_name));
    }

    @Test
    public void moreOpensTheFullListOfEachKind() {
        SearchActivity search = openSearch();
        search(search, "北京");
        // the result page shows two of the three products found; "more" lists all of them
        assertEquals("北京故宫半日游", text(search, R.id.item_fragment_gride_produce_title));
        assertEquals("长城徒步两日游", text(search, R.id.item_fragment_gride_produce_title1));
        assertShows(more(search, R.id.activity_interest_details_produce_more, SearchProduceMoreActivity.class, 3),
                "北京故宫半日游", "长城徒步两日游", "北京798艺术区半日游");
        assertShows(more(search, R.id.activity_interest_details_raides_more, SearchMoreRaindersActivity.class, 3),
                "北京胡同漫步攻略", "故宫参观攻略", "北京烤鸭攻略");
        assertShows(more(search, R.id.activity_interest_details_guider_more, SearchMoreGuidersActivity.class, 2),
                "王京生", "赵燕山");
        assertShows(more(search, R.id.activity_interest_details_service_more, SearchServiceMoreActivity.class, 2),
                "北京城区包车导览", "长城一日陪同");
        assertShows(more(search, R.id.activity_interest_details_video_more, SearchVideoMoreActivity.class, 2),
                "故宫的中轴线", "# 北京 | 06:05", "金牌导游王京生");

        // a list longer than a page (10) gets its next page when scrolled to its end
        search(search, "攻略");
        RecyclerView raiders = more(search, R.id.activity_interest_details_raides_more, SearchMoreRaindersActivity.class, 10);
        layout(raiders, 600);
        for (int i = 0; i < 20 && raiders.canScrollVertically(1); i++) {
            raiders.scrollBy(0, 600);
        }
        Host.waitUntil(() -> raiders.getAdapter().getItemCount() == 14 + 1);
    }

    @Test
    public void emptyKeywordAndNoHitShowTheHotWords() {
        SearchActivity search = openSearch();
        // only spaces: sent as an empty keyword, nothing is found and nothing is kept
        search(search, "   ");
        assertTrue(shown(search, R.id.activity_search_none));
        assertFalse(shown(search, R.id.activity_search_result));
        assertTrue(chips(search, R.id.search_none_layout_hot).contains("故宫"));
        search.findViewById(R.id.search_back_btn).performClick();
        assertEquals(new ArrayList<String>(), chips(search, R.id.mClearLayout));

        // a hot word searches for itself and is written into the field
        search(search, "没有这个词");
        assertTrue(shown(search, R.id.activity_search_none));
        // the one Enter press was one search, counted once for the hot words
        Host.quiet();
        assertEquals(1, timesSearched("没有这个词"));
        int hot = chips(search, R.id.search_none_layout_hot).indexOf("故宫");
        group(search, R.id.search_none_layout_hot).getChildAt(hot).performClick();
        Host.waitUntil(() -> shown(search, R.id.activity_search_result));
        assertEquals("故宫", text(search, R.id.activity_search_edit));
        assertEquals("北京故宫半日游", text(search, R.id.item_fragment_gride_produce_title));
        search.finish();

        // opened with a "form", only guides count: products and raiders alone show the no-result panel
        SearchActivity guidesOnly = openSearch(new Intent(app, SearchActivity.class).putExtra("form", 0));
        search(guidesOnly, "故宫");
        assertTrue(shown(guidesOnly, R.id.activity_search_none));
        search(guidesOnly, "北京");
        assertTrue(shown(guidesOnly, R.id.activity_search_result));
        assertEquals("王京生", text(guidesOnly, R.id.interest_tv_guide_name));
        assertFalse(shown(guidesOnly, R.id.search_produce_top));
        assertFalse(shown(guidesOnly, R.id.search_rainders_top));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() {
        SearchActivity search = openSearch();
        search(search, "西安");
        search(search, "成都");
        search(search, "西安");
        search(search, "");
        search.findViewById(R.id.search_back_btn).performClick();
        assertEquals(Arrays.asList("西安", "成都"), chips(search, R.id.mClearLayout));
        // no limit: a dozen words are all kept
        for (int i = 1; i <= 12; i++) {
            search(search, "词" + i);
        }
        search.findViewById(R.id.search_back_btn).performClick();
        List<String> history = chips(search, R.id.mClearLayout);
        assertEquals(14, history.size());
        assertEquals("词12", history.get(0));
        assertEquals("成都", history.get(13));

        // clearing asks first; confirming empties the history, now and on the next visit
        search.findViewById(R.id.clear_history_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_confirm).performClick();
        assertFalse(shown(search, R.id.clear_history_layout));
        assertFalse(shown(search, R.id.mClearLayout));
        search.finish();
        assertEquals(new ArrayList<String>(), chips(openSearch(), R.id.mClearLayout));
    }

    @Test
    public void resultItemHighlightsEveryMatchOfTheKeyword() {
        SearchResultLayoutItem item = (SearchResultLayoutItem) LayoutInflater.from(app)
                .inflate(R.layout.item_search_result, null);
        TextView title = item.findViewById(R.id.search_result_item_title);
        int blue = ContextCompat.getColor(app, R.color.col_blue);

        item.setTvTitle(R.mipmap.ic_launcher, "杭州", "杭州西湖与杭州城");
        assertEquals("杭州西湖与杭州城", title.getText().toString());
        ForegroundColorSpan[] spans = spans(title);
        assertEquals(2, spans.length);
        Spanned s = (Spanned) title.getText();
        assertEquals(0, s.getSpanStart(spans[0]));
        assertEquals(2, s.getSpanEnd(spans[0]));
        assertEquals(5, s.getSpanStart(spans[1]));
        assertEquals(blue, spans[1].getForegroundColor());

        // letter case is ignored; overlapping repeats are counted once each, left to right
        item.setTvTitle(R.mipmap.ic_launcher, "ab", "xAbyAB aaab");
        assertEquals(3, spans(title).length);
        item.setTvTitle(R.mipmap.ic_launcher, "aa", "aaa");
        assertEquals(1, spans(title).length);
        // an empty keyword leaves the text plain; no text shows as empty
        item.setTvTitle(R.mipmap.ic_launcher, "", "杭州");
        assertEquals(0, spans(title).length);
        item.setTvTitle(R.mipmap.ic_launcher, "杭州", null);
        assertEquals("", title.getText().toString());
    }

    private static ForegroundColorSpan[] spans(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)
                : new ForegroundColorSpan[0];
    }
}
