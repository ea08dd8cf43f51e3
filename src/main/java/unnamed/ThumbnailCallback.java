/*
 * Receives decoded frames from the native thumbnail decoder and fans each frame out to every
 * request waiting on its timestamp. It takes the pending list under the generator's lock, copies
 * the RGBA buffer into a temporary bitmap, draws that into a pool bitmap through the shared
 * canvas, and posts delivery to the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.thumbnail.FileThumbnailsCallback;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 获取图片帧的回调
 */
class ThumbnailCallback implements FileThumbnailsCallback {
    final ThumbnailGenerator thumbnails;

    ThumbnailCallback(ThumbnailGenerator thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onPicAvailable(ByteBuffer rgba, long pts, int width, int height) {
        List<ThumbnailGenerator.ThumbnailRequest> requests;
        synchronized (thumbnails.pendingRequests) {
            // Removing the list claims these requests, so a later frame with the same pts finds
            // nothing to serve.
            requests = thumbnails.removePendingRequests(pts);
        }
        if (requests != null && requests.size() != 0) {
            // The buffer must hold width × height × 4 bytes for ARGB_8888; copyPixelsFromBuffer
            // throws if it is shorter.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(rgba);

            for (ThumbnailGenerator.ThumbnailRequest request : requests) {
                if (request != null && request.completion != null) {
                    // The pool key is request.time - request.offset + pts; e.g. time 100, offset
                    // 40 and pts 1000 give key 1060.
                    ShareableBitmap sharedBitmap = (ShareableBitmap) thumbnails.pool.allocate(request.time - request.offset + pts);
                    // canvasLock serialises use of the generator's single Canvas, whose target
                    // bitmap is swapped for each request.
                    synchronized (thumbnails.canvasLock) {
                        thumbnails.canvas.setBitmap(sharedBitmap.getData());
                        thumbnails.canvas.drawBitmap(bitmap, 0, 0, null);
                    }
                    // deliver the thumbnail on the main thread
                    thumbnails.mainHandler.post(new ThumbnailReadyTask(this, request, sharedBitmap, pts));
                }
            }
            // The temporary bitmap is recycled only after its pixels have been drawn into every
            // request's pool bitmap.
            bitmap.recycle();
        }
    }

    @Override
    public void onPicError(long pts) {

    }

    @Override
    public void onError(int errorCode) {
        Log.e(ThumbnailGenerator.TAG, "get thumbnail failed, errorCode:" + errorCode);
    }
}
