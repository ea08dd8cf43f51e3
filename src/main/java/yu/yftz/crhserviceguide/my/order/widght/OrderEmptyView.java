package yu.yftz.crhserviceguide.my.order.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Placeholder the order tabs add when a list comes back empty (inflated from view_order_empty).
 */
public class OrderEmptyView extends LinearLayout {

    public OrderEmptyView(Context context) {
        super(context);
    }

    public OrderEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
