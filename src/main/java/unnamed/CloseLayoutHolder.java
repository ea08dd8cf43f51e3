/*
 * Binds one order into a list row inflated from close_layout. The state value comes from the
 * constructor and is the same for every order this holder shows; each bind clears a container and
 * passes that state to CloseLayout with the order's goods, number, fee and guide id.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.CloseLayout;

public class CloseLayoutHolder extends BaseViewHolder<OrderBean.ListBean> {

    private int state;

    private LinearLayout cancelContainer = (LinearLayout) findViewById(R.id.to_cancel_layout);

    private CloseLayout closeLayout;
    public CloseLayoutHolder(ViewGroup viewGroup,int state) {
        super(viewGroup, R.layout.close_layout);
        this.state = state;
        closeLayout = (CloseLayout) findViewById(R.id.closedLayout);
    }

    @Override
    public void bindOrder(OrderBean.ListBean order) {
        // Empties the container's children from any earlier bind before the widget is filled for
        // this order.
        cancelContainer.removeAllViews();

        closeLayout.setData(order.getGoodsItems(),state,order.getOrderNo(),order.getFee(),order.getGuideId());
    }
}
