/*
 * Draws section headers above groups of passengers in a RecyclerView and pins the current group's
 * header at the top while scrolling. getItemOffsets reserves a sectionHeight gap where a section
 * starts, onDraw paints a header into that gap, and onDrawOver paints the pinned header over the
 * items. All three read the same passengers list, which must follow the adapter's order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.luck.picture.lib.R;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.PassengerBean;

public class PassengerSectionDecoration extends RecyclerView.ItemDecoration {

    private List<PassengerBean> passengers;
    /**
     * Header band height in pixels, converted from 25dp. The same value sizes the reserved gap and
     * the painted band, so the two line up.
     */
    private int sectionHeight;
    private Paint backgroundPaint;
    private int textSize;
    private int textColor;
    private Rect textBounds;
    private TextPaint textPaint;
    private int whiteColor;

    public PassengerSectionDecoration(Context context, List<PassengerBean> passengers) {
        this.passengers = passengers;

        whiteColor = context.getResources().getColor(R.color.white);
        sectionHeight = DensityUtil.dp2px(context, 25.0F);
        textSize = (int) DensityUtil.sp2px(context, 14.0F);
        textColor = context.getResources().getColor(yu.yftz.crhserviceguide.R.color.black_33);
        textBounds = new Rect();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#F5F7F9"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

    }

    /**
     * Call this whenever the adapter's data changes, because the decoration keeps only this
     * reference and reads it on every draw pass.
     */
    public void setPassengers(List<PassengerBean> passengers) {
        this.passengers = passengers;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int position = params.getViewLayoutPosition();
            if (passengers == null || passengers.isEmpty()) continue;
            // Positions beyond the list are skipped, so a list shorter than the adapter's data is
            // never indexed past its end.
            if (position > passengers.size() - 1 || position <= -1) continue;
            if (position == 0) {
                drawSectionHeader(c, left, right, child, params, position);
            } else {
                // A header goes only where the section differs from the previous item's, and a
                // null section never starts one. For example, sections A, A, B produce headers at
                // positions 0 and 2.
                if (passengers.get(position).getSection() != null && !passengers.get(position).getSection().equals(passengers.get(position - 1).getSection())) {
                    drawSectionHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The band fills the gap that getItemOffsets reserved, from sectionHeight above the
        // child's top margin down to that margin.
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right, child.getTop() - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(passengers.get(position).getSection(), 0, passengers.get(position).getSection().length(), textBounds);
        // The baseline sits sectionHeight/2 - textHeight/2 above the band's bottom, using integer
        // division. A height of 75 and text of 30 give 37 - 15 = 22 pixels up, which roughly
        // centres the text.
        c.drawText(passengers.get(position).getSection(), child.getPaddingLeft(), child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), textPaint);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // The pinned header shows the section of the first visible item. The cast means the list
        // must use a LinearLayoutManager.
        int pos = manager.findFirstVisibleItemPosition();
        if (pos < 0) return;
        String groupName = null;
        if (passengers == null || passengers.isEmpty()) return;
        groupName = passengers.get(pos).getSection();

        View child = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        // When the next item starts a new section and the first item's bottom has risen above
        // sectionHeight, the canvas shifts up so the next header seems to push this one away. A
        // band of 75 with the child's bottom at 50 translates by -25.
        if (pos + 1 < passengers.size()) {
            if (groupName != null && !groupName.equals(passengers.get(pos + 1).getSection())) {
                if (child.getHeight() + child.getTop() < sectionHeight) {
                    c.save();
                    flag = true;
                    c.translate(0, child.getHeight() + child.getTop() - sectionHeight);
                }
            }
        }
        // This is drawn in onDrawOver, after the items, so the band covers whichever row sits
        // under the top padding.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        textPaint.getTextBounds(groupName, 0, groupName.length(), textBounds);
        c.drawText(groupName, child.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);

        if (flag) {
            c.restore();
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset rule mirrors the header test in onDraw. If the two diverged, headers would
        // overlap item content or leave blank gaps.
        final int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (passengers == null || passengers.isEmpty()) return;
        if (pos > passengers.size() - 1 || pos <= -1) return;
        if (pos == 0) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            if (passengers.get(pos).getSection() != null && !passengers.get(pos).getSection().equals(passengers.get(pos - 1).getSection())) {
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }
}
