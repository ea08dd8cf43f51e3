/*
 * Spaces the cells of a RecyclerView grid, staggered grid or list purely through item offsets;
 * nothing is drawn. The constructor converts the spacing from dp to pixels. getItemOffsets splits
 * each column's share of the width, or of the height for horizontal layouts, between the cell's
 * two sides so every cell gets the same content size. Header and footer positions, counted by
 * BaseRecyclerAdapter, get offsets only when applyToHeaderFooter is set. The two setters change
 * flags that are read on every getItemOffsets call.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import yu.yftz.crhserviceguide.App;

public class GridSpacingDecoration3 extends RecyclerView.ItemDecoration {

    private boolean applyToHeaderFooter = false;
    private int defaultOffset = -1;
    private boolean includeEdge = true;
    private boolean includeTop = true;
    private int spacing;
    private int maxPosition = Integer.MAX_VALUE;
    private int edgeSpacing;
    private boolean spreadEvenly = false;

    /**
     * Constructor for spacing in RecyclerView
     *
     * @param spacing spacing size
     */
    public GridSpacingDecoration3(int spacing) {
        this.spacing = DensityUtil.dp2px(App.getAppContext(), spacing);
    }


    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setIncludeTop(boolean includeTop) {
        this.includeTop = includeTop;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        int headerCount, footerCount;
        if (parent.getAdapter() instanceof BaseRecyclerAdapter) {
            headerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getFooterCount();
        } else {
            headerCount = footerCount = 0;
        }

        int orientation = 0;
        int spanCount = 0;
        // A LinearLayoutManager is a single span, so column stays 0 for it.
        int column = 0;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            spanCount = 1;
        }

        if ((itemPosition >= headerCount && itemPosition < parent.getAdapter().getItemCount() - footerCount)) {

            if (orientation == LinearLayoutManager.VERTICAL) {
                // width left for the items once the gaps between columns are taken out
                int availableWidth = parent.getWidth() - spacing * ((includeEdge ? 1 : -1) + spanCount);
                int edgeTotal = spreadEvenly ? edgeSpacing * 2 : 0;
                // Example: width 300, spacing 10, three spans and includeEdge give availableWidth
                // 260, spanWidth 86.67 and columnWidth 100. Columns 0, 1 and 2 get left 10, 6, 3
                // and right 3, 7, 10, so after int truncation the gaps come to 10, 9, 10 and 10.
                // Without includeEdge only the spanCount - 1 inner gaps are subtracted.
                float spanWidth = (availableWidth - edgeTotal) / (float) spanCount;
                float columnWidth = parent.getWidth() / (float) spanCount;
                float startMargin = (includeEdge ? spacing : 0) + (spacing + spanWidth) * column + (spreadEvenly ? edgeSpacing : 0);
                // leftOffset is how far the content start lies past the column's own start, column
                // * columnWidth; the remainder of the column after the content becomes the right
                // offset.
                float leftOffset = startMargin - column * columnWidth;

                // spreadEvenly adds edgeSpacing on both sides. In this branch only position 0,
                // positions with remainder 1 and nonzero multiples of spanCount get left and right
                // offsets.
                if (spreadEvenly) {
                    if (itemPosition == 0 || itemPosition % spanCount == 1) {
                        outRect.left = (spreadEvenly ? (int) leftOffset + edgeSpacing : (int) leftOffset);
                        outRect.right = spreadEvenly ? (int) (columnWidth - outRect.left - spanWidth) + edgeSpacing : (int) (columnWidth - outRect.left - spanWidth);
                    }

                    if (itemPosition != 0 && itemPosition % spanCount == 0) {
                        outRect.left = spreadEvenly ? (int) leftOffset + edgeSpacing : (int) leftOffset;
                        outRect.right = spreadEvenly ? (int) (columnWidth - outRect.left - spanWidth) + edgeSpacing : (int) (columnWidth - outRect.left - spanWidth);
                    }
                } else {
                    outRect.left = (int) leftOffset;
                    outRect.right = (int) (columnWidth - outRect.left - spanWidth);
                }

                // The first row is judged by position after the headers: with 1 header and 3
                // spans, positions 1 to 3 get top spacing when includeTop is set. Every body item
                // gets bottom spacing.
                if (itemPosition - headerCount < spanCount && includeTop) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Mirrors the vertical maths along the height. The computed start offset goes into
                // top and the remainder into bottom.
                float spanWidth = (parent.getHeight() - spacing * ((includeEdge ? 1 : -1) + spanCount)) / (float) spanCount;
                float columnWidth = parent.getHeight() / (float) spanCount;
                float startMargin = (includeEdge ? spacing : 0) + (spacing + spanWidth) * column;
                float topOffset = startMargin - column * columnWidth;
                outRect.top = (int) topOffset;
                outRect.bottom = (int) (columnWidth - outRect.top - spanWidth);

                // Items in the first column along the scroll direction get left spacing when
                // includeTop is set, and each item gets right spacing as the gap to the next one.
                if (itemPosition - headerCount < spanCount && includeTop) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }

        } else if (applyToHeaderFooter) {
            // Headers and footers get only edge spacing on the cross axis and the includeTop
            // spacing on the leading side, with no trailing gap.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.right = outRect.left = (includeEdge ? spacing : 0);
                outRect.top = includeTop ? spacing : 0;

            } else {
                outRect.bottom = outRect.top = (includeEdge ? spacing : 0);
                outRect.left = includeTop ? spacing : 0;
            }
        }
    }
}
