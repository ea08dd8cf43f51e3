/*
 * Checks the my collections screen in two ways. In the first test a raider is collected from its
 * details screen, shows on the raiders tab and is deleted in edit mode. In the second, goods and
 * articles are posted to the server directly; the test then checks which tab each lands on and
 * that select all followed by delete empties the goods only. Each list is read through the
 * fragment that owns its tab, via `fragmentView`. Deletions are also checked by reading the
 * server's data again.
 */
package yu.yftz.crhserviceguide.my.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.authGet;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.authPost;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.myPage;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentArticle;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentGoods;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentRaiders;

/** My collections, opened from the my page. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Returns the view of the first fragment of this class held by the screen's support fragment
     * manager. It fails the test when no such fragment has been added.
     */
    private static View fragmentView(Activity screen, Class<?> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aRaiderCollectedOnItsDetailsShowsUnderCollectionsAndIsDeleted() {
        // The details screen is started the way a row of the raiders tab starts it, with the
        // title, cover and id extras.
        Activity main = Host.signIn("13900011001", "secret1101");
        // as a row of the raiders tab (RaidersAdapter) opens it
        main.startActivity(new Intent(main, RaindersDetailsActivity.class)
                .putExtra("title", "北京胡同漫步攻略").putExtra("conver", "").putExtra("id", 1L));
        Activity raider = Host.follow(main);
        assertTrue(raider instanceof RaindersDetailsActivity);
        // The like count gets text once the details have loaded; collecting before then could act
        // on a screen that has not loaded yet.
        Host.waitUntil(() -> ((TextView) raider.findViewById(R.id.rainders_details_zan)).getText().length() > 0);
        tap(raider, R.id.activity_rainders_details_more);
        // The 操作成功 toast is the sign that the server accepted the collection.
        Host.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity collect = open(myPage(main), R.id.my_collect);
        tap(collect, R.id.activity_my_collect_tab_raiders);
        View page = fragmentView(collect, FragmentRaiders.class);
        // The raiders tab must be tapped first so that its fragment exists before its view is
        // searched.
        RecyclerView list = page.findViewById(R.id.fragment_my_collect_recyclerview);
        Host.waitUntil(() -> list.getChildCount() == 1);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.item_collect_article_title)).getText().toString();
        // The collected row's title must match the title the details screen was opened with.
        assertEquals(raider.getIntent().getStringExtra("title"), title);

        // The action bar's right button switches on edit mode, and its label becomes 完成.
        tap(collect, R.id.actionbar_layout_right);
        assertEquals("完成", text(collect, R.id.actionbar_layout_right));
        // In edit mode a tap on the row selects it for the delete button.
        tap(list.getChildAt(0));
        tap(page.findViewById(R.id.delete_btn));
        Host.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil(() -> list.getChildCount() == 0);
        // Once the last row is gone, the delete button is hidden and select all returns to 全选.
        assertEquals(View.GONE, page.findViewById(R.id.delete_btn).getVisibility());
        assertEquals("全选", ((TextView) page.findViewById(R.id.selecte_all)).getText().toString());
        // read again from the server: nothing left
        Activity again = open(myPage(main), R.id.my_collect);
        tap(again, R.id.activity_my_collect_tab_raiders);
        View page2 = fragmentView(again, FragmentRaiders.class);
        // The empty-state image shows once the reload has come back with no rows.
        Host.waitUntil(() -> page2.findViewById(R.id.collect_img).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page2.findViewById(R.id.fragment_my_collect_recyclerview)).getAdapter().getItemCount());
    }
    /**
     * Joins the visible titles with a ';' after each one, so two rows give "A;B;" and an empty
     * list gives "".
     */
    private static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.item_collect_article_title)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void goodsAndArticlesHaveTheirTabsAndSelectAllDeletesEveryGoods() {
        // Type 5 is a goods collection and type 1 is an article; the two goods go on the goods tab
        // and the article on the article tab.
        Activity main = Host.signIn("13900011002", "secret1102");
        // as the goods and the train news details post them
        authPost("user/collection/add", "{\"type\":5,\"resourceId\":1,\"title\":\"高铁纪念U盘\",\"coverUrl\":\"a.png,b.png\"}");
        authPost("user/collection/add", "{\"type\":5,\"resourceId\":2,\"title\":\"复兴号模型\",\"coverUrl\":\"\"}");
        authPost("user/collection/add", "{\"type\":1,\"resourceId\":3,\"title\":\"春运加开列车\",\"coverUrl\":\"\"}");
        Activity collect = open(myPage(main), R.id.my_collect);
        // The goods tab is the one shown first, so its fragment is read without tapping its tab.
        View goods = fragmentView(collect, FragmentGoods.class);
        RecyclerView goodsList = goods.findViewById(R.id.fragment_my_collect_recyclerview);
        // The goods added later are listed first, as the expected string requires.
        Host.waitUntil(() -> titles(goodsList).equals("复兴号模型;高铁纪念U盘;"));
        tap(collect, R.id.activity_my_collect_tab_article);
        RecyclerView articles = fragmentView(collect, FragmentArticle.class).findViewById(R.id.fragment_my_collect_recyclerview);
        Host.waitUntil(() -> titles(articles).equals("春运加开列车;"));

        tap(collect, R.id.activity_my_collect_tab_goods);
        tap(collect, R.id.actionbar_layout_right);
        // Edit mode shows the state_layout that holds select all and delete.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.state_layout).getVisibility());
        tap(goods.findViewById(R.id.selecte_all));
        // After select all, the same button reads 清空.
        assertEquals("清空", ((TextView) goods.findViewById(R.id.selecte_all)).getText().toString());
        tap(goods.findViewById(R.id.delete_btn));
        Host.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && goodsList.getChildCount() == 0);
        // The server check uses type=5 for goods and type=1 for articles: the goods list is empty
        // and the article is still there, so the delete only touched the goods tab.
        assertTrue(authGet("user/collection/list?type=5&page=1&size=50").contains("\"list\":[]"));
        assertTrue(authGet("user/collection/list?type=1&page=1&size=50").contains("春运加开列车"));

        // on the article tab a second tap of 全选 (now 清空) deselects every row
        tap(collect, R.id.activity_my_collect_tab_article);
        View article = fragmentView(collect, FragmentArticle.class);
        tap(article.findViewById(R.id.selecte_all));
        // The first tap of select all marks the article row as selected.
        assertTrue(articles.getChildAt(0).findViewById(R.id.item_collect_article_state).isSelected());
        tap(article.findViewById(R.id.selecte_all));
        assertEquals("全选", ((TextView) article.findViewById(R.id.selecte_all)).getText().toString());
        assertEquals(View.GONE, article.findViewById(R.id.delete_btn).getVisibility());
        assertFalse(articles.getChildAt(0).findViewById(R.id.item_collect_article_state).isSelected());
    }
}
