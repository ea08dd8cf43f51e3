/*
 * Checks the rules the video jobs rest on: how ClipTimeComparator orders clips, the recorder's
 * space check and its 20-second limit, and how UploadActivity handles a missing file, an expired
 * ticket and a good upload. StandInServer is started once for the class. The upload test signs a
 * fresh user in first, so AppSession.userId points at an account whose video list myVideos reads
 * from the server.
 */
package yu.yftz.crhserviceguide.alivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.alivideo.VideoSteps.press;
import static yu.yftz.crhserviceguide.alivideo.VideoSteps.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.VideoEditor;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.upload.UploadActivity;

/** The rules the video jobs rest on: clip order, recording limits, the upload's parameters. */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {

    /**
     * Both failure paths in the upload test compare the latest toast against this text.
     */
    private static final String UPLOAD_FAILED = "上传出问题啦(╯‵□′)╯︵┻━┻";

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clipsAreOrderedByTheirStartTime() throws Exception {
        // The comparator's constructor takes a VideoEditor and is reached by reflection, then
        // opened with setAccessible.
        Constructor<?> make = Class.forName("unnamed.ClipTimeComparator").getDeclaredConstructor(VideoEditor.class);
        make.setAccessible(true);
        Comparator<Clip> byTime = (Comparator<Clip>) make.newInstance(new VideoEditor("no-project.json"));
        Clip first = new Clip("a.mp4", 0, 3000);
        Clip second = new Clip("b.mp4", 1500, 4000);
        Clip late = new Clip("c.mp4", 5_000_000_000L, 5_000_002_000L);   // a gap wider than an int
        List<Clip> clips = new ArrayList<>(Arrays.asList(late, second, first));
        // Sorting the reversed list must give start order 0, 1500, then 5,000,000,000.
        clips.sort(byTime);
        assertEquals(Arrays.asList(first, second, late), clips);
        // Equal start times compare as 0 even though the ends differ (3000 against 10), so only
        // the start decides the order.
        assertEquals(0, byTime.compare(first, new Clip("d.mp4", 0, 10)));
    }

    @Test
    public void recordingNeedsSpaceAndStopsAtTwentySeconds() {
        VideoSteps.freeBlocks(12_000);             // 49 MB: too little
        Activity record = VideoSteps.openRecorder();
        // Below the limit, the press is refused with a toast and nothing is recorded, so the
        // upload button stays hidden.
        press(record, true);
        assertEquals("剩余磁盘空间不足", ShadowToast.getTextOfLatestToast());
        VideoSteps.idle(1000);
        assertEquals(View.GONE, record.findViewById(R.id.upload_btn).getVisibility());

        // 13,000 × 4096 = 53,248,000 bytes, which is just over the limit, so the same screen now
        // records.
        VideoSteps.freeBlocks(13_000);             // 53 MB
        press(record, true);
        VideoSteps.idle(3000);
        press(record, true);                       // clip 1: 3 s
        press(record, true);
        VideoSteps.idle(30_000);                   // clip 2 ends by itself at 20 s in all
        // With 3 s already recorded, clip 2 runs for 17 s before the recorder stops it.
        assertTrue(text(record, R.id.progress_time).startsWith("-20.0"));
        press(record, true);
        VideoSteps.idle(1000);                     // nothing is left to record: no clip is added

        VideoSteps.tap(record, R.id.delete_btn);   // the first tap only marks the clip
        VideoSteps.tap(record, R.id.delete_btn);   // the second removes clip 2
        // After clip 2 is deleted, clip 1 alone still enables the upload.
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload_btn).getVisibility());
        VideoSteps.tap(record, R.id.upload_btn);
        Activity editor = Host.follow(record);
        assertEquals("共 1 段视频，时长 00:03", text(editor, R.id.editor_info));
    }

    /**
     * Lists the signed-in user's videos from the server (page 1, ten per page) and returns the raw
     * data.list array.
     */
    private static JsonArray myVideos() {
        return new JsonParser().parse(Host.post("resources/r/video/list/" + AppSession.userId
                + "/user?uploadClassType=0&page=1&size=10", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /** UploadActivity as PublishActivity opens it. */
    private static Activity upload(String videoPath, String durationMicros) {
        // Passes video_duration as a string of microseconds.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("video_path", videoPath).putExtra("title", "长城日出").putExtra("video_desc", "")
                .putExtra("video_tag", "").putExtra("video_local", "北京").putExtra("video_duration", durationMicros));
    }

    @Test
    public void uploadUsesTheServersTicketAndReportsTheLength() throws IOException {
        Host.signIn("13900013002", "video3002");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // This path sits in the same directory but was never written, so the upload fails and the
        // screen finishes with the failure toast.
        Activity missing = upload(new File(video.getParent(), "gone.mp4").getPath(), "65000000");
        Host.waitUntil(missing::isFinishing);
        assertEquals(UPLOAD_FAILED, ShadowToast.getTextOfLatestToast());

        Store.moveClock(-7200);                    // the ticket the server hands out has expired
        try {
            Activity stale = upload(video.getPath(), "65000000");
            Host.waitUntil(stale::isFinishing);    // the app refreshes with the same, still stale ticket
            assertEquals(UPLOAD_FAILED, ShadowToast.getTextOfLatestToast());
        } finally {
            // The clock is put back even when the check fails, so the later upload and other tests
            // get valid tickets.
            Store.moveClock(7200);
        }
        // Neither failed attempt left a video on the server.
        assertEquals(0, myVideos().size());

        // 65,000,000 µs is 65 s, which the server lists as 1'5 (one minute, five seconds).
        Activity ok = upload(video.getPath(), "65000000");
        Host.follow(ok);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonArray mine = myVideos();
        assertEquals(1, mine.size());
        assertEquals("长城日出", mine.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("1'5", mine.get(0).getAsJsonObject().get("videoTime").getAsString());
    }
}
