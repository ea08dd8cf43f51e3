/*
 * Drives each detail screen of the app under Robolectric against a local server started once for
 * the class. Each test opens its screen with the intent extras or the tap its opener uses, then
 * checks what the screen shows. Many tests then open the same intent a second time to check what
 * the server kept. Screens are moved through with GuideBookingTest.tap, each new activity is taken
 * up with Host.follow, and Host.waitUntil polls until replies have reached the views. Tests that
 * change likes, collections or comments sign in with an account of their own.
 */
package yu.yftz.crhserviceguide.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.details.GuideBookingTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;
import yu.yftz.crhserviceguide.details.guide2.GuideDetails2Activity;
import yu.yftz.crhserviceguide.details.guide2.VideoAllCommentActivity;
import yu.yftz.crhserviceguide.details.interest.InterestDetailsActivity;
import yu.yftz.crhserviceguide.main.HomeSteps;

/** One test per detail job, each opened the way its screen's opener opens it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {

    @BeforeClass
    public static void server() {
        // Started before any test opens a screen, since every screen's content comes from the
        // server's replies.
        StandInServer.start();
    }

    /**
     * Opens the interest screen with the tag key and the tab title as the "tag" and "tabName"
     * extras; every caller here passes the history tag.
     */
    private static Activity interest(String tag, String name) {
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), InterestDetailsActivity.class)
                .putExtra("tag", tag).putExtra("tabName", name));
    }

    /**
     * Reads a view's text as a String; the cast throws ClassCastException if the id names a view
     * that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guideInfoShowsHisVideosAndPhotos() {
        Activity interest = interest("history", "历史");
        // A filled guide name marks the moment the screen's data has arrived, so the guide item
        // can be tapped.
        Host.waitUntil(() -> text(interest, R.id.interest_tv_guide_name).length() > 0);
        tap(interest.findViewById(R.id.activity_interest_details_guider_item1));
        Activity info = Host.follow(interest);
        // The guide info screen fills in after its reply, so the name is polled before the
        // location is read once.
        Host.waitUntil(() -> text(info, R.id.guide_details_guide_name).equals("张长安"));
        assertEquals("西安", text(info, R.id.guide_details_guide_local));
        // One RecyclerView serves all tabs of this screen: the first tab shows one item, the album
        // tab three photos and the video tab one video, and the test tells the tabs apart by these
        // counts.
        RecyclerView grid = info.findViewById(R.id.guide_details_guide_recyclerview);
        Host.waitUntil(() -> grid.getChildCount() == 1);
        tap(info.findViewById(R.id.tab_album));
        Host.waitUntil(() -> grid.getChildCount() == 3);
        tap(grid.getChildAt(0).findViewById(R.id.item_img_img));
        Activity picture = Host.follow(info);
        assertTrue(picture instanceof PictureActivity);
        // The first photo opens the picture viewer with that photo's address in the "url" extra.
        assertTrue(picture.getIntent().getStringExtra("url").endsWith("guider-4-photo-1.png"));
        tap(info.findViewById(R.id.tab_video));
        // The count alone could still match a cell left over from the album tab, so the wait also
        // requires the video image view inside the cell.
        Host.waitUntil(() -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.item_video_img) != null);
        tap(grid.getChildAt(0).findViewById(R.id.item_video_img));
        Activity details = Host.follow(info);
        assertTrue(details instanceof GuideDetailsActivity);
        // A cell that passed no id would read as the default 0 here, not 4.
        assertEquals(4L, details.getIntent().getLongExtra("id", 0));
    }

    @Test
    public void interestMoreListsHoldItsVideosRaidersAndGuides() {
        Activity interest = interest("history", "历史");
        Host.waitUntil(() -> text(interest, R.id.item_fragment_gride_view_title).length() > 0);
        // Each more-link pairs by index with the number of items the interest holds in that list:
        // two videos, five raiders and five guides.
        int[] more = {R.id.activity_interest_details_video_more, R.id.activity_interest_details_raides_more,
                R.id.activity_interest_details_guider_more};
        int[] sizes = {2, 5, 5};
        for (int i = 0; i < more.length; i++) {
            tap(interest.findViewById(more[i]));
            // Each link opens its own list screen, which is checked before the next link is tapped
            // on the same interest screen.
            Activity list = Host.follow(interest);
            RecyclerView rv = list.findViewById(R.id.interest_details_more_list);
            // Copied into a local because the lambda below can only capture effectively final
            // variables, and the loop index changes.
            int size = sizes[i];
            // the interest's items plus the list's load-more footer
            Host.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == size + 1);
        }
    }

    @Test
    public void videoGuideTakesACommentShownInAllComments() {
        Activity main = Host.signIn("13900008002", "secret802");
        ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).setCurrentItem(1);
        RecyclerView guides = main.findViewById(R.id.fragment_guide_recyclerview);
        // Waits until at least two rows are laid out, then opens the first.
        Host.waitUntil(() -> guides.getChildCount() > 1);
        tap(guides.getChildAt(0));
        Activity video = Host.follow(main);
        assertTrue(video instanceof GuideDetails2Activity);
        Host.waitUntil(() -> text(video, R.id.guide_details_guider_title).length() > 0);
        // The title must match a fixed video, so the first row of the guide tab must be that
        // video.
        assertEquals("故宫的中轴线", text(video, R.id.guide_details_guider_title));
        // the travel products of the video's city
        assertEquals(3, ((RecyclerView) video.findViewById(R.id.rv_service)).getAdapter().getItemCount());
        // An empty send is refused on the screen itself, so the toast is checked right after the
        // tap without waiting.
        tap(video.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) video.findViewById(R.id.et_content)).setText("中轴线拍得真好");
        tap(video.findViewById(R.id.tv_send));
        Host.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same intent builds a fresh screen, so a comment shown there came back from the
        // server rather than from the first screen's state.
        Activity again = Host.open(video.getIntent());
        Host.waitUntil(() -> "中轴线拍得真好".equals(text(again, R.id.guide_details_comment_content)));
        tap(again.findViewById(R.id.layout_guide_details_comment_all_comment));
        Activity all = Host.follow(again);
        assertTrue(all instanceof VideoAllCommentActivity);
        RecyclerView list = all.findViewById(R.id.activity_all_comment_list);
        // The comment list screen fills after opening, so both the adapter count and the laid-out
        // rows are polled.
        Host.waitUntil(() -> list.getAdapter().getItemCount() >= 1 && list.getChildCount() >= 1);
    }

    /** Opens the row'th row (0: the first; the raiders list has a banner row above) of a MainActivity tab. */
    private static Activity fromTab(Activity main, int tab, int listId, int row) {
        ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).setCurrentItem(tab);
        RecyclerView list = main.findViewById(listId);
        // Waits until a row beyond the chosen one is laid out: for row 0, two rows must exist
        // before the tap.
        Host.waitUntil(() -> list.getChildCount() > row + 1);
        tap(list.getChildAt(row));
        return Host.follow(main);
    }

    @Test
    public void visitDetailsTakeALikeACollectionAndAComment() {
        Activity main = Host.signIn("13900008003", "secret803");
        // Page 2 of the main pager holds the visit list; its first row opens the visit details.
        Activity visit = fromTab(main, 2, R.id.fragment_visit_recyclerview, 0);
        Host.waitUntil(() -> text(visit, R.id.visit_details_name).equals("王京生"));
        // The count starts at 56; one tap raises it to 57 and a second tap takes it back to 56, so
        // a like toggles for the same user.
        assertEquals("56", text(visit, R.id.visit_details_zan));
        tap(visit.findViewById(R.id.visit_details_zan));
        Host.waitUntil(() -> "57".equals(text(visit, R.id.visit_details_zan)));
        tap(visit.findViewById(R.id.visit_details_zan));
        Host.waitUntil(() -> "56".equals(text(visit, R.id.visit_details_zan)));
        tap(visit.findViewById(R.id.visit_details_collect));
        Host.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(visit.findViewById(R.id.visit_details_comment));
        // The comment button opens a dialog, which ShadowDialog hands back as the one shown last.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText("早餐看着就香");
        tap(dialog.findViewById(R.id.dialog_comment_send));
        // The total line updates on the first screen once the send is done.
        Host.waitUntil(() -> "1条评论".equals(text(visit, R.id.visit_details_comment_total)));
        // Reopened, both the comment count and the selected collect button must still hold.
        Activity again = Host.open(visit.getIntent());
        Host.waitUntil(() -> "1条评论".equals(text(again, R.id.visit_details_comment_total))
                && again.findViewById(R.id.visit_details_collect).isSelected());
    }

    @Test
    public void raiderDetailsTakeALikeACollectionAndAShare() {
        Activity main = Host.signIn("13900008004", "secret804");
        // as a row of the raiders tab (RaidersAdapter) opens it
        main.startActivity(new Intent(main, yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity.class)
                .putExtra("title", "杭州西湖骑行攻略").putExtra("conver", "").putExtra("id", 7L));
        // The raider screen is started directly with the extras a raiders-tab row puts in,
        // including an empty cover and id 7.
        Activity raider = Host.follow(main);
        // This raider starts with no likes, so one tap must show 1.
        Host.waitUntil(() -> "0".equals(text(raider, R.id.rainders_details_zan)));
        tap(raider.findViewById(R.id.rainders_details_zan));
        Host.waitUntil(() -> "1".equals(text(raider, R.id.rainders_details_zan)));
        // The more button reports its result only by toast; the share button raises its own count.
        tap(raider.findViewById(R.id.activity_rainders_details_more));
        Host.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(raider.findViewById(R.id.rainders_details_share));
        Host.waitUntil(() -> "1".equals(text(raider, R.id.rainders_details_share)));
        // Reopened, the like and share counts both still read 1.
        Activity again = Host.open(raider.getIntent());
        Host.waitUntil(() -> "1".equals(text(again, R.id.rainders_details_zan)) && "1".equals(text(again, R.id.rainders_details_share)));
    }

    /** The list's row at that position, once the list has loaded it, scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        // Waits first for the adapter to hold the position, since scrolling cannot bind a row the
        // adapter does not have yet.
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null until the row is laid out, so this wait
        // covers the layout pass the scroll causes.
        HomeSteps.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void articleDetailsAndTheirComments() {
        Activity main = Host.signIn("13900008005", "secret805");
        // as the store tab's recommendation feed opens an article
        yu.yftz.crhserviceguide.details.article.ArticleDetailActivity.launch(main, "6");
        // The article screen is started by its own launch method with the id as a String, then
        // taken up like the others.
        Activity article = Host.follow(main);
        Host.waitUntil(() -> "上海外滩夜景攻略".equals(text(article, R.id.tv_title)));
        tap(article.findViewById(R.id.tv_collected));
        // Tapping collect turns the label to "已收藏"; the reopening further down checks that this
        // label held.
        Host.waitUntil(() -> "已收藏".equals(text(article, R.id.tv_collected)));
        tap(article.findViewById(R.id.tv_all_comments));
        Activity comments = Host.follow(article);
        tap(comments.findViewById(R.id.tv_send));
        // An empty comment is refused by a toast straight after the tap.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_content)).setText("傍晚去刚刚好");
        tap(comments.findViewById(R.id.tv_send));
        RecyclerView list = comments.findViewById(R.id.rv_comments);
        // The new comment shows as the first row of the comment list.
        Host.waitUntil(() -> list.getChildCount() > 0 && GuideBookingTest.holds(list.getChildAt(0), "傍晚去刚刚好"));
        Activity again = Host.open(article.getIntent());
        Host.waitUntil(() -> "1".equals(text(again, R.id.tv_comment_count)) && "已收藏".equals(text(again, R.id.tv_collected)));

        // the store tab's feed counts the comment too
        HomeSteps.locateIn("上海市");
        // The main screen is opened anew after the city is set, so its feed loads for that city.
        Activity home = Host.open(new Intent(main, yu.yftz.crhserviceguide.main.home.MainActivity.class));
        // The store tab's feed is the recycler_view inside the pager's first child page.
        RecyclerView feed = ((ViewPager) home.findViewById(R.id.activity_main_viewpager)).getChildAt(0).findViewById(R.id.recycler_view);
        // Position 2 of that feed is this article, and its comment count must read 1 after the
        // comment above.
        View row = rowAt(feed, 2);
        assertTrue(GuideBookingTest.holds(row, "上海外滩夜景攻略"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment_num)).getText().toString());
        // and so does its row on the raiders tab
        ViewPager pager = home.findViewById(R.id.activity_main_viewpager);
        // false switches pages without the smooth scroll, so page 3 is current at once.
        pager.setCurrentItem(3, false);
        RecyclerView raiders = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rv_raiders);
        // Position 6 of the raiders list holds the same article with the same count.
        View raider = rowAt(raiders, 6);
        assertTrue(GuideBookingTest.holds(raider, "上海外滩夜景攻略"));
        assertEquals("1", ((TextView) raider.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    @Test
    public void freeTravelDetailsBookAProductToPay() {
        Activity main = Host.signIn("13900008006", "secret806");
        // as the free-travel list opens a product
        main.startActivity(new Intent(main, yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity.class).putExtra("id", 3L));
        Activity product = Host.follow(main);
        Host.waitUntil(() -> "西安兵马俑深度游".equals(text(product, R.id.item_travel_frelly_title)));
        tap(product.findViewById(R.id.free_details_buy));
        // Buying before a start date is chosen is refused by a toast.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup calendar = product.findViewById(R.id.item_date_select);
        // Picks today's cell by its day-of-month text; find throws an AssertionError if no cell in
        // the calendar shows it.
        tap(GuideBookingTest.find(calendar, String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH))));
        tap(product.findViewById(R.id.free_details_buy));
        Activity toPay = Host.follow(product);
        // With the date set, buying opens the payment screen with the product's price of 258.00.
        assertEquals("¥258.00", text(toPay, R.id.textView6));
        // The product screen stays under the payment screen, so its all-comments link can still be
        // tapped.
        tap(product.findViewById(R.id.layout_guide_details_comment_all_comment));
        Activity all = Host.follow(product);
        RecyclerView list = all.findViewById(R.id.activity_all_comment_list);
        Host.waitUntil(() -> list.getChildCount() == 1);
        assertTrue(GuideBookingTest.holds(list.getChildAt(0), "两天看得很充分。"));
    }

    @Test
    public void customTravelListsTheCitysGuidesByGender() {
        Activity custom = Host.open(new Intent(RuntimeEnvironment.getApplication(),
                yu.yftz.crhserviceguide.details.travel.CustomTravelActivity.class).putExtra("form", 1));
        RecyclerView list = custom.findViewById(R.id.custom_travel_recyclerview);
        // The first row names one guide; after the women-only filter the list reloads and its
        // first row names another.
        Host.waitUntil(() -> list.getChildCount() > 0 && GuideBookingTest.holds(list.getChildAt(0), "王京生"));
        tap(custom.findViewById(R.id.custom_travel_only_woman));
        Host.waitUntil(() -> list.getChildCount() > 0 && GuideBookingTest.holds(list.getChildAt(0), "赵燕山"));
    }

    @Test
    public void paidFinishSharesThroughTheShareDialog() {
        Activity finish = Host.open(new Intent(RuntimeEnvironment.getApplication(), yu.yftz.crhserviceguide.details.guide.PaidFinishActivity.class));
        tap(finish.findViewById(R.id.paid_finish_share_todo));
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.share_weixin));
        // The WeChat button is checked through the first line logged under the "ShareAction" tag,
        // which must name WEIXIN.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("WEIXIN"));
        tap(finish.findViewById(R.id.paid_finish_back_to_main));
        // Back-to-main must open MainActivity.
        assertTrue(Host.follow(finish) instanceof yu.yftz.crhserviceguide.main.home.MainActivity);
    }

    @Test
    public void followDialogCopiesTheAccountAndLooksForWeChat() {
        Activity wifi = Host.open(new Intent(RuntimeEnvironment.getApplication(), yu.yftz.crhserviceguide.main.wifi.WifiActivity.class));
        tap(wifi.findViewById(R.id.tv_follow));
        android.app.Dialog follow = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The follow button on the wifi screen must show this dialog type.
        assertTrue(follow instanceof unnamed.FollowDialog);
        tap(follow.findViewById(R.id.dialog_follow_open));
        // The open button looks for WeChat, and since the test device lacks it, answers with the
        // "未安装微信" toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
