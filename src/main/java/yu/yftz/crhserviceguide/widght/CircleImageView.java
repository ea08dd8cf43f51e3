/*
 * Fills the view with its picture using centre crop, then clips the drawing to a circle.
 * onSizeChanged rebuilds the circular path for each new size, and onDraw clips the canvas to that
 * path around ImageView's own drawing.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills and clips its picture to the largest circle centred in it (avatars).
 */
public class CircleImageView extends ImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // The radius is half the shorter side: a 120×80 view gets a circle of radius 40 centred at
        // (60, 40).
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring the canvas removes the clip, so later drawing isn't cut to the circle.
        canvas.restoreToCount(saved);
    }
}
