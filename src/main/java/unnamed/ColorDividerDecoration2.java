/*
 * Draws solid color dividers between RecyclerView items. getItemOffsets reserves dividerSize
 * pixels below each item in vertical layouts, or to its right otherwise, and onDrawOver then
 * paints the ColorDrawable into that gap after the children are drawn. Both methods read the
 * orientation from the layout manager, testing the staggered and grid types before
 * LinearLayoutManager because GridLayoutManager extends it. Both take header and footer counts
 * from BaseRecyclerAdapter and treat them as zero for any other adapter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Divider Decoration for drawing colored lines between grid/list elements.
 * Header and footer counts are taken from {@link BaseRecyclerAdapter}.
 */

public class ColorDividerDecoration2 extends RecyclerView.ItemDecoration {

    private ColorDrawable divider;
    private int dividerSize;
    /**
     * With drawLastDivider true the last data item also gets a line; drawHeaderFooter extends
     * dividers to header and footer rows.
     */
    private boolean drawLastDivider = true;
    private boolean drawHeaderFooter = false;
    private int footerCount;
    private int headerCount;

    /**
     * Constructor for dividers
     *
     * @param color       divider color
     * @param dividerSize divider size
     */
    public ColorDividerDecoration2(int color, int dividerSize) {
        this.divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view); // current item position

        int headerCount, footerCount;
        if (parent.getAdapter() instanceof BaseRecyclerAdapter) {
            headerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getFooterCount();
        } else {
            headerCount = footerCount = 0;
        }

        // For any other layout manager this stays 0, which is LinearLayoutManager.HORIZONTAL, so
        // such items get a right-side offset.
        int orientation = 0;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager)
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

        else if (layoutManager instanceof GridLayoutManager)
            orientation = ((GridLayoutManager) layoutManager).getOrientation();

        else if (layoutManager instanceof LinearLayoutManager)
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        //Check if it needs to add a divider
        if ((itemPosition >= headerCount && itemPosition < parent.getAdapter().getItemCount() - footerCount) || drawHeaderFooter) {
            // Example: 2 headers, 1 footer and 10 adapter items give offsets to positions 2
            // through 8 only. A detached view reports position -1 and gets none unless
            // drawHeaderFooter is set.
            if (orientation == LinearLayoutManager.VERTICAL)
                outRect.bottom = dividerSize;
            else
                outRect.right = dividerSize;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Drawing is skipped until an adapter is set, since the counts below need one.
        if (parent.getAdapter() == null) {
            return;
        }

        int headerCount, footerCount, itemCount;
        if (parent.getAdapter() instanceof BaseRecyclerAdapter) {
            headerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getFooterCount();
            // Only data plus headers are counted, so footers are left out: positions at or beyond
            // itemCount are footers and itemCount - 1 is the last data item.
            itemCount = ((BaseRecyclerAdapter) parent.getAdapter()).getDataCount() + headerCount;
        } else {
            headerCount = footerCount = 0;
            itemCount = parent.getAdapter().getItemCount();
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int left = 0, top = 0, right = 0, bottom = 0;
        int orientation = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager)
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        else if (layoutManager instanceof GridLayoutManager)
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        else if (layoutManager instanceof LinearLayoutManager)
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();


        // A vertical divider spans the width inside the padding, and a horizontal one the padded
        // height. Both are further inset by the headerCount and footerCount fields rather than the
        // local counts.
        if (orientation == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft() + this.headerCount;
            right = parent.getWidth() - parent.getPaddingRight() - this.footerCount;
        } else {
            top = parent.getPaddingTop() + this.headerCount;
            bottom = parent.getHeight() - parent.getPaddingBottom() - this.footerCount;
        }

        int childCount = parent.getChildCount();
        // Only attached children are visited, so each frame paints just the on-screen dividers.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Example with 1 header and 5 data items (itemCount 6): positions 1 to 4 always get a
            // line, 5 only when drawLastDivider is set, and 0 and the footers only with
            // drawHeaderFooter.
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // Dividers
            if ((childAdapterPosition >= headerCount && childAdapterPosition < itemCount - 1) ||
                    (childAdapterPosition == itemCount - 1 && drawLastDivider) ||
                    ((childAdapterPosition < headerCount || childAdapterPosition >= itemCount) && drawHeaderFooter)) {

                if (orientation == LinearLayoutManager.VERTICAL) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line starts below the child's bottom margin, where the inset from
                    // getItemOffsets begins, and is dividerSize thick so it fills that inset.
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    left = child.getRight() + params.rightMargin;
                    right = left + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }
    }

}
