/*
 * Drives the short-video screens end to end under Robolectric, with StandInServer started once for
 * the class. The first test signs a user in, records a clip, passes it through the editor, publish
 * and upload screens, checks the server's video list, and plays the video from MyVideoActivity.
 * The second test opens three detail screens from a bare activity and checks their players. Both
 * tests call VideoSteps.watchPlayers before any screen opens, because it only hooks the players of
 * screens created after that call.
 */
package yu.yftz.crhserviceguide.alivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.alivideo.VideoSteps.press;
import static yu.yftz.crhserviceguide.alivideo.VideoSteps.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.AppSession;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.editvideo.editor.EditorActivity;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.PublishActivity;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.upload.UploadActivity;
import yu.yftz.crhserviceguide.details.guide2.GuideDetails2Activity;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;
import yu.yftz.crhserviceguide.main.offline.PlayLocalActivity;
import yu.yftz.crhserviceguide.my.my.MyActivity;
import yu.yftz.crhserviceguide.my.my.personal.video.MyVideoActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsVideoDetailActivity;

/** The short-video jobs: record, edit, publish and upload a video, and the players of the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void recordedVideoIsPublishedUploadedAndPlaysFromMyVideos() {
        Host.signIn("13900013001", "video3001");
        // This list is registered before the first screen opens, so each player view found in a
        // screen opened after this point reports into it.
        List<String> players = VideoSteps.watchPlayers();
        // 100,000 blocks of 4096 bytes is about 410 MB, well above the 50 MB that the recorder
        // needs.
        VideoSteps.freeBlocks(100_000);
        Activity record = VideoSteps.openRecorder();
        press(record, true);            // a tap starts a clip that goes on after the finger is up
        VideoSteps.idle(3000);
        // The recorder counts on the main looper's clock, so 3000 ms of idling shows as 3.00 s
        // recorded.
        assertEquals("-3.00s", text(record, R.id.progress_time));
        press(record, true);            // the next tap ends it
        // Once a clip is finished, the upload button appears; it is the way on to the editor.
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload_btn).getVisibility());

        VideoSteps.tap(record, R.id.upload_btn);
        Activity editor = Host.follow(record);
        assertTrue(editor instanceof EditorActivity);
        assertEquals("共 1 段视频，时长 00:03", text(editor, R.id.editor_info));
        VideoSteps.tap(editor, R.id.iv_right);

        Activity publish = Host.follow(editor);
        assertTrue(publish instanceof PublishActivity);
        ImageView cover = publish.findViewById(R.id.publish_cover);
        // The cover arrives after the screen has opened, so the test waits for the bitmap before
        // it taps publish.
        Host.waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        VideoSteps.tap(publish, R.id.publish_btn);
        // Without a title, the tap only shows this toast and the screen stays open, so the same
        // screen is filled in below.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.publish_title)).setText("站台上的晚霞");
        ((EditText) publish.findViewById(R.id.publish_desc)).setText("在杭州东站拍的");
        ((EditText) publish.findViewById(R.id.publish_place)).setText("杭州");
        VideoSteps.tap(publish, R.id.publish_btn);

        Activity upload = Host.follow(publish);
        assertTrue(upload instanceof UploadActivity);
        assertEquals("在杭州东站拍的", text(upload, R.id.video_desc));
        // UploadActivity opens MyActivity when it is done; the old screen object's progress text
        // can still be read after that.
        Activity my = Host.follow(upload);
        assertTrue(my instanceof MyActivity);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("正在上传 100%", text(upload, R.id.progress_text));

        // Reads back what the server stored: a GET, because there is no body, for the signed-in
        // user's list, page 1 of size 10, which holds only this video.
        JsonObject row = new JsonParser().parse(Host.post("resources/r/video/list/" + AppSession.userId
                + "/user?uploadClassType=0&page=1&size=10", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("站台上的晚霞", row.get("title").getAsString());
        // videoTime is written as minutes'seconds, so the 3 s clip becomes 0'3.
        assertEquals("0'3", row.get("videoTime").getAsString());

        Activity videos = Host.open(new Intent(my, MyVideoActivity.class));
        RecyclerView grid = videos.findViewById(R.id.personal_recyclerivew);
        Host.waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.item_video_img).performClick();
        Activity details = Host.follow(videos);
        assertTrue(details instanceof VisitDetailsActivity);
        // The detail screen is keyed by its vid extra, which must equal the server row's videoid.
        assertEquals(row.get("videoid").getAsString(), details.getIntent().getStringExtra("vid"));
        Host.waitUntil(() -> text(details, R.id.visit_details_introduce).equals("在杭州东站拍的"));
        assertEquals("用户3001", text(details, R.id.visit_details_name));
        Host.waitUntil(() -> players.contains("VisitDetailsActivity completed"));
        // The list equals exactly these three events in this order, so no earlier screen reported
        // a player.
        assertEquals(Arrays.asList("VisitDetailsActivity prepared", "VisitDetailsActivity started",
                "VisitDetailsActivity completed"), players);
    }

    @Test
    public void detailScreensStartTheirPlayers() throws IOException {
        List<String> players = VideoSteps.watchPlayers();
        // A bare Activity acts as the caller, so each static start helper runs as the app would
        // use it, and Host.follow takes the intent that the helper queued.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GuideDetails2Activity.start(from, 1L, "西湖十景一日走完", "vid-guide-1", "gvideo-1.png");
        Host.follow(from);
        GoodsVideoDetailActivity.start(from, "1", "vid-goods-1");
        Host.follow(from);
        // PlayLocalActivity plays from a file path, so a small file is first written into the
        // cache directory.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        PlayLocalActivity.start(from, clip.getPath(), "clip");
        Host.follow(from);
        // For each screen, the player must report prepared, then started, then completed.
        for (String screen : new String[] {"GuideDetails2Activity", "GoodsVideoDetailActivity", "PlayLocalActivity"}) {
            Host.waitUntil(() -> players.contains(screen + " completed"));
            assertTrue(players.indexOf(screen + " prepared") < players.indexOf(screen + " started"));
            assertTrue(players.indexOf(screen + " started") < players.indexOf(screen + " completed"));
        }
    }
}
