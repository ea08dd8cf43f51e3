/*
 * Drives a native thumbnail decoder through a state machine and matches its frames to callers'
 * requests. The constructor creates the native instance and keeps its handle as config's
 * startTime; prepare opens a file, start begins decoding, cancel stops it, and release frees it
 * and zeroes the handles. requestThumbnails queues ThumbnailRequests in pendingRequests keyed by
 * timestamp and sends only timestamps not already pending to native code, and ThumbnailCallback
 * removes each list when its frame arrives. The canvas, its lock, the pool and the main-thread
 * handler are shared with ThumbnailCallback for drawing and delivery.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.media.ThumbnailPool;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.thumbnail.FileThumbnailsCallback;
import com.aliyun.thumbnail.NativeFileThumbnails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThumbnailGenerator {
    static final String TAG = ThumbnailGenerator.class.getName();
    /**
     * Supplies the bitmaps frames are drawn into, keyed by a Long computed in ThumbnailCallback;
     * it must be set through setPool before frames arrive, because the callback allocates from it
     * directly.
     */
    ThumbnailPool<ShareableBitmap, Long> pool;
    /**
     * One caller's interest in a frame: its completion, plus two longs that ThumbnailCallback
     * combines into the pool key and ThumbnailReadyTask adds to the frame's pts.
     */
    class ThumbnailRequest {
        long time;
        AliyunIThumbnailFetcher.OnThumbnailCompletion completion;
        long offset;

        public ThumbnailRequest(long time, AliyunIThumbnailFetcher.OnThumbnailCompletion completion, long offset) {
            this.time = time;
            this.completion = completion;
            this.offset = offset;
        }
    }
    Canvas canvas  = new Canvas();
    Object canvasLock = new Object();
    /**
     * Guarded by its own monitor; a present key means that time was already sent to
     * nativeAddPicTime and its frame has not yet been delivered.
     */
    HashMap<Long, List<ThumbnailRequest>> pendingRequests = new HashMap<>();
    private ThumbnailConfig config = new ThumbnailConfig();
    /**
     * 0 released, 1 initialised, 2 prepared, 3 running; the asserts check it only when assertions
     * are enabled, and isPrepared and isRunning compare with >=.
     */
    private int state = 0;
    private FileThumbnailsCallback callback = new ThumbnailCallback(this);
    Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Appends to the list for time, creating it on first use; re-entrant locking lets
     * requestThumbnails call this while it already holds the same monitor.
     */
    private void addPendingRequest(Long time, ThumbnailRequest request) {
        synchronized (pendingRequests) {
            List<ThumbnailRequest> requests = pendingRequests.get(time);
            if (requests == null) {
                requests = new ArrayList<>();
                pendingRequests.put(time, requests);
            }
            requests.add(request);
        }
    }

    /**
     * Called from ThumbnailCallback; returns null when no request waits on time.
     */
    public List<ThumbnailRequest> removePendingRequests(Long time) {
        synchronized (pendingRequests) {
            return pendingRequests.remove(time);
        }
    }


    public ThumbnailGenerator() {
        // nativeInit's return is the handle for every later native call; if it is zero, the
        // setters, prepare, start, cancel and requestThumbnails log an error and skip native code.
        long startTime = NativeFileThumbnails.nativeInit();
        config.setStartTime(startTime);
        state = 1;
    }

    /**
     * 获取到配置信息
     */
    public ThumbnailConfig getConfig() {
        return config;
    }
    public void setDstSize(int dstWidth, int dstHeight) {
        assert state == 1;
        long startTime = config.getStartTime();
        if (startTime != 0) {
            // Output size is recorded in config only in this branch, when the handle is non-zero.
            NativeFileThumbnails.nativeSetDstSize(dstWidth, dstHeight, startTime);
            config.setDstWidth(dstWidth);
            config.setDstHeight(dstHeight);
        }else{
            Log.e("AliYunLog", "Native thumbnail is null!");
        }
    }

    public  void setCutSize(int x, int y, int cutWidth, int dstWidth, int dstHeight) {
        assert state == 1;
        long startTime = config.getStartTime();
        if (startTime != 0) {
            // The crop goes to native code but is not recorded in config.
            NativeFileThumbnails.nativeSetCutSize(x, y, cutWidth, dstWidth, dstHeight, startTime);
        }else {
            Log.e("AliYunLog", "Native thumbnail is null!");
        }
    }

    /**
     * 需要先调用{@link #start()}
     */
    public void requestThumbnails(long offset, List<Long> timeList,
                                  AliyunIThumbnailFetcher.OnThumbnailCompletion completion, long pasterDuration) {
        // Times already pending only get another request appended, so a frame is decoded once
        // however many callers ask; e.g. times [10, 20] with 10 pending send only 20 to
        // nativeAddPicTime.
        assert state == 3;
        List<Long> toFetch = new ArrayList<>();
        synchronized (pendingRequests) {
            for (long time: timeList) {
                List<ThumbnailRequest> requests = pendingRequests.get(time);
                if (requests != null) {
                    // Here the offset argument becomes ThumbnailRequest.time and pasterDuration
                    // becomes its offset.
                    addPendingRequest(time, new ThumbnailRequest(offset, completion, pasterDuration));
                } else {
                    toFetch.add(time);
                }
            }
        }

        if (toFetch.size() > 0) {
            long[] timeArray = new long[toFetch.size()];
            for(int i = 0; i < timeArray.length; i++) {
                timeArray[i] = toFetch.get(i);
                // New times are registered as pending before nativeAddPicTime, so a frame that
                // arrives at once still finds its request.
                addPendingRequest(timeArray[i], new ThumbnailRequest(offset, completion, pasterDuration));
            }
            long startTime = config.getStartTime();
            if (startTime != 0) {
                NativeFileThumbnails.nativeAddPicTime(timeArray, timeArray.length, startTime);
            }else {
                Log.e("AliYunLog", "Native thumbnail is null!");
            }
        }
    }

    /**
     * 准备
     */
    public void prepare(String path) {
        assert state == 1;
        long startTime = config.getStartTime();
        if (startTime != 0) {
            // nativePrepare registers the ThumbnailCallback and returns the value kept as endTime;
            // state moves to 2 only when the handle is live.
            long endTime = NativeFileThumbnails.nativePrepare(path, callback, startTime);
            config.setEndTime(endTime);
            state = 2;
        } else {
            Log.e("AliYunLog", "Native thumbnail is null!");
        }
        Log.d(TAG, "Call nativePrepare");
    }

    /**
     * 启动
     */
    public void start() {
        assert(state == 2);
        long startTime = config.getStartTime();
        if (startTime != 0) {
            NativeFileThumbnails.nativeStart(startTime);
            state = 3;
        }else {
            Log.e("AliYunLog", "Native thumbnail is null!");
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        assert(state == 3);
        long startTime = config.getStartTime();
        if (startTime != 0) {
            // Returns to the prepared state, so start can be called again.
            NativeFileThumbnails.nativeCancel(startTime);
            state = 2;
        } else{
            Log.e("AliYunLog", "Native thumbnail is null!");
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Runs with no handle check or state assert; afterwards both handles are zero, so the
        // guarded methods log an error instead of calling native code.
        NativeFileThumbnails.nativeRelease(config.getStartTime(), config.getEndTime());
        config.setStartTime(0);
        config.setEndTime(0);
        state = 0;
        Log.d(TAG, "Call nativeRelease");
    }

    public boolean isRunning() {
        return state >= 3;
    }

    public boolean isPrepared() {
        return state >= 2;
    }

    /**
     * Must be called before frames arrive, since ThumbnailCallback allocates from pool without a
     * null check.
     */
    public void setPool(ThumbnailPool<ShareableBitmap, Long> pool) {
        this.pool = pool;
    }
}
