/*
 * Draws a half-dp line in the line_ddd color below the rows of a list, and reserves room for it
 * under every item through the bottom offset.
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

public class ItemDividerDecoration extends RecyclerView.ItemDecoration{
    private Paint paint;
    private float lineHeight;

    public ItemDividerDecoration (Context context){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.line_ddd));
        // 0.5 dp converted to pixels; e.g. at density 3 this gives 1.5.
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.5f,context.getResources().getDisplayMetrics());
   }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The float is truncated to int, so 1.5 reserves 1 px and a value of 0.5 reserves nothing.
        outRect.bottom = (int) lineHeight;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

       // Stops one short of childCount, so the last visible child gets no line; each line starts
       // at the child's bottom and spans the width inside the padding.
       for(int i = 0; i < childCount - 1;i++){
           final View child = parent.getChildAt(i);

           //绘制线
           c.drawRect(left, child.getBottom(),right,child.getBottom() + lineHeight, paint);
       }

    }
}
