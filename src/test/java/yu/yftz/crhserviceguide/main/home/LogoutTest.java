package yu.yftz.crhserviceguide.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;

/** Logging out from the settings that the home screen leads to. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * The log-out asks first (cancelling keeps the account); confirmed, it forgets the log-in and
     * its token, and the home screen asks to log in to see the Wi-Fi traffic again.
     */
    @Test
    public void logoutAfterConfirming() {
        Activity main = HomeSteps.home("上海市", "13900003051");
        HomeSteps.tap(main.findViewById(R.id.activity_main_user));
        Activity my = Host.follow(main);
        HomeSteps.tap(my.findViewById(R.id.my_set));
        Activity settings = Host.follow(my);

        HomeSteps.tap(settings.findViewById(R.id.setting_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) ask.findViewById(R.id.dialog_logout_title)).getText().toString());
        HomeSteps.tap(ask.findViewById(R.id.dialog_logout_cancel));
        assertFalse(ask.isShowing());
        assertTrue(SpHelper.getInstance().getBoolean("loging_tag", false));

        HomeSteps.tap(settings.findViewById(R.id.setting_logout));
        HomeSteps.tap(ask.findViewById(R.id.dialog_logout_confirm));
        assertFalse(SpHelper.getInstance().getBoolean("loging_tag", false));
        assertEquals("", SpHelper.getInstance().getString("token", ""));
        assertTrue(settings.isFinishing());

        ((MainActivity) main).onResume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.wifi_login).getVisibility());
    }
}
