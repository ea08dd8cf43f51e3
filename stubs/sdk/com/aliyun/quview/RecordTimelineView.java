// Stand-in for the Aliyun SDK's record timeline bar (not served): a plain View that keeps the
// recorded clip lengths and draws them as segments of the maximum duration.
package com.aliyun.quview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecordTimelineView extends View {
    private final Paint paint = new Paint();
    private final List<Integer> clips = new ArrayList<>();
    private int maxDuration;
    private int minDuration;
    private int duration;
    private boolean lastSelected;
    private int durationColor = Color.BLUE;
    private int selectColor = Color.WHITE;
    private int pointColor = Color.GRAY;
    private int backgroundColor = Color.TRANSPARENT;

    public RecordTimelineView(Context context) {
        super(context);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours given as color resource ids: recorded, selected for deletion, min mark, background. */
    public void setColor(int durationRes, int selectRes, int pointRes, int backgroundRes) {
        durationColor = color(durationRes, durationColor);
        selectColor = color(selectRes, selectColor);
        pointColor = color(pointRes, pointColor);
        backgroundColor = color(backgroundRes, backgroundColor);
        invalidate();
    }

    private int color(int res, int fallback) {
        try {
            return getResources().getColor(res);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /** Length of the clip being recorded. */
    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    /** The clip being recorded is complete: keeps it as a segment. */
    public void a() {
        clips.add(duration);
        duration = 0;
        lastSelected = false;
        invalidate();
    }

    /** Deletes the last segment. */
    public void b() {
        if (!clips.isEmpty()) {
            clips.remove(clips.size() - 1);
        }
        lastSelected = false;
        invalidate();
    }

    /** Marks the last segment for deletion. */
    public void c() {
        lastSelected = !clips.isEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(backgroundColor);
        if (maxDuration <= 0 || w == 0) {
            return;
        }
        float x = 0;
        for (int i = 0; i < clips.size(); i++) {
            float end = x + (float) clips.get(i) * w / maxDuration;
            paint.setColor(lastSelected && i == clips.size() - 1 ? selectColor : durationColor);
            canvas.drawRect(x, 0, end - 2, h, paint);
            x = end;
        }
        paint.setColor(durationColor);
        canvas.drawRect(x, 0, x + (float) duration * w / maxDuration, h, paint);
        if (minDuration > 0) {
            float mark = (float) minDuration * w / maxDuration;
            paint.setColor(pointColor);
            canvas.drawRect(mark, 0, mark + 2, h, paint);
        }
    }
}
