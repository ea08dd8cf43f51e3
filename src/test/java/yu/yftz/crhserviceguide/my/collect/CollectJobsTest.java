package yu.yftz.crhserviceguide.my.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentRaiders;

/** My collections, opened from the my page. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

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
        Activity main = Host.signIn("13900011001", "secret1101");
        // as a row of the raiders tab (RaidersAdapter) opens it
        main.startActivity(new Intent(main, RaindersDetailsActivity.class)
                .putExtra("title", "北京胡同漫步攻略").putExtra("conver", "").putExtra("id", 1L));
        Activity raider = Host.follow(main);
        assertTrue(raider instanceof RaindersDetailsActivity);
        Host.waitUntil(() -> ((TextView) raider.findViewById(R.id.rainders_details_zan)).getText().length() > 0);
        tap(raider, R.id.activity_rainders_details_more);
        Host.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity collect = open(myPage(main), R.id.my_collect);
        tap(collect, R.id.activity_my_collect_tab_raiders);
        View page = fragmentView(collect, FragmentRaiders.class);
        RecyclerView list = page.findViewById(R.id.fragment_my_collect_recyclerview);
        Host.waitUntil(() -> list.getChildCount() == 1);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.item_collect_article_title)).getText().toString();
        assertEquals(raider.getIntent().getStringExtra("title"), title);

        tap(collect, R.id.actionbar_layout_right);
        assertEquals("完成", text(collect, R.id.actionbar_layout_right));
        tap(list.getChildAt(0));
        tap(page.findViewById(R.id.delete_btn));
        Host.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil(() -> list.getChildCount() == 0);
        // read again from the server: nothing left
        Activity again = open(myPage(main), R.id.my_collect);
        tap(again, R.id.activity_my_collect_tab_raiders);
        View page2 = fragmentView(again, FragmentRaiders.class);
        Host.waitUntil(() -> page2.findViewById(R.id.collect_img).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page2.findViewById(R.id.fragment_my_collect_recyclerview)).getAdapter().getItemCount());
    }
}
