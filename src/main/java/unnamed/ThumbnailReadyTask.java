/*
 * Runnable posted to the main thread that hands one pooled bitmap to a request's completion.
 */
package unnamed;

import com.aliyun.common.media.ShareableBitmap;

class ThumbnailReadyTask implements Runnable {
    final ThumbnailCallback callback;
    final ThumbnailGenerator.ThumbnailRequest request;
    final ShareableBitmap bitmap;
    final long timestamp;
    ThumbnailReadyTask(ThumbnailCallback callback, ThumbnailGenerator.ThumbnailRequest request,
                       ShareableBitmap bitmap, long timestamp) {
        this.callback = callback;
        this.request = request;
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Reports the time as request.time plus the frame's pts; e.g. time 100 and pts 1000 report
        // 1100.
        request.completion.onThumbnailReady(bitmap, request.time + timestamp);
    }
}
