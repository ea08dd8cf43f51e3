package yu.yftz.crhserviceguide.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Json;
import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;
import yu.yftz.crhserviceguide.update.service.DownloadService;

/** The update check on the home screen, and the download of the new version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final List<Long> published = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Publishes a version at the server (the app itself is version 1). */
    private void publish(int code, int updateType, String summary) {
        publish(code, updateType, summary, StandInServer.baseUrl() + "resources/r/app/download/crh-" + code + ".apk");
    }

    private void publish(int code, int updateType, String summary, String url) {
        Map<Long, JsonObject> versions = Store.get().seeded("app_versions", "app_versions.json");
        long id = Store.get().nextId("app_versions");
        versions.put(id, Json.obj("type", "crh", "openFlag", 1, "appVersionCode", code, "updateType", updateType,
                "summary", summary, "appUrl", url));
        published.add(id);
    }

    /** The download the app started: the services it started before are passed over. */
    private static Intent downloadStarted() {
        Intent download;
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(download.getComponent().getClassName()));
        return download;
    }

    @After
    public void unpublish() {
        for (long id : published) {
            Store.get().table("app_versions").remove(id);
        }
    }

    /** The update dialog the home screen shows once it has asked the server (2 s after start). */
    private static Dialog updateDialog() {
        HomeSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_remind) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Of two newer versions the newest is offered; off Wi-Fi the download first asks, then the
     * service fetches the apk from the server while the progress shows, says where the file is
     * and hands it to the installer.
     */
    @Test
    public void downloadsTheNewestVersion() {
        publish(3, 0, "3.0：列车时刻更准");
        publish(2, 0, "2.0：修复问题");
        Activity main = HomeSteps.home("上海市", "13900003041");
        Dialog dialog = updateDialog();
        assertEquals("3.0：列车时刻更准", ((TextView) dialog.findViewById(R.id.update_remind)).getText().toString());

        HomeSteps.tap(dialog.findViewById(R.id.dialog_update_now));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wifi_status).getVisibility());
        HomeSteps.tap(dialog.findViewById(R.id.dialog_update_update_wifi_continue));
        assertFalse(dialog.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        Intent download = downloadStarted();
        assertEquals(StandInServer.baseUrl() + "resources/r/app/download/crh-3.apk", download.getStringExtra("url"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        HomeSteps.waitFor(() -> !progress.isShowing());
        String path = ShadowToast.getTextOfLatestToast();
        assertTrue(path.endsWith("GTTourismApk.apk"));
        assertEquals(200 * 1024, new File(path).length());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** An https address of the new version goes to the download as it is. */
    @Test
    public void httpsAddressIsKept() {
        String url = "https://downloads.service.example/app/crh-2.apk";
        publish(2, 0, "2.0：安全下载", url);
        HomeSteps.home("上海市", "13900003043");
        Dialog dialog = updateDialog();
        HomeSteps.tap(dialog.findViewById(R.id.dialog_update_now));
        HomeSteps.tap(dialog.findViewById(R.id.dialog_update_update_wifi_continue));
        assertEquals(url, downloadStarted().getStringExtra("url"));
    }

    /** A forced update can't be put off: the home screen closes instead. */
    @Test
    public void forcedUpdateClosesHome() {
        publish(2, 1, "必须更新");
        Activity main = HomeSteps.home("上海市", "13900003042");
        Dialog dialog = updateDialog();
        HomeSteps.tap(dialog.findViewById(R.id.dialog_update_no_now));
        assertTrue(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
