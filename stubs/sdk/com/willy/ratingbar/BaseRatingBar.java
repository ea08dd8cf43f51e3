// Stand-in for SimpleRatingBar (not served): a View that keeps its rating, draws its stars filled
// or empty (a half star half filled), lets a tap or a drag set it unless it is an indicator, and
// reports each change. In a layout it reads srb_numStars, srb_rating, srb_stepSize and
// srb_isIndicator by name.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Each star is a Path drawn in one of two fixed colours, where the library draws star drawables
 * that a layout can set through srb_drawableFilled and srb_drawableEmpty. This stub reads neither
 * of those, nor srb_starPadding, srb_starWidth or srb_starHeight, so the gap between stars is
 * always 4dp and the measured star is always 20dp.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private int numStars = 5;
    private float stepSize = 0.5f;
    private float rating;
    private boolean indicator;
    private OnRatingChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float spacing;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = 4 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("srb_numStars".equals(name)) {
                        numStars = Integer.parseInt(value);
                    } else if ("srb_rating".equals(name)) {
                        rating = Float.parseFloat(value);
                    } else if ("srb_stepSize".equals(name)) {
                        stepSize = Float.parseFloat(value);
                    } else if ("srb_isIndicator".equals(name)) {
                        indicator = Boolean.parseBoolean(value);
                    }
                } catch (NumberFormatException ignored) {
                    // a reference or a malformed value keeps the default
                }
            }
        }
    }

    public void setRating(float newRating) {
        float clamped = Math.max(0f, Math.min(numStars, newRating));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (numStars - 1);
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w / numStars, h));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = 20 * getResources().getDisplayMetrics().density;
        int w = (int) (numStars * size + spacing * (numStars - 1)) + getPaddingLeft() + getPaddingRight();
        int h = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0f) {
            return;
        }
        makeStar(size);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            int save = canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, size * fill, size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
            }
            canvas.restoreToCount(save);
        }
    }

    /** A five-pointed star in a size x size box. */
    private void makeStar(float size) {
        star.reset();
        float c = size / 2f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? c : c * 0.4f;
            float x = (float) (c + r * Math.cos(angle));
            float y = (float) (c + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size > 0f) {
                    float stars = (event.getX() - getPaddingLeft() + spacing) / (size + spacing);
                    float steps = (float) Math.ceil(stars / stepSize);
                    setRating(Math.max(stepSize, steps * stepSize));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
