/*
 * Queues thumbnail requests by timestamp and runs one ThumbnailDecodeTask per fetchThumbnails call
 * on a single background thread. Results come back through a main-looper Handler. The requests
 * map, canvas, lock, pool, params and bounds are package fields that the decode task reads
 * directly.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.media.ThumbnailPool;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailFetcher implements AliyunIThumbnailFetcher {
    static final String TAG = ThumbnailFetcher.class.getName();
    ThumbnailPool<ShareableBitmap, Long> pool;
    Canvas canvas = new Canvas();
    /**
     * Guards the shared canvas while a pool bitmap is bound to it and drawn into.
     */
    Object lock = new Object();

    /**
     * Pending requests keyed by timestamp. Access is synchronized on the map itself.
     */
    Map<Long, ThumbnailRequest> requests = new HashMap<Long, ThumbnailRequest>();
    ThumbnailConfig params = new ThumbnailConfig();

    /**
     * Set to 1 by the constructor and to 0 by reset; only the assert in setSize reads it.
     */
    private int state = 0;
    Rect bounds = new Rect();
    private ExecutorService executor;
    Handler handler;

    public ThumbnailFetcher() {
        // A single thread means decode tasks run one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        this.state = 1;
    }
    /**
     * A request with the same key replaces any earlier one that has not yet been served.
     */
    private void putRequest(Long timestamp, ThumbnailRequest request){
        synchronized (requests) {
            requests.put(timestamp, request);
        }
    }
    public ThumbnailConfig getParams() {
        return params;
    }

    public void setSize(int width, int height) {
        assert(state == 1);
        params.setDstWidth(width);
        params.setDstHeight(height);
    }

    public void fetchThumbnails(long currentIndex, List<Long> timestamps, AliyunIThumbnailFetcher.OnThumbnailCompletion completion) {
        Iterator<Long> it = timestamps.iterator();
        if(timestamps.size() > 0){
            Long base = currentIndex;
            for(Long t : timestamps){
                // The key is currentIndex plus the offset, for example 1000 + 500 gives 1500,
                // while the request stores currentIndex itself.
                putRequest(base + t, new ThumbnailRequest(currentIndex, completion));
            }
            // An empty list queues nothing and starts no task.
            executor.execute(new ThumbnailDecodeTask(this));
        }
    }

    void reset(){
        this.state = 0;
    }

    /**
     * Must be set before a decode task runs, because that task allocates its output bitmaps from
     * this pool.
     */
    public void setPool(ThumbnailPool<ShareableBitmap, Long> pool) {
        this.pool = pool;
    }

    class ThumbnailRequest {
        long baseTimestamp;
        AliyunIThumbnailFetcher.OnThumbnailCompletion completion;

        public ThumbnailRequest(long baseTimestamp, AliyunIThumbnailFetcher.OnThumbnailCompletion completion) {
            this.baseTimestamp = baseTimestamp;
            this.completion = completion;
        }
    }
}
