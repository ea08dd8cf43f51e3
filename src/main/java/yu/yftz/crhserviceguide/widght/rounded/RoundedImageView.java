/*
 * The radius is read once, when the view is constructed. onSizeChanged rebuilds the clip path for
 * each new size, and onDraw clips the canvas to it around ImageView's own drawing. So only what
 * super.onDraw draws is rounded; the background is drawn before onDraw and isn't clipped.
 */
package yu.yftz.crhserviceguide.widght.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import yu.yftz.crhserviceguide.R;

/**
 * An ImageView whose picture is clipped to rounded corners: app:riv_corner_radius in the layout,
 * 5dp when not given.
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius,
                5 * context.getResources().getDisplayMetrics().density);
        // A TypedArray must be recycled after its values are read.
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount confine the clip to this one draw.
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
