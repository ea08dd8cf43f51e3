/*
 * Binds an order row in the to-be-paid layout: each bind clears its container and hands the
 * order's goods, number, fee, guide id and type to ToBePaidLayout, along with the delete listener
 * given at construction and the fixed value 0.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.ToBePaidLayout;

public class ToBePaidHolder extends BaseViewHolder<OrderBean.ListBean> {

    /**
     * Field initializers run after super(...) returns and before the constructor body.
     */
    private ToBePaidLayout toBePaidLayout = (ToBePaidLayout) findViewById(R.id.paid_layout);
    private LinearLayout toBePaidContainer = (LinearLayout) findViewById(R.id.to_be_paid_layout);
    private ToBePaidLayout.OnDeleteListener listener;


    public ToBePaidHolder(ViewGroup viewGroup, ToBePaidLayout.OnDeleteListener listener) {
        super(viewGroup, R.layout.layout_to_be_paid);
        this.listener = listener;
    }

    @Override
    public void bindOrder(OrderBean.ListBean order) {
        toBePaidContainer.removeAllViews();
        toBePaidLayout.setData(order.getGoodsItems(),0,order.getOrderNo(),
                order.getFee(),order.getGuideId(),listener,order.getType());
    }
}
