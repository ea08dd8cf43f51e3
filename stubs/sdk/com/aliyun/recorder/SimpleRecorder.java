// Stand-in for the Aliyun short-video SDK's recorder (not served): no camera and no encoder. A clip
// lasts from startRecording to stopRecording (or to the clip manager's maximum); progress is
// reported every 100 ms, and stopping writes a small file at the output path, adds it to the clip
// manager and reports onComplete. All callbacks come on the main looper.
package com.aliyun.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Runs each clip on a main-looper Handler. startRecording stamps clipStart and schedules tick.
 * tick reports the elapsed time and stops the clip once the clip manager's total plus elapsed
 * reaches its maximum. stopRecording caps the clip at the time left before adding it to the clip
 * manager. Callbacks are posted, so they arrive after the call that triggers them returns; destroy
 * drops pending posts and listeners.
 */
class SimpleRecorder implements AliyunIRecorder {
    /** The start of an MP4 file (an ftyp box), written as the content of every output. */
    private static final byte[] FILE_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
    private static final long PROGRESS_INTERVAL = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleClipManager clipManager = new SimpleClipManager();
    private final Runnable progressTick = this::tick;
    private RecordCallback callback;
    private OnFrameCallBack frameCallback;
    private OnTextureIdCallBack textureCallback;
    private GLSurfaceView displayView;
    private MediaInfo mediaInfo;
    private CameraType cameraType = CameraType.BACK;
    private FlashType flashType = FlashType.OFF;
    private VideoQuality quality;
    private EffectFilter filter;
    private int gop;
    private int beautyLevel;
    private boolean beautyOn;
    private float exposure;
    private float zoom;
    private int rotation;
    private String outputPath;
    private boolean previewing;
    private boolean initReported;
    private boolean recording;
    private long clipStart;

    SimpleRecorder(Context context) {
        this.context = context;
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    @Override
    public void setDisplayView(GLSurfaceView view) {
        displayView = view;
    }

    @Override
    public void setOnFrameCallback(OnFrameCallBack callback) {
        frameCallback = callback;
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
        textureCallback = callback;
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    @Override
    public void setMediaInfo(MediaInfo info) {
        mediaInfo = info;
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public void setCamera(CameraType type) {
        if (type != null) {
            cameraType = type;
        }
    }

    @Override
    public int switchCamera() {
        cameraType = cameraType == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
        return cameraType.getType();
    }

    /**
     * Like the settings down to setRotation, this only stores the value and has no effect here,
     * whereas the SDK applies flash, filters, beauty, exposure and zoom to its camera preview.
     */
    @Override
    public void setLight(FlashType flashType) {
        this.flashType = flashType;
    }

    @Override
    public void setGop(int gop) {
        this.gop = gop;
    }

    @Override
    public void setVideoQuality(VideoQuality quality) {
        this.quality = quality;
    }

    @Override
    public void applyFilter(EffectFilter filter) {
        this.filter = filter;
    }

    @Override
    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    @Override
    public void setBeautyStatus(boolean on) {
        beautyOn = on;
    }

    @Override
    public void setExposureCompensationRatio(float ratio) {
        exposure = ratio;
    }

    /**
     * Focus requests do nothing here; the SDK's recorder passes them on to the camera.
     */
    @Override
    public void setFocusMode(int mode) {
    }

    @Override
    public void setFocus(float xRatio, float yRatio) {
    }

    @Override
    public void setZoom(float rate) {
        zoom = rate;
    }

    @Override
    public void setOutputPath(String path) {
        outputPath = path;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void startPreview() {
        previewing = true;
        if (!initReported) {
            initReported = true;
            post(() -> {
                if (callback != null) {
                    callback.onInitReady();
                    callback.onDrawReady();
                }
            });
        }
    }

    @Override
    public void stopPreview() {
        if (recording) {
            stopRecording();
        }
        previewing = false;
    }

    @Override
    public int startRecording() {
        if (recording || outputPath == null) {
            return -1;
        }
        recording = true;
        clipStart = SystemClock.uptimeMillis();
        handler.postDelayed(progressTick, PROGRESS_INTERVAL);
        return 0;
    }

    private void tick() {
        if (!recording) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - clipStart;
        if (callback != null) {
            callback.onProgress(elapsed);
        }
        if (clipManager.getDuration() + elapsed >= clipManager.getMaxDuration()) {
            stopRecording();
            post(() -> {
                if (callback != null) {
                    callback.onMaxDuration();
                }
            });
        } else {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL);
        }
    }

    @Override
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(progressTick);
        final long duration = Math.min(SystemClock.uptimeMillis() - clipStart,
                clipManager.getMaxDuration() - clipManager.getDuration());
        final String path = outputPath;
        if (duration > 0 && writeFile(path)) {
            clipManager.addPart(path, duration);
            post(() -> {
                if (callback != null) {
                    callback.onComplete(true, duration);
                }
            });
        } else if (duration > 0) {
            post(() -> {
                if (callback != null) {
                    callback.onError(-1);
                }
            });
        } else {
            post(() -> {
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            });
        }
    }

    private static boolean writeFile(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(FILE_HEADER);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int finishRecording() {
        stopRecording();
        final String path = outputPath;
        if (path != null && writeFile(path)) {
            post(() -> {
                if (callback != null) {
                    callback.onFinish(path);
                }
            });
        } else {
            post(() -> {
                if (callback != null) {
                    callback.onError(-1);
                }
            });
        }
        return 0;
    }

    /** The project is {"clips":[{"path":..., "duration": ms}, ...]} in the cache directory. */
    @Override
    public Uri finishRecordingForEdit() {
        stopRecording();
        File dir = new File(context.getCacheDir(), "record_project");
        dir.mkdirs();
        File project = new File(dir, "project_" + System.currentTimeMillis() + ".json");
        try {
            JSONArray clips = new JSONArray();
            List<String> paths = clipManager.getVideoPathList();
            List<Long> durations = clipManager.getDurations();
            for (int i = 0; i < paths.size(); i++) {
                clips.put(new JSONObject().put("path", paths.get(i)).put("duration", durations.get(i)));
            }
            JSONObject json = new JSONObject().put("clips", clips);
            if (mediaInfo != null) {
                json.put("width", mediaInfo.getVideoWidth()).put("height", mediaInfo.getVideoHeight());
            }
            try (OutputStream out = new FileOutputStream(project)) {
                out.write(json.toString().getBytes("UTF-8"));
            }
        } catch (JSONException | IOException e) {
            post(() -> {
                if (callback != null) {
                    callback.onError(-1);
                }
            });
        }
        return Uri.fromFile(project);
    }

    @Override
    public void destroy() {
        recording = false;
        previewing = false;
        handler.removeCallbacksAndMessages(null);
        callback = null;
        frameCallback = null;
        textureCallback = null;
        displayView = null;
    }
}
