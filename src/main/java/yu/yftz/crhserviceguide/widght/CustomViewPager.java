package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off: while the scroll action answers true from
 * unAbleScroll, touches are left to the pages and only setCurrentItem changes the page.
 */
public class CustomViewPager extends ViewPager {

    private OnViewPagerScrollAction scrollAction;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewPagerScrollAction(OnViewPagerScrollAction scrollAction) {
        this.scrollAction = scrollAction;
    }

    private boolean swipeBlocked() {
        return scrollAction != null && scrollAction.unAbleScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !swipeBlocked() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeBlocked() && super.onTouchEvent(ev);
    }

    public interface OnViewPagerScrollAction {
        /**
         * True to block swiping.
         */
        boolean unAbleScroll();
    }

    /**
     * The same callback under the other name some screens use.
     */
    public interface ScrollAction extends OnViewPagerScrollAction {
    }
}
