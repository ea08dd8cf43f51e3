/*
 * Binds an order row in the to-go layout. The refund listener and refund flag come from the
 * constructor and are the same for every order this holder shows; each bind clears the container,
 * passes the goods, number, fee, guide id, the fixed value 10 and the listener to ToGoLayout, then
 * applies the flag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.ToGoLayout;

public class ToGoHolder extends BaseViewHolder<OrderBean.ListBean> {


    private ToGoLayout toGoLayout = (ToGoLayout) findViewById(R.id.toGoLayout);
    private LinearLayout toGoContainer = (LinearLayout) findViewById(R.id.to_go_layout);
    private ToGoLayout.RefundListener listener;
    private boolean refund;

    public ToGoHolder(ViewGroup viewGroup, ToGoLayout.RefundListener listener, boolean refund) {
        super(viewGroup, R.layout.layout_to_go);
        this.listener = listener;
        this.refund = refund;
    }

    @Override
    public void bindOrder(OrderBean.ListBean order) {
        toGoContainer.removeAllViews();

        toGoLayout.setData(order.getGoodsItems(), 10, order.getOrderNo(),
                order.getFee(), order.getGuideId(), listener);
        toGoLayout.setRefund(refund);
    }
}
