/*
 * Adds grouped section headers to a RecyclerView of stations, plus a sticky header for the group
 * at the top. The code follows PassengerSectionDecoration line for line, with StationBean in place
 * of PassengerBean. getItemOffsets opens a sectionHeight gap where a section starts, onDraw fills
 * that gap, and onDrawOver paints the pinned header over the items.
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

import yu.yftz.crhserviceguide.train.bean.StationBean;

public class StationSectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * This list is read on every layout and draw pass. Its order must match the adapter's, since
     * the item at layout position n is looked up as stations.get(n).
     */
    private List<StationBean> stations;
    private int sectionHeight;
    private Paint backgroundPaint;
    private int textSize;
    private int textColor;
    private Rect textBounds;
    private TextPaint textPaint;
    private int whiteColor;

    public StationSectionDecoration(Context context, List<StationBean> stations) {
        this.stations = stations;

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
     * A swapped list takes effect on the next layout and draw, because only the reference is
     * stored.
     */
    public void setStations(List<StationBean> stations) {
        this.stations = stations;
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
            if (stations == null || stations.isEmpty()) continue;
            // Layout positions outside 0..size-1 are skipped, so a view whose position does not
            // map into the list gets no header.
            if (position > stations.size() - 1 || position <= -1) continue;
            if (position == 0) {
                drawSectionHeader(c, left, right, child, params, position);
            } else {
                // Consecutive equal sections share one header. For example, sections X, Y, Y, Z
                // give headers at positions 0, 1 and 3.
                if (stations.get(position).getSection() != null && !stations.get(position).getSection().equals(stations.get(position - 1).getSection())) {
                    drawSectionHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The band's bottom is the child's top minus its top margin, which is the lower edge of
        // the gap reserved in getItemOffsets.
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right, child.getTop() - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(stations.get(position).getSection(), 0, stations.get(position).getSection().length(), textBounds);
        // The text starts at the child's left padding. Its baseline is lifted by half the band
        // minus half the measured text height: a band of 60 and text of 28 give 30 - 14 = 16
        // pixels.
        c.drawText(stations.get(position).getSection(), child.getPaddingLeft(), child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // A negative position means no item is visible, so no pinned header is drawn.
        int pos = manager.findFirstVisibleItemPosition();
        if (pos < 0) return;
        String groupName = null;
        if (stations == null || stations.isEmpty()) return;
        groupName = stations.get(pos).getSection();
        View child = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        if (pos + 1 < stations.size()) {
            if (groupName != null && !groupName.equals(stations.get(pos + 1).getSection())) {
                // The push-up happens only while the visible part of a group's last row is shorter
                // than the band. Translating by bottom - sectionHeight slides the pinned header
                // off as the next group's header arrives.
                if (child.getHeight() + child.getTop() < sectionHeight) {
                    c.save();
                    flag = true;
                    c.translate(0, child.getHeight() + child.getTop() - sectionHeight);
                }
            }
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        textPaint.getTextBounds(groupName, 0, groupName.length(), textBounds);
        // The pinned text uses the same centring offset as drawSectionHeader, measured from the
        // band's bottom at paddingTop + sectionHeight.
        c.drawText(groupName, child.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (stations == null || stations.isEmpty()) return;
        if (pos > stations.size() - 1 || pos <= -1) return;
        // Position 0 always gets the gap, so the first group has a header even though it has no
        // predecessor to compare with.
        if (pos == 0) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            if (stations.get(pos).getSection() != null && !stations.get(pos).getSection().equals(stations.get(pos - 1).getSection())) {
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }
}
