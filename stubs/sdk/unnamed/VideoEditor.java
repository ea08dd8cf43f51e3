// Stand-in for the Aliyun short-video SDK's editor preview (not served), under the name the app imports.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The edit preview over a recorded project (a JSON file {"clips":[{"path","duration"}],"width",
 * "height"}): its clips form the project's primary track, the preview surface is attached through
 * {@link SurfaceCallback}, and play() runs the project's timeline on the main looper, reporting
 * progress and the end through {@link EditorCallbackAdapter} to the player callback. Nothing is
 * decoded, so nothing is drawn. State: 0 idle, 1 playing, 2 paused, 4 ended.
 */
public class VideoEditor {
    private static final long TICK_MS = 100;

    EditorCallBack playerCallback;
    AliyunIComposeCallBack composeCallback;
    final NativeEditor nativeEditor = new NativeEditor();
    ProcessMode processMode = ProcessMode.PROCESS_MODE_PLAY;
    Surface surface;
    int displayWidth;
    int displayHeight;
    final Project project = new Project();
    /** Length of the project in ms. */
    long duration;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditorCallbackAdapter events = new EditorCallbackAdapter(this);
    private final Runnable tick = this::tick;
    private int state;
    private long position;
    private long playStart;

    /** Reads the project; a missing or broken file leaves it empty. */
    public VideoEditor(String projectPath) {
        try {
            JSONObject json = new JSONObject(readText(new File(projectPath)));
            displayWidth = json.optInt("width");
            displayHeight = json.optInt("height");
            JSONArray clips = json.getJSONArray("clips");
            for (int i = 0; i < clips.length(); i++) {
                JSONObject clip = clips.getJSONObject(i);
                long length = Math.max(0, clip.optLong("duration"));
                project.getPrimaryTrack().getClipList().add(new Clip(clip.getString("path"), 0, length));
                duration += length;
            }
        } catch (Exception e) {
            project.getPrimaryTrack().getClipList().clear();
            duration = 0;
        }
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** The start of a clip within its source file, in ms. */
    static long access$4600(VideoEditor editor, Clip clip) {
        return clip.getStartTime();
    }

    void setState(int state) {
        this.state = state;
    }

    public int getClipCount() {
        return project.getPrimaryTrack().getClipList().size();
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public void setDisplayView(SurfaceView view) {
        view.getHolder().addCallback(new SurfaceCallback(this));
    }

    public void setPlayerCallback(EditorCallBack callback) {
        playerCallback = callback;
    }

    /** Plays from where it was paused, or from the start; an empty project reports an error. */
    public void play() {
        if (state == 1) {
            return;
        }
        if (duration <= 0) {
            events.onError(-1);
            return;
        }
        if (state == 4) {
            position = 0;
        }
        processMode = ProcessMode.PROCESS_MODE_PLAY;
        playStart = SystemClock.uptimeMillis() - position;
        setState(1);
        handler.post(tick);
    }

    public void pause() {
        if (state == 1) {
            handler.removeCallbacks(tick);
            position = SystemClock.uptimeMillis() - playStart;
            setState(2);
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        playerCallback = null;
        composeCallback = null;
        setState(0);
    }

    private void tick() {
        if (state != 1) {
            return;
        }
        position = Math.min(SystemClock.uptimeMillis() - playStart, duration);
        events.onPlayProgress(position, duration);
        if (position >= duration) {
            events.onEnd(0);
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /** The display that the preview draws into, and its size. */
    static class NativeEditor {
        Surface display;
        int width;
        int height;

        int setDisplay(Surface display) {
            this.display = display;
            return 0;
        }

        int setDisplaySize(int width, int height) {
            if (width <= 0 || height <= 0) {
                return -1;
            }
            this.width = width;
            this.height = height;
            return 0;
        }
    }
}
