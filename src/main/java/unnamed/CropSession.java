package unnamed;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State of one video crop run, shared by the transcode callbacks ({@link TranscodeEventDispatcher})
 * and the crop log tasks: the settings, the caller's callback, the handler that results are posted
 * to and the run state (0 idle, 1 cropping, 2 cancelling).
 */
class CropSession {
    /** The crop log tasks run one after another, off the caller's thread. */
    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    Config config = new Config();
    CropCallback callback;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Object lock = new Object();
    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    final EglHelper eglHelper = new EglHelper();
    final Encoder encoder = new Encoder();
    PbufferSurface pbufferSurface;
    int state;
    /** System.nanoTime() when the current run started; 0 when none is pending. */
    long pendingTime;

    /** Logs a transcode error code (event 8003). */
    static void handleError(CropSession session, int error) {
        logExecutor.execute(new ErrorCodeLogger(session, error));
    }

    /** Logs the finished output file, timed from the run's start (event 8004). */
    static void handleExit(CropSession session, long startNanos) {
        logExecutor.execute(new OutputInfoLogger(session, startNanos));
    }

    /** The crop settings: source and output files, output size, time range (ms) and encoding. */
    static class Config {
        String inputPath;
        String outputPath;
        int outputWidth;
        int outputHeight;
        long startTime;
        long endTime;
        ScaleMode scaleMode = ScaleMode.PS;
        Rect cropRect;
        VideoQuality quality = VideoQuality.HD;
        int frameRate = 25;
        int gop = 5;
        int videoBitrate;

        String getInputPath() {
            return inputPath;
        }

        String getOutputPath() {
            return outputPath;
        }

        int getOutputWidth() {
            return outputWidth;
        }

        int getOutputHeight() {
            return outputHeight;
        }

        long getStartTime() {
            return startTime;
        }

        long getEndTime() {
            return endTime;
        }

        ScaleMode getScaleMode() {
            return scaleMode;
        }

        Rect getCropRect() {
            return cropRect;
        }

        VideoQuality getQuality() {
            return quality;
        }

        int getFrameRate() {
            return frameRate;
        }

        int getGop() {
            return gop;
        }

        int getvideobitrate() {
            return videoBitrate;
        }
    }

    /** An off-screen drawing surface of a fixed size. */
    static class PbufferSurface {
        final int width;
        final int height;

        PbufferSurface(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Keeps the surface that rendering currently goes to. */
    static class EglHelper {
        PbufferSurface current;

        PbufferSurface createPBufferSurface(int width, int height) {
            return new PbufferSurface(width, height);
        }

        void makeCurrent(PbufferSurface surface) {
            current = surface;
        }
    }

    /** The output encoder; released when a run exits. */
    static class Encoder {
        boolean released;

        void release() {
            released = true;
        }
    }
}
