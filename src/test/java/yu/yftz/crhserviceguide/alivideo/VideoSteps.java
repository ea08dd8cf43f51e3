package yu.yftz.crhserviceguide.alivideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.record.RecordActivity;

/** Steps the video tests share: the record button, the recorder's clock, the players' reports. */
final class VideoSteps {

    private VideoSteps() {
    }

    /** Free space on external storage, in blocks of 4096 bytes (RecordActivity wants 50 MB). */
    static void freeBlocks(int blocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, blocks, blocks);
    }

    /**
     * RecordActivity as a new screen. The SDK has one recorder: a recorder screen an earlier test
     * left open would share it, so it is ended first, as that screen's onDestroy would.
     */
    static Activity openRecorder() {
        AliyunRecorderCreator.destroyRecorderInstance();
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
    }

    /** A finger on the record button: down, or a short tap (down and up at once). */
    static void press(Activity record, boolean tap) {
        View start = record.findViewById(R.id.start_btn);
        long now = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        if (tap) {
            start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        idle(0);
    }

    /** A tap on a view, then the main loop runs as between two taps of a person. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    /** Lets this much time pass on the main looper's clock (the recorder counts by it). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * What the players of the screens opened from now on report ("Screen prepared", "Screen
     * started", "Screen completed"), watched from the end of each screen's onCreate on.
     */
    static List<String> watchPlayers() {
        List<String> events = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                AliyunVodPlayerView player = find(activity.getWindow().getDecorView());
                if (player != null) {
                    String name = activity.getClass().getSimpleName();
                    player.setOnPreparedListener(() -> events.add(name + " prepared"));
                    player.setOnFirstFrameStartListener(() -> events.add(name + " started"));
                    player.setOnCompletionListener(() -> events.add(name + " completed"));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return events;
    }

    private static AliyunVodPlayerView find(View view) {
        if (view instanceof AliyunVodPlayerView) {
            return (AliyunVodPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AliyunVodPlayerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
