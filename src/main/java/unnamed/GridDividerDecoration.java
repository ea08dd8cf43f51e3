/*
 * Draws solid dividers around RecyclerView items. getItemOffsets reserves dividerSize of space on
 * sides chosen by layout type, and onDraw paints strips into that space. A plain
 * LinearLayoutManager gets lines between rows or columns along its orientation. A
 * GridLayoutManager, or any other manager, gets offsets on all four sides and grid lines chosen by
 * gridStyle. Each strip is filled with paint and, when divider is set, also drawn with that
 * Drawable on the same bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView通用线性分割线
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerSize;
    private int color = Color.WHITE;
    /**
     * gridStyle is 0 unless changed, which selects drawGridSimple; any other value selects
     * drawGridFull.
     */
    private int gridStyle;

    private Drawable divider;
    private Paint paint;

    public GridDividerDecoration(int dividerSize, int color) {
        this.dividerSize = dividerSize;
        this.color = color;

        // Built once here with the given color and reused by every draw pass.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dividerSize * 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly to reach
            // the grid branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // Each item gets dividerSize on both ends along the scroll axis, so neighbours
                    // sit 2 * dividerSize apart. With dividerSize 4 the inner gap is 8 and the
                    // list edges get 4.
                    outRect.set(dividerSize, 0, dividerSize, 0);
                } else {
                    outRect.set(0, dividerSize, 0, dividerSize);
                }
            } else{
                // All four sides are offset, so inner gaps in a grid are also 2 * dividerSize
                // wide.
                outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);

            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the item views are drawn, so the strips lie beneath the items and
        // show only in the offset space.
        super.onDraw(c, parent, state);

        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    drawHorizontal(c, parent);
                } else {
                    drawVertical(c, parent);
                }
            } else {
                if (gridStyle == 0) {
                    drawGridSimple(c, parent);
                } else {
                    drawGridFull(c, parent);
                }
            }
        }
    }

    /**
     * 绘制纵向线性横线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts at the child's bottom margin edge and is dividerSize tall, filling
            // the bottom offset from getItemOffsets across the parent's width inside its padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制横向线性竖线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Mirror of drawVertical: a dividerSize-wide strip right of each child, spanning the
            // parent's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制表格简单样式的线条
     */
    private void drawGridSimple(Canvas c, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();

        // removeLine is how many leading children get a bottom line. It is spanCount times one
        // less than the number of full rows, at least one row, or every child when they fill less
        // than a row. With 9 children and 3 spans it is (3 - 1) * 3 = 6, so children 0 to 5 get
        // lines and the last row does not; with 2 children it is 2.
        int removeLine = (parent.getChildCount() / layoutManager.getSpanCount()) - 1;
        removeLine = removeLine < 1 ? 1 : removeLine;
        removeLine = removeLine * layoutManager.getSpanCount();
        removeLine = parent.getChildCount() < layoutManager.getSpanCount() ? parent.getChildCount() : removeLine; //避免只有一行的特殊情况
        // removeVertical is the index of the last column in the current row, treating visible
        // child i as column i % spanCount. For 3 spans it steps 2, 5, 8, and those children get no
        // right line.
        int removeVertical = layoutManager.getSpanCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //除去非第一行
            if (i < removeLine) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                // Horizontal extent follows the child's position, extended by dividerSize to cover
                // the crossing with the right line.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin + dividerSize;

                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            //除去最后一列
            if (i != removeVertical) {
                // Vertical extent follows the child's position, extended by dividerSize to meet the
                // bottom line.
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin + dividerSize;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;

                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                // Advancing by spanCount moves the skip to the last column of the next row.
                removeVertical += layoutManager.getSpanCount();
            }
        }

    }

    /**
     * 绘制表格完整样式的线条
     */
    private void drawGridFull(Canvas c, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        // Children are placed by index alone: row i / spanCount, column i % spanCount.
        final int spanCount = layoutManager.getSpanCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //绘制child的下方横线
            final int bottomTop = child.getBottom() + params.bottomMargin;
            final int bottomBottom = bottomTop + dividerSize;
            // The bottom line's horizontal extent comes from the child's padding, margin and
            // measured width rather than its left edge, and it widens with i. With dividerSize 4,
            // width 100 and zero padding and margin, child 0 spans 4 to 104 and child 1 spans 4 to
            // 208.
            final int bottomLeft = child.getPaddingLeft() + params.leftMargin + dividerSize;
            final int bottomRight = bottomLeft + (child.getMeasuredWidth() * (i + 1)) + (dividerSize * i);

            if (divider != null) {
                divider.setBounds(bottomLeft, bottomTop, bottomRight, bottomBottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(bottomLeft, bottomTop, bottomRight, bottomBottom, paint);
            }

            //绘制child的右方竖线
            final int rightTop = (params.topMargin + dividerSize) * ((i / layoutManager.getSpanCount()) + 1);
            final int rightBottom = ((child.getMeasuredHeight() + dividerSize) * ((i / layoutManager.getSpanCount()) + 1)) + dividerSize;
            final int rightLeft = child.getRight() + params.rightMargin;
            final int rightRight = rightLeft + dividerSize;

            if (divider != null) {
                divider.setBounds(rightLeft, rightTop, rightRight, rightBottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(rightLeft, rightTop, rightRight, rightBottom, paint);
            }

            //绘制取部分child的上方横线
            if (i < spanCount) {
                final int topTop = child.getTop() + params.topMargin;
                final int topBottom = topTop + dividerSize;
                final int topLeft = (params.leftMargin + dividerSize) * (i + 1);
                final int topRight = topLeft + (child.getMeasuredWidth() * (i + 1)) + (dividerSize * i);

                if (divider != null) {
                    divider.setBounds(topLeft, topTop, topRight, topBottom);
                    divider.draw(c);
                }

                if (paint != null) {
                    c.drawRect(topLeft, topTop, topRight, topBottom, paint);
                }
            }

            //绘制取部分child的左方竖线
            if ((i % spanCount) == 0) {
                final int leftTop = (params.topMargin + dividerSize) * ((i / layoutManager.getSpanCount()) + 1);
                final int leftBottom = ((child.getMeasuredHeight() + dividerSize) * ((i / layoutManager.getSpanCount()) + 1)) + dividerSize;
                final int leftLeft = child.getLeft() + params.leftMargin;
                final int leftRight = leftLeft + dividerSize;

                if (divider != null) {
                    divider.setBounds(leftLeft, leftTop, leftRight, leftBottom);
                    divider.draw(c);
                }

                if (paint != null) {
                    c.drawRect(leftLeft, leftTop, leftRight, leftBottom, paint);
                }
            }

        }
    }

}
