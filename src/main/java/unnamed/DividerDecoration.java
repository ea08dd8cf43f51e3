/*
 * Draws a thin line under each attached row except the last, and reserves space below every row.
 * The constructor fixes the paint color and the thickness, which getItemOffsets and onDraw both
 * read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import yu.yftz.crhserviceguide.R;

/**
 * RecyclerView Item Divider
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint ;
    private float dividerHeight;

    public DividerDecoration(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.help_color));
        // 0.5 dp scaled by display density, e.g. 1.0 px at density 2.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Truncated to whole pixels, e.g. 1.5 px reserves 1 px.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth()-parent.getPaddingRight();
        // Stops one short of the child count, so the last attached child gets no line; lines run
        // between the parent's horizontal paddings.
        for (int i = 0;i < childSize-1;i++){
            View child = parent.getChildAt(i);
            c.drawRect(left,child.getBottom(),right,child.getBottom() + dividerHeight,paint);
        }
    }
}
