/*
 * Turns the bar into four evenly spaced steps between the two thumb radii, so the thumb circle
 * never crosses the padding at either end. nearestStep is the inverse of stepX and maps a touch x
 * to a step. moveTo redraws only when the step changes. The listener hears the index only on
 * release, through performClick.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with evenly spaced steps (the font sizes) and a thumb on the selected one. Tapping or
 * dragging moves the thumb to the nearest step; on release the listener gets that step's index.
 */
public class RangeBar extends View {

    public interface RangeBarListener {
        void onClick(int position);
    }

    /**
     * stepX divides by STEP_COUNT - 1, so there must be at least two steps.
     */
    private static final int STEP_COUNT = 4;
    /** The step selected at start: the standard size. */
    private static final int DEFAULT_POSITION = 2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickHeight;
    private final float thumbRadius;
    private int position = DEFAULT_POSITION;
    private RangeBarListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(dp(1));
        thumbPaint.setColor(Color.parseColor("#178CF7"));
        tickHeight = dp(8);
        thumbRadius = dp(10);
    }

    public void setOnRangeBarListener(RangeBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's diameter plus 16dp, unless the parent asks for an exact or
        // smaller height.
        int height = resolveSize((int) (thumbRadius * 2 + dp(16)), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(stepX(0), y, stepX(STEP_COUNT - 1), y, linePaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            canvas.drawLine(stepX(i), y - tickHeight / 2, stepX(i), y + tickHeight / 2, linePaint);
        }
        canvas.drawCircle(stepX(position), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveTo(nearestStep(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                // The final step is set before performClick, so the listener reads the step under
                // the finger at release.
                moveTo(nearestStep(event.getX()));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onClick(position);
        }
        // Returns true even with no listener, since the click was handled here.
        return true;
    }

    private void moveTo(int step) {
        if (step != position) {
            position = step;
            invalidate();
        }
    }

    private int nearestStep(float x) {
        // span is zero or less before layout, or when padding and thumb take the whole width; the
        // current step is kept then.
        float span = stepX(STEP_COUNT - 1) - stepX(0);
        if (span <= 0) {
            return position;
        }
        // Example: with span 300 and x 200 past stepX(0), 200 / 300 * 3 = 2.0 rounds to step 2; a
        // touch beyond either end is clamped to step 0 or 3.
        int step = Math.round((x - stepX(0)) / span * (STEP_COUNT - 1));
        return Math.max(0, Math.min(STEP_COUNT - 1, step));
    }

    private float stepX(int step) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        // Example: with left 30 and right 330, the steps sit at 30, 130, 230 and 330.
        return left + (right - left) * step / (STEP_COUNT - 1);
    }

    private float dp(float value) {
        // Converts dp to pixels for the screen's density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
