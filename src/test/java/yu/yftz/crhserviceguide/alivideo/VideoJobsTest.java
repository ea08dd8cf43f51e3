package yu.yftz.crhserviceguide.alivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.record.RecordActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordEditPublishUpload() {
        ShadowLog.stream = System.out;
        Host.signIn("13900013001", "video3001");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Activity record = Host.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
        View start = record.findViewById(R.id.start_btn);
        touch(start, MotionEvent.ACTION_DOWN);
        touch(start, MotionEvent.ACTION_UP);
        idleFor(3000);
        System.out.println("progress " + ((TextView) record.findViewById(R.id.progress_time)).getText());
        touch(start, MotionEvent.ACTION_DOWN);
        idleFor(100);
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload_btn).getVisibility());
        record.findViewById(R.id.upload_btn).performClick();
        Activity editor = Host.follow(record);
        System.out.println("editor " + ((TextView) editor.findViewById(R.id.editor_info)).getText());
        editor.findViewById(R.id.iv_right).performClick();
        Activity publish = Host.follow(editor);
        publish.findViewById(R.id.publish_btn).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.publish_title)).setText("站台上的晚霞");
        ((EditText) publish.findViewById(R.id.publish_desc)).setText("在杭州东站拍的");
        publish.findViewById(R.id.publish_btn).performClick();
        Activity upload = Host.follow(publish);
        Activity my = Host.follow(upload);
        System.out.println("my " + my + " toast " + ShadowToast.getTextOfLatestToast());
        System.out.println(Host.post("resources/r/video/list/10001/user?uploadClassType=0&page=1&size=10", null));
    }
}
