package yu.yftz.crhserviceguide.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.PermissionHelper;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/** The start: LaunchActivity's countdown and skip, its token check, and the guide of the first run. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * One preferences instance for the whole class; the tests write flags into it and read tokens
     * back from it.
     */
    private final SpHelper sp = SpHelper.getInstance();

    @BeforeClass
    public static void server() {
        // Started once for the class; the sign-ins and the launch's token checks go to it.
        StandInServer.start();
    }

    @Before
    public void guestWhoSawTheGuide() {
        // Logged out and past the guide, so a launch leads to MainActivity unless a test changes
        // these flags.
        sp.put("loging_tag", false);
        sp.put("v1.0.0_loaded", true);
        // A blank profile, so a test can wait for the launch to fill in the phone.
        AppSession.userInfo = new UserInfoBean();
    }

    /** LaunchActivity as the system opens it in a new process (it checks the start only once per process). */
    private static Activity launch() {
        // Without this reset, a start after an earlier one in the same process skips the
        // countdown, as the end of the first test shows.
        ReflectionHelpers.setStaticField(LaunchActivity.class, "firstLaunch", true);
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
    }

    private static String countdown(Activity launch) {
        return ((TextView) launch.findViewById(R.id.count_time)).getText().toString();
    }

    /** No screen was opened (the permission requests aside). */
    private static void opensNothing() {
        Intent next;
        // Intents without a component, such as permission requests, pass; any intent with one
        // fails, and the intent's text goes into the message.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(next.toString(), next.getComponent());
        }
    }

    private static void passes(int seconds) {
        // Runs the main-loop tasks that fall due within that many seconds of simulated time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aGuestWaitsOutTheCountdownOrSkipsIt() {
        Activity launch = launch();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.count_time).getVisibility());
        String first = countdown(launch);
        // The first value shown is 3 or 4 seconds, then a newline and the skip label.
        assertTrue(first, first.matches("[34] S\n跳过"));
        passes(2);
        // Subtracting '0' turns the leading digit into its number, so "4 S" read two seconds
        // earlier must now read "2 S".
        assertEquals((first.charAt(0) - '0' - 2) + " S\n跳过", countdown(launch));
        opensNothing();
        // Three more seconds take the countdown past zero, so MainActivity opens.
        passes(3);
        assertTrue(Host.follow(launch) instanceof MainActivity);
        assertTrue(launch.isFinishing());

        // skip: MainActivity at once, and the cancelled countdown opens nothing more
        launch = launch();
        launch.findViewById(R.id.count_time).performClick();
        assertTrue(Host.follow(launch) instanceof MainActivity);
        // Five seconds outlast any countdown started above.
        passes(5);
        opensNothing();

        // back during the countdown: the closed screen's countdown ends with it
        ReflectionHelpers.setStaticField(LaunchActivity.class, "firstLaunch", true);
        // Built and torn down directly, with firstLaunch reset first so that this screen does
        // count down.
        Robolectric.buildActivity(LaunchActivity.class).setup().pause().stop().destroy();
        passes(5);
        opensNothing();

        // a later start in the same process goes on at once, without a countdown
        Activity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // firstLaunch is not reset before this open, so the count view stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.count_time).getVisibility());
        assertTrue(Host.follow(again) instanceof MainActivity);
    }

    @Test
    public void aRefusalIsToldAndTheCountdownWaitsForTheScreen() {
        ReflectionHelpers.setStaticField(LaunchActivity.class, "firstLaunch", true);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // the user refuses what the app asks for
        PermissionHelper.ResultFragment ask = (PermissionHelper.ResultFragment)
                launch.get().getFragmentManager().findFragmentByTag("PermissionHelper");
        // A single denied result is delivered straight to the helper's fragment, as the system
        // would deliver it.
        ask.onRequestPermissionsResult(42, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("未全部授权，部分功能可能无法正常运行！", ShadowToast.getTextOfLatestToast());
        // the countdown ends while the user is in another app: the start goes on when he is back
        launch.pause();
        // The countdown's time runs out while the screen is paused, yet nothing opens until it
        // resumes.
        passes(5);
        opensNothing();
        launch.resume();
        assertTrue(Host.follow(launch.get()) instanceof MainActivity);
    }

    @Test
    public void theGuideIsShownOnTheFirstRunOnly() {
        // Marks the guide as unseen, overriding the flag the setup wrote.
        sp.put("v1.0.0_loaded", false);
        Activity launch = launch();
        passes(5);
        Activity guide = Host.follow(launch);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        opensNothing();
        // A tap on the first page must open nothing.
        pager.getChildAt(0).performClick(); // only the last picture leads on
        opensNothing();
        // Jumps to the third page without animation; the looper pass then lets the pager lay it
        // out before its last child is tapped.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(Host.follow(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());

        // Finishing the guide marked it as seen, so this launch goes straight to MainActivity.
        launch = launch();
        passes(5);
        assertTrue(Host.follow(launch) instanceof MainActivity);
    }

    @Test
    public void aLoggedInUserWithAFreshTokenKeepsItAndGetsHisProfile() {
        // Each test here signs in with a number of its own.
        String phone = "13900001001";
        Host.signIn(phone, "abc12345");
        String token = sp.getString("token", "");
        String refresh = sp.getString("refresh_token", "");
        // Clearing the profile lets the wait below show that the launch loaded it again.
        AppSession.userInfo = new UserInfoBean();

        Activity launch = launch();
        // the profile is read with the saved token; only then does the countdown start
        Host.waitUntil(() -> phone.equals(AppSession.userInfo.getPhone()));
        assertEquals(View.VISIBLE, launch.findViewById(R.id.count_time).getVisibility());
        // A token that has not expired is kept rather than refreshed.
        assertEquals(token, sp.getString("token", ""));
        assertEquals(refresh, sp.getString("refresh_token", ""));
        passes(5);
        assertTrue(Host.follow(launch) instanceof MainActivity);
    }

    @Test
    public void anExpiredTokenWhoseRefreshIsRefusedLogsOut() {
        // the successful refresh at launch is AccountJobsTest.anExpiredTokenIsRefreshedAtLaunch
        Host.signIn("13900001002", "abc12345");
        // Both tokens are expired at the server, so the refresh that the launch tries is refused.
        Store.expireToken(sp.getString("token", ""));
        Store.expireToken(sp.getString("refresh_token", ""));
        // The saved time is moved back one full token lifetime; the 1000L turns seconds into
        // milliseconds and keeps the product in long.
        sp.put("token_time", System.currentTimeMillis() - Store.ACCESS_TOKEN_SECONDS * 1000L);

        Activity launch = launch();
        assertTrue(Host.follow(launch) instanceof LoginActivity);
        // The defaults true and "x" show that the keys were written as logged out and empty, not
        // merely missing.
        assertFalse(sp.getBoolean("loging_tag", true));
        assertEquals("", sp.getString("token", "x"));
    }
}
