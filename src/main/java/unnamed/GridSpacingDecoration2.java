/*
 * Spaces grid items for a fixed column count, giving every column the same total horizontal inset.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    public GridSpacingDecoration2(int spanCount,int spacing){
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position%spanCount;
        // With spanCount 3 and spacing 48, columns get left/right 0/32, 16/16 and 32/0, each
        // summing to 32; rows after the first also get top spacing.
        outRect.left = spacing*column/spanCount;
        outRect.right = (spacing - (column+1)*spacing/spanCount);
        if (position >= spanCount){
            outRect.top = spacing;
        }
    }
}
