/*
 * Decodes image files into bitmaps of an exact requested size. One method cuts a rectangle out of
 * the file and stretches it to the given width and height. The other scales the whole image to fit
 * inside a canvas, keeping its aspect ratio, and centers it on a black background. Both return
 * null when decoding yields no bitmap, and intermediate bitmaps are recycled once the result is
 * built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;

public class BitmapCropper {
    private final static String logTag = "ta";

    public Bitmap decodeRegionScaled(String path, Rect regionRect, int width, int height) {
        // Ratios are compared with exact float equality and a mismatch only logs a warning; a zero
        // height gives Infinity or NaN rather than an exception.
        float scaleDestFactor = (width * 1.0f) / (height * 1.0f);
        float scaleSrcFactor = regionRect.width() * 1.0f / regionRect.height() * 1.0f;
        if (scaleDestFactor != scaleSrcFactor) {
            Log.w("AliYunLog", "Cutting area and the output ratio is inconsistent\uff0c pictures will be tensile deformation.");
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the full image size without allocating pixels, and the flag
        // is then cleared so the same options object decodes real pixels below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int bw = options.outWidth;
        int bh = options.outHeight;
        options.inJustDecodeBounds = false;
        BitmapRegionDecoder regionDecoder = null;
        try {
            regionDecoder = BitmapRegionDecoder.newInstance(path, true);
            // An empty or inverted region is replaced by the whole image, and this changes the
            // caller's Rect: for example, (0,0,0,0) on a 4000x3000 file becomes (0,0,4000,3000).
            if (regionRect.width() <= 0 || regionRect.height() <= 0) {
                regionRect.left = 0;
                regionRect.right = bw;
                regionRect.top = 0;
                regionRect.bottom = bh;
            }
            Bitmap bitmap = regionDecoder.decodeRegion(regionRect, options);
            if (bitmap == null) {
                Log.e(logTag, "invalid input path");
                regionDecoder.recycle();
                return null;
            }
            // The region is stretched to exactly width by height without filtering, which is why a
            // ratio mismatch distorts the picture.
            Bitmap output = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // createScaledBitmap may hand back the source itself when no scaling is needed
            if (output != bitmap) {
                bitmap.recycle();
            }
            regionDecoder.recycle();
            return output;
        } catch (IOException e) {
            Log.e(logTag, "generate crop image file failed", e);
            if (regionDecoder != null) {
                regionDecoder.recycle();
            }
        }
        return null;
    }

    public Bitmap decodeFitted(String path, int canvasWidth, int canvasHeight, int bitmapWidth, int bitmapHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Canvas canvas = new Canvas();
        // The scale factors come from the bitmapWidth and bitmapHeight arguments, not from the
        // file; the decoded pixels are later stretched to the size derived here.
        float xFactor = canvasWidth * 1.0f / bitmapWidth * 1.0f;
        float yFactor = canvasHeight * 1.0f / bitmapHeight * 1.0f;
        int scaleWidth = 0;
        int scaleHeight = 0;
        if (xFactor > yFactor) {//use the smaller factor so the aspect ratio is kept
            scaleWidth = (int) (bitmapWidth * yFactor);
            scaleHeight = (int) (bitmapHeight * yFactor);
        } else {
            scaleWidth = (int) (bitmapWidth * xFactor);
            scaleHeight = (int) (bitmapHeight * xFactor);
        }

        // Example: a 720x1280 canvas and a 1920x1080 bitmap give xFactor 0.375 and yFactor about
        // 1.19. The image then scales to 720x405, decodes with sample size (int)(1/0.375)=2 and is
        // drawn at y=(1280-405)/2=437. When upscaling, the sample size rounds to 0, which
        // BitmapFactory treats as 1.
        int sampleSize = (int) (1 / Math.min(xFactor, yFactor));
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Log.e(logTag, "invalid input path");
            return null;
        }
        // A canvas dimension of 0 or less gives a non-positive target size, so null is returned.
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return null;
        }
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
        Bitmap output = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        output.eraseColor(Color.BLACK);
        canvas.setBitmap(output);
        canvas.drawBitmap(scaleBitmap,
                (canvasWidth - scaleWidth) / 2,//px
                (canvasHeight - scaleHeight) / 2,//py
                null);

        bitmap.recycle();
        scaleBitmap.recycle();
        return output;
    }
}
