package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid dividers of one colour between the rows of a list: below each row of a vertical list,
 * right of each item of a horizontal one, none after the last. Sizes are in dp; inset shortens
 * each divider at both ends.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int insetPx;
    private final int sizePx;
    private final Paint paint = new Paint();

    public ColorDividerDecoration(Context context, int orientation, int insetDp, float sizeDp, int color) {
        this.orientation = orientation;
        this.insetPx = DensityUtil.dp2px(context, insetDp);
        // A fraction of a dp still draws one pixel.
        this.sizePx = Math.max(1, DensityUtil.dp2px(context, sizeDp));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = sizePx;
        } else {
            outRect.right = sizePx;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft() + insetPx, top,
                        parent.getWidth() - parent.getPaddingRight() - insetPx, top + sizePx, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop() + insetPx,
                        left + sizePx, parent.getHeight() - parent.getPaddingBottom() - insetPx, paint);
            }
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
