/*
 * A Robolectric test of the offline entry on the home screen, which branches on the name of the
 * Wi-Fi network the phone is connected to. joinWifi sets that name through the shadow WifiManager
 * between steps. Off the train's network a dialog offers the Wi-Fi settings; on 天路WiFi the tap
 * opens a page whose WebView loads the train's local address. The test then calls the page's
 * JavascriptBridge directly, as the page's script would, to open a film and to check that an empty
 * film path is refused.
 */
package yu.yftz.crhserviceguide.main.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;

/** The offline page of the train's Wi-Fi, and a film it plays from the train's server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @BeforeClass
    public static void server() {
        // Started once per class for HomeSteps.home's sign-in.
        StandInServer.start();
    }

    private static void joinWifi(String ssid) {
        // The SSID is wrapped in double quotes because Android reports a named network's SSID with
        // quotes, so the app is tested against that form.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The app's getConnectionInfo then returns this info, so the app sees the network named
        // here.
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Off the train's Wi-Fi, the offline page asks to join it (and opens the Wi-Fi settings);
     * on "天路WiFi" it opens the train's page, whose film link plays the film's file; a link
     * without a file is refused.
     */
    @Test
    public void offlinePageAndFilm() {
        Activity main = HomeSteps.home("上海市", "13900003031");
        joinWifi("Home-5G");
        // Off the train's network the tap shows a dialog instead of opening the page.
        HomeSteps.tap(main.findViewById(R.id.ll_offline));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        HomeSteps.tap(ask.findViewById(R.id.dialog_offline_wifi_settings));
        // The settings button must start the system's Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        joinWifi("天路WiFi");
        HomeSteps.tap(main.findViewById(R.id.ll_offline));
        Activity page = Host.follow(main);
        WebView web = page.findViewById(R.id.webView);
        // The page must load this exact address with the type=isandroid fragment query.
        assertEquals("http://192.168.0.1/weak.html#/off?type=isandroid", shadowOf(web).getLastLoadedUrl());
        OfflineWebActivity.JavascriptBridge bridge =
                (OfflineWebActivity.JavascriptBridge) shadowOf(web).getJavascriptInterface("offline_mode");
        bridge.openFilm("高铁纪录片", "/storage/emulated/0/train/film1.mp4");
        Activity film = Host.follow(page);
        assertEquals(PlayLocalActivity.class, film.getClass());
        // The path is handed on unchanged as the path extra.
        assertEquals("/storage/emulated/0/train/film1.mp4", film.getIntent().getStringExtra("path"));
        assertFalse(film.isFinishing());

        // An empty path still starts an activity, which is opened by hand below.
        bridge.openFilm("坏链接", "");
        Intent broken = shadowOf(page).getNextStartedActivity();
        Activity refused = Host.open(broken);
        // Given no file, the player finishes itself at once and shows the address error toast.
        assertTrue(refused.isFinishing());
        assertEquals("视频地址异常", ShadowToast.getTextOfLatestToast());
    }
}
