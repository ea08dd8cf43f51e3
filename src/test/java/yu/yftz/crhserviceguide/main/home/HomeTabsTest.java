package yu.yftz.crhserviceguide.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.BaseRecyclerAdapter;
import unnamed.DateUtils;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.main.HomeSteps;
import yu.yftz.crhserviceguide.main.game.GameFragment;
import yu.yftz.crhserviceguide.main.guide.view.GuideFragment;
import yu.yftz.crhserviceguide.main.interest.InterestFragment;
import yu.yftz.crhserviceguide.main.rainders.RaindersFragment;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;
import yu.yftz.crhserviceguide.main.visit.view.VisitFragment;
import yu.yftz.crhserviceguide.train.activity.TrainListActivity;
import yu.yftz.crhserviceguide.train.activity.TrainStationActivity;

/** The home screen's tabs, each with the server's lists: pull to refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (RecommendInfo info : ((BaseRecyclerAdapter<RecommendInfo>) list.getAdapter()).getData()) {
            out.add(info.getTitle());
        }
        return out;
    }

    /**
     * The store tab shows the feed's first page; a pull shows the next page instead; scrolling to
     * the end adds the page after it, the last one (23 inland rows: pages of 10, 10, 3); the next
     * load wraps to the first page.
     */
    @Test
    public void storeTabPullsAndLoadsPages() {
        Activity main = HomeSteps.home("上海市", "13900003001");
        RecyclerView list = main.findViewById(R.id.recycler_view);
        HomeSteps.waitFor(() -> titles(list).size() == 10);
        assertEquals("故宫的中轴线", titles(list).get(0));
        assertEquals("高铁复兴号模型", titles(list).get(1));

        HomeSteps.pull(main.findViewById(R.id.refresh_layout));
        HomeSteps.waitFor(() -> titles(list).size() == 10 && titles(list).get(0).equals("站台消消乐"));

        // the footer stays in view while short pages come in, so the pages follow each other
        HomeSteps.scrollToEnd(list);
        HomeSteps.waitFor(() -> titles(list).size() >= 13);
        assertEquals(Arrays.asList("西湖十景一日走完", "火车调度员", "旅行收纳袋六件套"), titles(list).subList(10, 13));
        HomeSteps.scrollToEnd(list);
        HomeSteps.waitFor(() -> titles(list).size() >= 23);
        assertEquals("故宫的中轴线", titles(list).get(13));
    }

    /** The view of the tab showing this fragment, once the pager has shown it. */
    private static View tab(Activity main, Class<? extends Fragment> type) {
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i, false);
                HomeSteps.frames(100);
                return adapter.getItem(i).getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * The guide tab groups the server's videos as 热门, 达人, 特色游 (the server sends 特色游 first);
     * the visit tab adds its second page at the end of the list, follows a poster on the server,
     * and a pull reloads the first page, now showing the poster followed.
     */
    @Test
    public void guideAndVisitTabs() {
        Activity main = HomeSteps.home("上海市", "13900003002");
        ViewGroup guides = (ViewGroup) tab(main, GuideFragment.class);
        HomeSteps.waitFor(() -> HomeSteps.shown(guides, R.id.item_fragment_normal_view_title).size() >= 2);
        assertEquals(Arrays.asList("故宫的中轴线", "外滩建筑群"), HomeSteps.shown(guides, R.id.item_fragment_normal_view_title));
        HomeSteps.scrollToEnd(guides.findViewById(R.id.fragment_guide_recyclerview));
        List<String> last = HomeSteps.shown(guides, R.id.item_fragment_normal_view_title);
        assertEquals("山城夜景", last.get(last.size() - 1));

        ViewGroup visits = (ViewGroup) tab(main, VisitFragment.class);
        RecyclerView list = visits.findViewById(R.id.fragment_visit_recyclerview);
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("胡同里的早餐", HomeSteps.shown(visits, R.id.item_visit_list_title).get(0));
        TextView follow = (TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_visit_list_attention);
        assertEquals("关注+", follow.getText().toString());
        HomeSteps.tap(follow);
        HomeSteps.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        long me = Store.get().userByPhone("13900003002").get("id").getAsLong();
        assertTrue(Store.get().isFollowing(me, 1));
        // a second tap unfollows: the label is the one a normal bind shows; a third follows again
        HomeSteps.tap(follow);
        HomeSteps.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注+", follow.getText().toString());
        HomeSteps.tap(follow);
        HomeSteps.waitFor(() -> Store.get().isFollowing(me, 1));
        assertEquals("已关注", follow.getText().toString());

        HomeSteps.scrollToEnd(list);
        // (more than 14 when other tests have posted visit videos to the shared server, at the end)
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() >= 14);
        list.scrollToPosition(12);
        HomeSteps.frames(100);
        assertTrue(HomeSteps.shown(visits, R.id.item_visit_list_title).contains("秦淮河夜游"));

        list.scrollToPosition(0);
        HomeSteps.frames(100);
        ((PtrFrameLayout) visits.findViewById(R.id.fragment_visit_refresh)).autoRefresh();
        HomeSteps.waitFor(() -> list.getAdapter().getItemCount() == 11);
        HomeSteps.frames(500);
        assertEquals("已关注", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.item_visit_list_attention)).getText().toString());
    }

    /**
     * The raiders tab: the banner's places are the area's top raiders, the list its raiders a page
     * at a time; the interest tab shows the tags once however often it is shown; the game tab
     * adds its second page.
     */
    @Test
    public void raidersInterestAndGameTabs() {
        Activity main = HomeSteps.home("上海市", "13900003003");
        ViewGroup raiders = (ViewGroup) tab(main, RaindersFragment.class);
        RecyclerView raiderList = raiders.findViewById(R.id.rv_raiders);
        HomeSteps.waitFor(() -> raiderList.getAdapter().getItemCount() == 12);
        HomeSteps.waitFor(() -> HomeSteps.shown(raiders, R.id.tv_title).size() > 4
                && HomeSteps.shown(raiders, R.id.tv_title).subList(0, 4).equals(Arrays.asList("北京", "四川", "上海", "浙江")));
        assertEquals(Arrays.asList("北京", "四川", "上海", "浙江"), HomeSteps.shown(raiders, R.id.tv_title).subList(0, 4));
        assertTrue(HomeSteps.shown(raiders, R.id.tv_title).contains("北京胡同漫步攻略"));
        HomeSteps.scrollToEnd(raiderList);
        HomeSteps.waitFor(() -> raiderList.getAdapter().getItemCount() == 14);
        HomeSteps.scrollToEnd(raiderList);
        assertTrue(HomeSteps.shown(raiders, R.id.tv_title).contains("苏州园林攻略"));

        ViewGroup interests = (ViewGroup) tab(main, InterestFragment.class);
        RecyclerView tags = interests.findViewById(R.id.rv_interest);
        HomeSteps.waitFor(() -> tags.getAdapter().getItemCount() == 6);
        tab(main, GameFragment.class);
        tab(main, InterestFragment.class);
        HomeSteps.frames(2000);
        Host.quiet();
        assertEquals(6, tags.getAdapter().getItemCount());

        ViewGroup games = (ViewGroup) tab(main, GameFragment.class);
        RecyclerView gameList = games.findViewById(R.id.fragment_visit_recyclerview);
        HomeSteps.waitFor(() -> gameList.getAdapter().getItemCount() == 11);
        assertEquals("列车大亨", HomeSteps.shown(games, R.id.item_visit_list_title).get(0));
        HomeSteps.scrollToEnd(gameList);
        HomeSteps.waitFor(() -> gameList.getAdapter().getItemCount() == 13);
        HomeSteps.scrollToEnd(gameList);
        assertTrue(HomeSteps.shown(games, R.id.item_visit_list_title).contains("象棋残局"));
    }

    /**
     * The ticket tab asks for both stations first; with the stations the station screen returns,
     * it opens the train list for them, today, as an adult (a student when the box is checked).
     */
    @Test
    public void trainTicketTab() {
        Activity main = HomeSteps.home("上海市", "13900003004");
        View ticket = tab(main, TrainTicketFragment.class);
        HomeSteps.tap(ticket.findViewById(R.id.btn_search));
        assertEquals("请选择站点", ShadowToast.getTextOfLatestToast());

        String[][] stations = {{"上海虹桥", "AOH"}, {"北京南", "VNP"}};
        int[] ids = {R.id.tv_start, R.id.tv_destination};
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what was started before this tab
        }
        for (int i = 0; i < 2; i++) {
            HomeSteps.tap(ticket.findViewById(ids[i]));
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(TrainStationActivity.class.getName(), asked.intent.getComponent().getClassName());
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().putExtra("station", stations[i][0]).putExtra("code", stations[i][1]));
        }
        assertEquals("上海虹桥", ((TextView) ticket.findViewById(R.id.tv_start)).getText().toString());
        ((CheckBox) ticket.findViewById(R.id.cb_student)).setChecked(true);
        HomeSteps.tap(ticket.findViewById(R.id.btn_search));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("[AOH, VNP, 0X00, 北京南]", Arrays.asList(list.getStringExtra("start_code"),
                list.getStringExtra("end_code"), list.getStringExtra("type"), list.getStringExtra("station_end")).toString());
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), list.getStringExtra("date"));
    }
}
