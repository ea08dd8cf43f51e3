/*
 * Draws a StaticLayout of text, centred and scaled into the drawable's bounds, with an optional
 * stroke pass under an optional fill pass. Subclasses supply buildLayout, usually through
 * createLayout, which fixes the text size. The layout is built lazily in draw and thrown away
 * whenever the text, typeface, size or bounds change. The stroke width is derived from the chosen
 * text size each time the layout is rebuilt.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class TextDrawable extends Drawable {
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    protected CharSequence text;
    protected int intrinsicWidth;
    protected int intrinsicHeight;
    protected int layoutWidth;
    protected int layoutPadding;
    protected float spacingAdd = 0f;
    protected float spacingMult = 1f;
    protected boolean includePad = true;
    /**
     * Cached layout; null means draw must rebuild it before drawing.
     */
    private StaticLayout layout;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    protected final void resetLayout() {
        layout = null;
        invalidateSelf();
    }

    public void setFakeBold(boolean fakeBold) {
        paint.setFakeBoldText(fakeBold);
    }

    public void setStrokeJoin(Paint.Join join) {
        paint.setStrokeJoin(join);
    }

    public void setTypeface(Typeface tf) {
        paint.setTypeface(tf);
        resetLayout();
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidateSelf();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidateSelf();
    }

    /**
     * Width grows with text size but never drops below 2, for example 72 gives (72-42)/15 = 2 and
     * 102 gives 4.
     */
    private static float computeStrokeWidth(float textSize) {
        return Math.max(2f, (textSize - 42f) / 15f);
    }

    private void updateStrokeWidth() {
        final float textSize = paint.getTextSize();
        strokeWidth = computeStrokeWidth(textSize);
        // On KitKat, text above 256 has its stroke divided by 5 when applied to the paint, for
        // example 300 gives 17.2 / 5 = 3.44. The field keeps the undivided value.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            float ratio;
            if (textSize <= 256)
                ratio = 1;
            else
                ratio = 5f;
            float strokeWidth = this.strokeWidth / ratio;
            paint.setStrokeWidth(strokeWidth);
        } else
            paint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public void setAlignment(Layout.Alignment align) {
        if (align != null)
            alignment = align;
    }

    public void setText(CharSequence text) {
        this.text = text;
        resetLayout();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public void setSize(int width, int height) {
        intrinsicWidth = width;
        intrinsicHeight = height;
        resetLayout();
    }

    /**
     * Read by createLayout only, so new margins show only after the next layout rebuild.
     */
    public void setMargins(int width, int padding) {
        layoutWidth = width;
        layoutPadding = padding;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Clears the cache without invalidateSelf, so the layout is rebuilt on the next draw.
        layout = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            layout = buildLayout();
            // Runs after buildLayout so that it reads the text size the subclass has just set on
            // the paint.
            updateStrokeWidth();
        }
        canvas.save();
        final Rect bounds = getBounds();
        canvas.translate(bounds.left, bounds.top);
        // Maps intrinsic units to the bounds, for example a 200x100 intrinsic size drawn into
        // 400x200 bounds scales by 2 on both axes.
        canvas.scale(1f * bounds.width() / intrinsicWidth, 1f * bounds.height() / intrinsicHeight);
        // Integer division centres the layout in intrinsic space, so an odd leftover is rounded
        // toward zero.
        canvas.translate((intrinsicWidth - layout.getWidth()) / 2, (intrinsicHeight - layout.getHeight()) / 2);
        final TextPaint textPaint = layout.getPaint();
        // The stroke pass is drawn first so the fill covers the inner half of the stroke and only
        // the outline shows. A colour of 0 skips that pass.
        if (strokeColor != 0) {
            textPaint.setColor(strokeColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout.draw(canvas);
        }
        if (fillColor != 0) {
            textPaint.setColor(fillColor);
            textPaint.setStyle(Paint.Style.FILL);
            layout.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Sets the text size on the shared paint, which updateStrokeWidth later reads.
     */
    protected StaticLayout createLayout(float textSize) {
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, layoutWidth, alignment, spacingMult, spacingAdd, includePad);
    }

    protected abstract StaticLayout buildLayout();
}
