/*
 * Posted to the main thread when no source bitmap could be decoded, and reports error code -100008
 * to the request's completion callback.
 */
package unnamed;

import java.util.Map;

class ThumbnailErrorTask implements Runnable {
    final ThumbnailDecodeTask parent;
    final Map.Entry entry;

    ThumbnailErrorTask(ThumbnailDecodeTask parent, Map.Entry entry) {
        this.parent = parent;
        this.entry = entry;
    }

    @Override
    public void run() {
        ((ThumbnailFetcher.ThumbnailRequest) (entry.getValue())).completion.onError(-100008);
    }
}
