/*
 * A RecyclerView that checks, on every touch event and before normal dispatch, whether its last
 * item is showing, and if so calls the listener registered through setOnScrollToBottomListener.
 * For a LinearLayoutManager the check also needs the scroll state to be idle. For a
 * StaggeredGridLayoutManager it compares the larger of the first two spans' last completely
 * visible positions with the adapter's last index.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressWarnings("ALL")
public class SwiperRecyclerView extends RecyclerView {

    public SwiperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滑动到底部的监听
     */
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private SwiperRecyclerView.OnScrollToBottomListener listener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs on each touch event, including move events, so the listener can fire many
        // times while the list rests at the bottom.
        checkAtBottom();

        return super.dispatchTouchEvent(event);
    }

    /**
     * 检查否到底部
     */

    public boolean checkAtBottom() {
        boolean result = false;
        LayoutManager layoutManager = getLayoutManager();
        // This is -1 when the adapter has no items, and that value skips the linear branch.
        int lastItemIndex = getAdapter().getItemCount() - 1;
        int state = getScrollState();
        if (layoutManager instanceof LinearLayoutManager && lastItemIndex >= 0) {
            LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
            if (llManager.findLastVisibleItemPosition() == llManager.getItemCount() - 1
                    && state == RecyclerView.SCROLL_STATE_IDLE) {
                if (null != this.listener) {
                    listener.onScrollToBottom();
                }
                result = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgManager = (StaggeredGridLayoutManager) layoutManager;
            // Only two span slots are read. Example: spans whose last completely visible items are
            // 8 and 9, with ten items, give lastPos 9, which equals lastItemIndex.
            int[] lastPositions = new int[2];
            sgManager.findLastCompletelyVisibleItemPositions(lastPositions);
            int lastPos = Math.max(lastPositions[0], lastPositions[1]);
            if (lastPos == lastItemIndex) {
                if (listener != null) {
                    listener.onScrollToBottom();
                }
                result = true;
            }
        }
        return result;
    }

    public void setOnScrollToBottomListener(SwiperRecyclerView.OnScrollToBottomListener listener) {
        this.listener = listener;
    }
}
