package yu.yftz.crhserviceguide;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import yu.yftz.crhserviceguide.launch.GuideActivity;
import yu.yftz.crhserviceguide.launch.LaunchActivity;

/**
 * The start, as README's start command runs it: the stand-in server comes up, Robolectric runs
 * App.onCreate, LaunchActivity opens, its countdown runs out as for a guest, and the app goes on
 * to each screen it opens (the guide on a first run, then MainActivity). Each screen reached is
 * printed and drawn into target/screens/. A host driver, not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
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
            report(screen, ++step);
        }
    }

    private static void report(Activity screen, int step) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("[start] reached " + name + " -> " + Host.shot(screen, step + "-" + name));
    }
}
