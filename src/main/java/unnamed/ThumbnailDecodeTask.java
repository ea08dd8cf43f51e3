/*
 * Runs on the fetcher's single worker thread and decodes the image at the configured path once,
 * sized to the destination width and height. That one decoded bitmap then serves every pending
 * request. Each request gets its own pool bitmap keyed by timestamp, and its callback is posted to
 * the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.aliyun.common.media.ShareableBitmap;

import java.util.Map;

class ThumbnailDecodeTask implements Runnable {
    final ThumbnailFetcher fetcher;

    ThumbnailDecodeTask(ThumbnailFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        BitmapCropper cropper = new BitmapCropper();
        //probing image bounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only fills outWidth and outHeight, so the size can be checked without decoding any
        // pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(fetcher.params.getPath(), options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        Log.d(ThumbnailFetcher.TAG, "Image width = " + imageWidth + ", Image height= " + imageHeight);
        Bitmap source = null;
        // This is an exact float comparison. Only an identical aspect ratio takes the region path,
        // whatever the scale mode.
        if ((1.0f * imageWidth / imageHeight) == (1.0f * fetcher.bounds.width() / fetcher.bounds.height())) {
            source = cropper.decodeRegionScaled(fetcher.params.getPath(), fetcher.bounds, fetcher.params.getDstWidth(), fetcher.params.getDstHeight());
        } else {
            // LB decodes the whole image fitted to the target size, and PS decodes the bounds
            // region. Any other mode leaves source null, so every request gets the error callback.
            switch (fetcher.params.getScaleMode()) {
                case LB:
                    source = cropper.decodeFitted(fetcher.params.getPath(), fetcher.params.getDstWidth(), fetcher.params.getDstHeight(), imageWidth, imageHeight);
                    break;
                case PS:
                    source = cropper.decodeRegionScaled(fetcher.params.getPath(), fetcher.bounds, fetcher.params.getDstWidth(), fetcher.params.getDstHeight());
                    break;
            }
        }
        if (fetcher.requests != null) {
            if (fetcher.requests.size() != 0) {
                // Holding the requests lock stops putRequest from changing the map during
                // iteration. Requests added after this point wait for the next task.
                synchronized (fetcher.requests) {
                    for (Map.Entry<Long, ThumbnailFetcher.ThumbnailRequest> entry : fetcher.requests.entrySet()) {
                        if (entry != null && entry.getValue() != null) {
                            if (source != null) {
                                ShareableBitmap bitmap = fetcher.pool.allocate(entry.getKey());
                                // The canvas is shared by the whole fetcher, so binding a bitmap
                                // and drawing into it must happen as one step.
                                synchronized (fetcher.lock) {
                                    fetcher.canvas.setBitmap(bitmap.getData());
                                    fetcher.canvas.drawBitmap(source, 0.0f, 0.0f, null);
                                }
                                fetcher.handler.post(new ThumbnailSuccessTask(this, entry, bitmap));
                            } else {
                                fetcher.handler.post(new ThumbnailErrorTask(this, entry));
                            }
                        }

                    }
                    // Every served request is removed, so a later task does not answer it again.
                    fetcher.requests.clear();

                }
                // relinquished.
                if (source != null) {
                    // Recycled only after its pixels have been drawn into each pool bitmap.
                    source.recycle();
                }
            }
        }
    }



}
