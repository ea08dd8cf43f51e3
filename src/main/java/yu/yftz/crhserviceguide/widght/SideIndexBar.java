/*
 * Splits the space between the top and bottom padding into 28 equal slots. It draws one label per
 * slot and maps a touch's y to a slot the same way, so the highlighted label is the one under the
 * finger. select updates current, the overlay and both listeners in one place. It runs only when
 * the slot changes, so a drag within one slot reports once. Release or cancel clears the highlight
 * and hides the overlay, but calls no listener.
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
import android.widget.TextView;

/**
 * A vertical index bar ("热", A-Z, "#") beside a sectioned list. Touching or dragging over it
 * picks an index: the overlay view (if set) shows it while the finger is down, and the listener
 * hears the index and its position in the bar.
 */
public class SideIndexBar extends View {

    /**
     * The order here gives the position passed to the listeners: 0 is "热", 1 to 26 are A to Z, and
     * 27 is "#".
     */
    private static final String[] INDEXES = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is touched, so every label is drawn gray.
     */
    private int current = -1;
    private TextView overlay;
    private OnIndexChangeListener indexListener;
    private OnLetterChangedListener letterListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public SideIndexBar setOverlayView(TextView overlay) {
        this.overlay = overlay;
        if (overlay != null) {
            // Stays hidden until a touch selects an index.
            overlay.setVisibility(GONE);
        }
        // Returns this so that setup calls can be chained.
        return this;
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.indexListener = listener;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.letterListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: 560 px between the paddings over 28 labels gives slots of 20 px.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEXES.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            paint.setColor(i == current ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
            // ascent is negative, so the baseline lies half a slot down plus half of (ascent depth
            // minus descent); this centres the glyphs in slot i.
            float y = getPaddingTop() + itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(INDEXES[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // With no room for slots there is nothing to pick, but the touch is still
                // consumed.
                if (height <= 0) {
                    return true;
                }
                // Example: y 95, top padding 5 and height 560 give 90 / 560 * 28 = 4.5, truncated
                // to slot 4, "D". A touch above or below the bar is clamped to the first or last
                // slot.
                int index = (int) ((event.getY() - getPaddingTop()) / height * INDEXES.length);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                if (index != current) {
                    select(index);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 means the next touch on the same slot reports again.
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        current = index;
        String indexText = INDEXES[index];
        if (overlay != null) {
            overlay.setText(indexText);
            overlay.setVisibility(VISIBLE);
        }
        if (indexListener != null) {
            // Both listeners receive the same label and position.
            indexListener.onIndexChanged(indexText, index);
        }
        if (letterListener != null) {
            letterListener.onLetterChanged(indexText, index);
        }
        invalidate();
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(String index, int position);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter, int position);
    }
}
