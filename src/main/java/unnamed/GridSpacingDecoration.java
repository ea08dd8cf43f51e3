/*
 * Adds equal gaps between grid columns, and between rows after the first, by splitting the spacing
 * across each cell's left and right insets.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount, spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        int column = position % spanCount; // item column

        // With 3 columns and spacing 48, column 0 gets left 0 and right 32, column 1 gets 16 and
        // 16, and column 2 gets 32 and 0. Every cell loses 32 px in total, and neighbors end up 48
        // px apart.
        outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        // The first row gets no top gap; later rows are pushed down by the spacing.
        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }

    }
}
