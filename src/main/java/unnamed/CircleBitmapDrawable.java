/*
 * Draws a bitmap clipped to a circle. The bitmap becomes a BitmapShader on an anti-aliased paint,
 * and drawing a circle with that paint shows only the circular region. A matrix fits and centers
 * the bitmap, recomputed whenever the bitmap or the bounds change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
    private final Paint paint;
    private final Matrix matrix;

    private Bitmap bitmap;

    public CircleBitmapDrawable() {
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.paint.setAntiAlias(true);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap clears the shader, which makes applyBoundsMatrix a no-op and draw skip
        // drawing.
        if (this.bitmap == null) {
            this.paint.setShader((Shader) null);
        } else {
            this.createShader(this.bitmap);
        }
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        Rect bounds = this.getBounds();
        float w = (float) bounds.width();
        float h = (float) bounds.height();
        float cx = w / 2.0F;
        float cy = h / 2.0F;
        // The radius is half the shorter side, so a 200x100 area gets a circle of radius 50.
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Pixels outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.applyBoundsMatrix(bounds);
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 reports no intrinsic size while no bitmap is set.
        return this.bitmap == null ? -1 : this.bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bitmap == null ? -1 : this.bitmap.getWidth();
    }

    private void createShader(Bitmap bitmap) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader must be on the paint before applyBoundsMatrix, which reads it back from
        // there.
        this.paint.setShader(shader);
        this.applyBoundsMatrix(this.getBounds());
    }

    // Scale the bitmap to fit the bounds and center it.
    private void applyBoundsMatrix(Rect bounds) {
        BitmapShader shader = (BitmapShader) this.paint.getShader();
        if (shader == null) {
            return;
        }
        int bw = bounds.width();
        int bh = bounds.height();
        // The smaller ratio keeps the whole bitmap inside the bounds: bounds 200x100 and a 400x400
        // bitmap give scale 0.25, dx 50, dy 0; CLAMP repeats edge pixels over any uncovered area.
        float scale = Math.min((float) bw / (float) this.bitmap.getWidth(),
                (float) bh / (float) this.bitmap.getHeight());
        float dx = (float) bw / 2.0F - (float) this.bitmap.getWidth() * scale / 2.0F;
        float dy = (float) bh / 2.0F - (float) this.bitmap.getHeight() * scale / 2.0F;
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(this.matrix);
        this.paint.setShader(shader);
    }
}
