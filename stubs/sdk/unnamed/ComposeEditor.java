// Stand-in for the Aliyun short-video SDK's composer (not served), under the name the app imports.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.nativerender.BitmapGenerator;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Composes a recorded project (a JSON file {"clips":[{"path","duration"}],"width","height"})
 * into one video file. There is no encoder: the output holds the clips' bytes one after another.
 * The work runs on a background thread; progress (percent of the project's duration), completion
 * and errors are reported on the main looper through {@link ComposeCallbackWrapper}.
 * State: 0 idle, 1 composing, 2 completed.
 */
public class ComposeEditor implements AliyunICompose {
    /** The project could not be read, or a clip file is missing or unreadable. */
    static final int ERROR_PROJECT = -1;
    /** The output file could not be written. */
    static final int ERROR_OUTPUT = -2;

    AliyunIComposeCallBack composeCallback;
    final Composer composer = new Composer();
    int viewWidth;
    int viewHeight;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private ExecutorService executor;
    private volatile int state;
    private volatile boolean paused;
    private volatile boolean released;

    static void access$6200(ComposeEditor editor, int state) {
        editor.state = state;
    }

    @Override
    public void init(Context context) {
        released = false;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public int compose(final String projectPath, final String outputPath, AliyunIComposeCallBack callback) {
        if (executor == null || state == 1) {
            return -1;
        }
        composeCallback = callback;
        state = 1;
        final AliyunIComposeCallBack events = new ComposeCallbackWrapper(this);
        executor.execute(() -> run(projectPath, outputPath, events));
        return 0;
    }

    private void run(String projectPath, String outputPath, AliyunIComposeCallBack events) {
        List<String> paths = new ArrayList<>();
        List<Long> durations = new ArrayList<>();
        long total = 0;
        try {
            JSONObject project = new JSONObject(new String(readFile(new File(projectPath)), "UTF-8"));
            viewWidth = project.optInt("width", viewWidth);
            viewHeight = project.optInt("height", viewHeight);
            JSONArray clips = project.getJSONArray("clips");
            for (int i = 0; i < clips.length(); i++) {
                JSONObject clip = clips.getJSONObject(i);
                paths.add(clip.getString("path"));
                long duration = Math.max(0, clip.optLong("duration"));
                durations.add(duration);
                total += duration;
            }
        } catch (Exception e) {
            fail(events, ERROR_PROJECT);
            return;
        }
        if (paths.isEmpty()) {
            fail(events, ERROR_PROJECT);
            return;
        }
        File output = new File(outputPath);
        File dir = output.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(output)) {
            long done = 0;
            for (int i = 0; i < paths.size(); i++) {
                waitWhilePaused();
                if (released) {
                    return;
                }
                File clip = new File(paths.get(i));
                if (!clip.isFile()) {
                    fail(events, ERROR_PROJECT);
                    return;
                }
                out.write(readFile(clip));
                done += durations.get(i);
                final int progress = total > 0 ? (int) (done * 100 / total) : (i + 1) * 100 / paths.size();
                post(() -> events.onComposeProgress(progress));
            }
        } catch (Exception e) {
            fail(events, ERROR_OUTPUT);
            return;
        }
        post(events::onComposeCompleted);
    }

    private void fail(AliyunIComposeCallBack events, int errorCode) {
        state = 0;
        post(() -> events.onComposeError(errorCode));
    }

    private void post(Runnable r) {
        mainHandler.post(() -> {
            if (!released) {
                r.run();
            }
        });
    }

    private void waitWhilePaused() throws InterruptedException {
        synchronized (pauseLock) {
            while (paused && !released) {
                pauseLock.wait();
            }
        }
    }

    private static byte[] readFile(File file) throws java.io.IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** Holds a running compose before its next clip. */
    @Override
    public void pauseUpload() {
        paused = true;
    }

    @Override
    public void resumeUpload() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** Stops a running compose; no callback is called after this. */
    @Override
    public void release() {
        released = true;
        composeCallback = null;
        resumeUpload();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        state = 0;
    }

    /**
     * The pasters, texts and captions laid over the video, in the order they were added, with
     * the bitmap (or bitmap generator) that draws each text and caption.
     */
    static class Composer {
        final List<EffectPaster> pasters = new ArrayList<>();
        final Map<EffectPaster, Object> textSources = new HashMap<>();

        void addEffectPaster(EffectPaster paster) {
            pasters.add(paster);
        }

        void addSubtitle(BitmapGenerator generator, EffectText text) {
            pasters.add(text);
            textSources.put(text, generator);
        }

        void addSubtitle(Bitmap bitmap, EffectText text) {
            pasters.add(text);
            textSources.put(text, bitmap);
        }

        void addCaptionPaster(BitmapGenerator generator, EffectCaption caption) {
            pasters.add(caption);
            textSources.put(caption, generator);
        }

        void addCaptionPaster(Bitmap bitmap, EffectCaption caption) {
            pasters.add(caption);
            textSources.put(caption, bitmap);
        }
    }
}
