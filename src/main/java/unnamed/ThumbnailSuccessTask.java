/*
 * Posted to the main thread by ThumbnailDecodeTask and passes the pool bitmap to the request's
 * callback. The timestamp it reports is the map key (base plus offset), not the request's stored
 * base.
 */
package unnamed;

import com.aliyun.common.media.ShareableBitmap;

import java.util.Map;

class ThumbnailSuccessTask implements Runnable {
    final ThumbnailDecodeTask parent;
    final Map.Entry entry;
    final ShareableBitmap bitmap;

    ThumbnailSuccessTask(ThumbnailDecodeTask parent, Map.Entry entry, ShareableBitmap bitmap) {
        this.parent = parent;
        this.entry = entry;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ((ThumbnailFetcher.ThumbnailRequest) entry.getValue()).completion.onThumbnailReady(bitmap,
                (Long) entry.getKey());
    }
}
