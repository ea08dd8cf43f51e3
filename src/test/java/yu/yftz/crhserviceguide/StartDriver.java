package yu.yftz.crhserviceguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import yu.yftz.crhserviceguide.launch.GuideActivity;
import yu.yftz.crhserviceguide.launch.LaunchActivity;
import yu.yftz.crhserviceguide.main.HomeSteps;

/**
 * The start, as README's start command runs it: the stand-in server comes up, Robolectric runs
 * App.onCreate, the phone has a last location fix in 杭州, LaunchActivity opens, its countdown runs
 * out as for a guest, and the app goes on to each screen it opens (the guide on a first run, then
 * MainActivity, which shows the located city and its weather). Each screen reached is printed and
 * drawn into target/screens/. A host driver, not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp") // a phone-sized screen
public class StartDriver {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        // the user allows what the app asks for at its first start
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the phone's last location fix is in 杭州
        HomeSteps.locateIn("杭州市");
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        int step = 1;
        report(screen, step);
        while (!(screen instanceof yu.yftz.crhserviceguide.main.home.MainActivity) && step < 5) {
            if (screen instanceof GuideActivity) {
                // a user pages to the last guide picture and taps it
                ViewPager pager = screen.findViewById(R.id.guide_viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                ShadowLooper.idleMainLooper();
                pager.getChildAt(pager.getChildCount() - 1).performClick();
            } else {
                // a guest waits out the countdown
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            }
            screen = Host.follow(screen);
            if (screen instanceof yu.yftz.crhserviceguide.main.home.MainActivity) {
                // the store tab fills from the server once the location has been tried
                ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
                RecyclerView store = screen.findViewById(R.id.recycler_view);
                Host.waitUntil(() -> store.getAdapter().getItemCount() > 1);
                ShadowLooper.idleMainLooper();
                System.out.println("[start] the store tab shows " + store.getAdapter().getItemCount()
                        + " rows from the stand-in server");
                TextView temperature = screen.findViewById(R.id.tv_temperature);
                Host.waitUntil(() -> temperature.getText().length() > 0);
                System.out.println("[start] located " + ((TextView) screen.findViewById(R.id.activity_main_local)).getText()
                        + ", weather " + ((TextView) screen.findViewById(R.id.tv_weather)).getText() + " " + temperature.getText());
            }
            report(screen, ++step);
        }
    }

    private static void report(Activity screen, int step) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("[start] reached " + name + " -> " + Host.shot(screen, step + "-" + name));
    }
}
