/*
 * Draws a circle with eight rays, whose height and angle follow the pull reported through the
 * pull-to-refresh library's PtrUIHandler callbacks. onUIPositionChange turns the header offset
 * into percent and, while not refreshing, into a rotation of 180 degrees at the refresh line.
 * onUIRefreshBegin sets refreshing; from then on each onDraw adds 6 degrees and schedules the next
 * frame, until onUIRefreshComplete or onUIReset clears the flag.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a sun that rises and turns as the list is pulled down and keeps turning
 * while the refresh runs. setUp ties it to the layout whose refresh line it measures against.
 */
public class RentalsSunHeaderView extends View implements PtrUIHandler {

    private static final int RAYS = 8;

    private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private PtrFrameLayout frame;
    /** How far the pull has gone towards the refresh line, 0 to 1. */
    private float percent;
    private float rotation;
    private boolean refreshing;

    public RentalsSunHeaderView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        sunPaint.setColor(Color.parseColor("#FFB300"));
        rayPaint.setColor(Color.parseColor("#FFB300"));
        rayPaint.setStrokeWidth(2 * density);
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setUp(PtrFrameLayout ptrFrameLayout) {
        frame = ptrFrameLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (72 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12 * density;
        float cx = getWidth() / 2f;
        // The sun rises from below the header's bottom edge to its middle as the pull nears the line.
        float cy = getHeight() + radius * 2 - (getHeight() / 2f + radius * 2) * Math.min(1f, percent);
        // Example at density 1 (height 72, radius 12): percent 0 gives cy 96, below the bottom
        // edge; percent 1 gives 72 + 24 - 60 = 36, the middle.
        canvas.drawCircle(cx, cy, radius, sunPaint);
        for (int i = 0; i < RAYS; i++) {
            // The rays are 45 degrees apart, all offset by rotation.
            double angle = Math.toRadians(rotation + i * 360f / RAYS);
            float inner = radius + 4 * density;
            float outer = radius + 10 * density;
            canvas.drawLine(cx + (float) (Math.cos(angle) * inner), cy + (float) (Math.sin(angle) * inner),
                    cx + (float) (Math.cos(angle) * outer), cy + (float) (Math.sin(angle) * outer), rayPaint);
        }
        if (refreshing) {
            // The modulo keeps the angle within 0 to 359 while it spins.
            rotation = (rotation + 6) % 360;
            // The next frame is requested only while refreshing, so the spin stops by itself once
            // the flag is cleared.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshing = false;
        percent = 0;
        // After a reset the sun sits back below the edge, with its rays at angle 0.
        rotation = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        refreshing = false;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshing = false;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The offset of the frame given to setUp is used when there is one; otherwise the
        // indicator's own offset is used.
        int line = this.frame != null ? this.frame.getOffsetToRefresh() : indicator.getOffsetToRefresh();
        // Example: current Y 60 with a line at 120 gives 0.5. A line of 0 or less gives 0 rather
        // than a division by zero. Past the line percent exceeds 1: onDraw caps the height, but
        // the rotation keeps growing.
        percent = line > 0 ? indicator.getCurrentPosY() / (float) line : 0;
        // While refreshing, the angle is left to onDraw's spin, so further pulling doesn't make it
        // jump.
        if (!refreshing) {
            rotation = percent * 180;
        }
        invalidate();
    }
}
