/*
 * Robolectric tests of the social screens: a user's public page with its follow button and counts,
 * the fans and attention lists, one's own video page, and the invitation share. Each test sets up
 * users through Host.signIn, whose last sign-in decides AppSession.userId and therefore who "me"
 * is for the screens opened afterwards. Server-side effects are checked directly in Store, and
 * asynchronous answers are awaited with Host.waitUntil on a label or a toast. The StandInServer
 * starts once for the class.
 */
package yu.yftz.crhserviceguide.my.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.authPost;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.myPage;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.my.my.personal.atten.AttentionActivity;
import yu.yftz.crhserviceguide.my.my.personal.fans.FansActivity;
import yu.yftz.crhserviceguide.my.my.personal.invite.InviteActivity;
import yu.yftz.crhserviceguide.my.my.personal.tourist.TouristInfoActivity;
import yu.yftz.crhserviceguide.my.my.personal.video.MyVideoActivity;

/** Tourist pages, follows and fans, my videos and the invitation. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @BeforeClass
    public static void server() {
        // Started once before any test, so the screens and the authPost calls have a server to
        // answer them.
        StandInServer.start();
    }

    /** A user who has signed in and published a video; his id. */
    private static long userWithAVideo(String phone, String title) {
        // The password follows the pattern the tests use: "secret" plus the phone's last four
        // digits, so "13900011401" gives "secret1401".
        Host.signIn(phone, "secret" + phone.substring(7));
        // Publishes one video as the signed-in user, with videoId "v" plus the phone, an empty
        // cover and a 00:15 length; the id returned is read from the session after the sign-in, so
        // it is the publisher's.
        authPost("resources/r/video/add", "{\"title\":\"" + title + "\",\"videoId\":\"v" + phone
                + "\",\"coverURL\":\"\",\"videoTime\":\"00:15\",\"uploadClassType\":0}");
        return AppSession.userId;
    }

    private static Activity tourist(long id) {
        // The page shown depends on the long "id" extra.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), TouristInfoActivity.class).putExtra("id", id));
    }

    /**
     * Waits until the list has laid out more than one child, then reads the name in the first row.
     */
    private static String firstName(Activity list, int listId) {
        RecyclerView rows = list.findViewById(listId);
        Host.waitUntil(() -> rows.getChildCount() > 1);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.fans_name)).getText().toString();
    }

    @Test
    public void aFollowedTouristShowsInMyAttentionAndIHisFans() {
        // The expected nicknames follow "用户" plus the phone's last four digits, as the asserts in
        // this file show.
        long him = userWithAVideo("13900011401", "西湖晨跑");
        // From here on the follower, 1402, is the signed-in user.
        Host.signIn("13900011402", "secret1402");
        Activity page = tourist(him);
        Host.waitUntil(() -> "用户1401".equals(text(page, R.id.activity_pesonal_nickname)));
        RecyclerView videos = page.findViewById(R.id.personal_recyclerivew);
        // Exactly the one video published above is listed.
        Host.waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("关注", text(page, R.id.activity_pesonal_attention_state));
        tap(page, R.id.activity_pesonal_attention_state_layout);
        Host.waitUntil(() -> "已关注".equals(text(page, R.id.activity_pesonal_attention_state)));

        // The fans list opened from his page must show the follower at the top.
        Activity fans = open(page, R.id.activity_pesonal_fans);
        assertTrue(fans instanceof FansActivity);
        assertEquals("用户1402", firstName(fans, R.id.fans_list));

        // MyVideoActivity shows the signed-in user's own page; its attention entry lists whom he
        // follows.
        Activity mine = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class));
        Activity attention = open(mine, R.id.activity_pesonal_add_attention);
        assertTrue(attention instanceof AttentionActivity);
        assertEquals("用户1401", firstName(attention, R.id.attent_list));
        // Tapping the first row opens that user's page, identified by the same id, with one fan
        // and the button already set to followed.
        tap(((RecyclerView) attention.findViewById(R.id.attent_list)).getChildAt(0));
        Activity again = Host.follow(attention);
        assertEquals(him, again.getIntent().getLongExtra("id", 0));
        Host.waitUntil(() -> "1".equals(text(again, R.id.activity_pesonal_fnas_number)));
        assertEquals("已关注", text(again, R.id.activity_pesonal_attention_state));
    }

    @Test
    public void followingTogglesOnlyWhenTheServerAgrees() {
        long him = userWithAVideo("13900011411", "古城夜游");
        Host.signIn("13900011412", "secret1412");
        long me = AppSession.userId;
        Activity page = tourist(him);
        Host.waitUntil(() -> "用户1411".equals(text(page, R.id.activity_pesonal_nickname))
                && "关注".equals(text(page, R.id.activity_pesonal_attention_state)));
        // Read before the tap, so the change made by following can be checked as exactly +1 and
        // then back to the original value.
        int follows = AppSession.userInfo.getFollowCount();
        tap(page, R.id.activity_pesonal_attention_state_layout);
        // The toast marks that the server's answer has arrived; only then are the label, Store and
        // the count checked.
        Host.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", text(page, R.id.activity_pesonal_attention_state));
        assertTrue(Store.get().isFollowing(me, him));
        assertEquals(follows + 1, AppSession.userInfo.getFollowCount());
        tap(page, R.id.activity_pesonal_attention_state_layout);
        Host.waitUntil(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(page, R.id.activity_pesonal_attention_state));
        assertFalse(Store.get().isFollowing(me, him));
        assertEquals(follows, AppSession.userInfo.getFollowCount());
        // one's own page: the server refuses, the button stays
        Activity own = tourist(me);
        Host.waitUntil(() -> "用户1412".equals(text(own, R.id.activity_pesonal_nickname)));
        tap(own, R.id.activity_pesonal_attention_state_layout);
        // The server's refusal arrives as a toast, and the label and the follow count stay as they
        // were.
        Host.waitUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(own, R.id.activity_pesonal_attention_state));
        assertEquals(follows, AppSession.userInfo.getFollowCount());
    }

    @Test
    public void myVideosShowWhatIPublished() {
        // Signs in and publishes; the own page then shows the nickname and exactly one video.
        userWithAVideo("13900011421", "站台日落");
        Activity mine = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class));
        assertEquals("用户1421", text(mine, R.id.activity_pesonal_nickname));
        RecyclerView videos = mine.findViewById(R.id.personal_recyclerivew);
        Host.waitUntil(() -> videos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theInvitationSharesTheLinkWithMyId() {
        // Signs in, opens the My page and taps its my_video entry, which must start
        // InviteActivity.
        Activity invite = open(myPage(Host.signIn("13900011431", "secret1431")), R.id.my_video);
        assertTrue(invite instanceof InviteActivity);
        tap(invite, R.id.tv_invite);
        // The share dialog is awaited until its share_weixin target exists.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin));
        // The share is recorded in the log under the tag "ShareAction"; its first message must
        // name WEIXIN and the invite link that carries the user's id.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("WEIXIN http://share.service.example/invite/register?userId=" + AppSession.userId));
    }
}
