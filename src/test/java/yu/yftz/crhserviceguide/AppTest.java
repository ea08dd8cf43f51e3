/*
 * Robolectric test that checks the application instance, the component and the status bar height
 * after startup. It then runs onCreate twice to check that the IM log-in happens only when a token
 * is saved.
 */
package yu.yftz.crhserviceguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.memory.MemoryCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountPrefs;
import unnamed.DemoCache;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, App.getAppContext());
        assertNotNull(App.getAppComponent().getRetrofitHelper());
        // Looks up the platform's own status bar height dimension, which App.statusBarHeight must
        // equal.
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertTrue(App.statusBarHeight > 0);
        assertEquals(app.getResources().getDimensionPixelSize(id), App.statusBarHeight);

        // the IM log-in of the next start takes the saved account, and only with a saved token
        NIMClient.getService(AuthService.class).logout();
        // Logging out first means no account is left over from the earlier start.
        AccountPrefs.saveAccount("Guest13900001003");
        AccountPrefs.saveToken("");
        app.onCreate();
        // With an empty token, no IM account is set after onCreate.
        assertNull(MemoryCloud.account());
        AccountPrefs.saveToken("im-token-1003");
        app.onCreate();
        assertEquals("Guest13900001003", MemoryCloud.account());
        // The cache holds the account in lower case, while the IM account keeps its case.
        assertEquals("guest13900001003", DemoCache.getAccount());
    }
}
