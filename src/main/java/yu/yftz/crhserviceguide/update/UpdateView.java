/*
 * Draws update download progress as a horizontal bar with a centred line of text near the bottom.
 * setProgress stores byte counts and asks for a redraw. onDraw derives the fill and the label from
 * getPercent, and onMeasure asks for 48dp of height. The bar is one sixth of the view's height
 * tall, starting at the top padding.
 */
package yu.yftz.crhserviceguide.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Download progress of the app update: a bar filled by downloaded / total, with the percentage
 * and the sizes in MB written under it.
 */
public class UpdateView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int downloaded;

    public UpdateView(Context context) {
        this(context, null);
    }

    public UpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        barPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * total and downloaded are byte counts; a total of 0 or less (size unknown) shows 0 %.
     */
    public void setProgress(int total, int downloaded) {
        this.total = total;
        this.downloaded = downloaded;
        // postInvalidate is used rather than invalidate, so setProgress may be called from a
        // thread other than the UI thread.
        postInvalidate();
    }

    public int getPercent() {
        if (total <= 0) {
            return 0;
        }
        // The multiplication is done in long so that large byte counts don't overflow, and the
        // result is capped at 100 in case downloaded passes total. For example, 500,000 of
        // 2,000,000 bytes gives 25.
        return (int) Math.min(100L, downloaded * 100L / total);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        // The width takes what the parent offers; the height is 48dp unless the parent's spec
        // limits or fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float barHeight = getHeight() / 6f;
        float top = getPaddingTop();
        canvas.drawRect(left, top, right, top + barHeight, trackPaint);
        canvas.drawRect(left, top, left + (right - left) * getPercent() / 100f, top + barHeight, barPaint);
        // Sizes are in MB, with 1 MB = 1048576 bytes, and a US locale keeps the decimal point a
        // dot. For example, 5242880 of 10485760 bytes reads "50%  5.0/10.0M". A negative total
        // shows as 0.0.
        String text = getPercent() + "%  " + String.format(java.util.Locale.US, "%.1f/%.1fM",
                downloaded / 1048576f, Math.max(total, 0) / 1048576f);
        // The baseline is raised by the descent so that letters with tails stay inside the bottom
        // padding.
        canvas.drawText(text, getWidth() / 2f, getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
    }
}
