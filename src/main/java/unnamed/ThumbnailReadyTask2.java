/*
 * Runnable that passes a ready bitmap and its timestamp to a completion callback when it runs. It
 * also stores the owning ThumbnailSource, which run does not touch.
 */
package unnamed;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

class ThumbnailReadyTask2 implements Runnable {
    final ThumbnailSource owner;
    final AliyunIThumbnailFetcher.OnThumbnailCompletion completion;
    final ShareableBitmap bitmap;
    final long timestamp;

    ThumbnailReadyTask2(ThumbnailSource owner, AliyunIThumbnailFetcher.OnThumbnailCompletion completion, ShareableBitmap bitmap, long timestamp) {
        this.owner = owner;
        this.completion = completion;
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        completion.onThumbnailReady(bitmap, timestamp);
    }
}
