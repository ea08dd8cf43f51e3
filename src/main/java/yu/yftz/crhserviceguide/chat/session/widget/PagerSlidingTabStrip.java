/*
 * Builds one equal-width TextView tab per page of a ViewPager's adapter and draws an underline
 * under the current page's tab. setViewPager must be called after the pager has its adapter. It
 * registers a page listener so that swipes recolor the tabs. Every tap goes through onTabTapped,
 * which tells single taps from double taps using the last tapped tab and its time. onDraw paints
 * the underline from the pager's current item.
 */
package yu.yftz.crhserviceguide.chat.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the page's title. The current page's tab is
 * highlighted and underlined; a tap on a tab shows its page and is reported to the tab click
 * listener, a second tap on the same tab within DOUBLE_TAP_MS to the double-tap listener.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private static final long DOUBLE_TAP_MS = 300;
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private OnTabClickListener onTabClickListener;
    private OnTabDoubleTapListener onTabDoubleTapListener;
    /**
     * -1 means no first tap is pending. It is reset after a double tap, so a third quick tap
     * counts as a new single tap.
     */
    private int lastTappedTab = -1;
    private long lastTapTime;

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onTabDoubleTapped(int position);
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        this.onTabDoubleTapListener = listener;
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        // Removes the tabs of any earlier pager, so a second call rebuilds the row.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> onTabTapped(position));
            // Width 0 with weight 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void onTabTapped(int position) {
        long now = System.currentTimeMillis();
        // Example: taps on tab 1 at 0 ms and 200 ms make a double tap, while taps at 0 ms and 400
        // ms are two single taps. The page switches on either kind of tap.
        boolean doubleTap = position == lastTappedTab && now - lastTapTime < DOUBLE_TAP_MS;
        lastTappedTab = doubleTap ? -1 : position;
        lastTapTime = now;
        pager.setCurrentItem(position);
        if (doubleTap) {
            if (onTabDoubleTapListener != null) {
                onTabDoubleTapListener.onTabDoubleTapped(position);
            }
        } else if (onTabClickListener != null) {
            onTabClickListener.onTabClicked(position);
        }
    }

    private void updateTabs() {
        int current = pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Redraws so that onDraw moves the underline to the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || getChildCount() == 0) {
            return;
        }
        // Clamped so that a current item past the last tab still underlines the last one.
        View tab = getChildAt(Math.min(pager.getCurrentItem(), getChildCount() - 1));
        // The underline is 3 dp high, which is 6 px at density 2.0, and is drawn along the bottom
        // edge of the strip.
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
