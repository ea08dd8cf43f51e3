package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh layout: ultra-ptr's PtrFrameLayout with the names the screens call.
 */
public class MPtrFrameLayout extends PtrFrameLayout {

    public MPtrFrameLayout(Context context) {
        super(context);
    }

    public MPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True: the refresh starts as soon as the pull passes the refresh line; false: it starts when
     * the finger is released past it.
     */
    public void setPullEnabled(boolean enabled) {
        setPullToRefresh(enabled);
    }

    public boolean isRefreshRunning() {
        return isRefreshing();
    }

    public void completeRefresh() {
        refreshComplete();
    }
}
