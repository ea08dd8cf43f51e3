// Stand-in for the Banner library 1.4 (not served at that API): a Banner drawn inside rounded
// corners.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundedBanner extends Banner {

    private final Path clip = new Path();
    private final float radius;

    public RoundedBanner(Context context) {
        this(context, null);
    }

    public RoundedBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
