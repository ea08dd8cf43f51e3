package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every change of its scroll position to a listener.
 */
public class MyScrollView extends ScrollView {

    /**
     * Every method has an empty default, so a listener overrides only what it needs.
     */
    public interface OnScrollViewChangedListener {
        default void onScrollChanged(int x, int y, int oldX, int oldY) {
        }
    }

    private OnScrollViewChangedListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewChanged(OnScrollViewChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
