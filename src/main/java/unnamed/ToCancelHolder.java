/*
 * Binds an order row in the to-cancel layout: each bind empties the to_cancel_layout container and
 * passes the order's goods, number, fee, guide id and type to ToCancelLayout with the fixed value
 * 2; no listener is involved.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.ToCancelLayout;

public class ToCancelHolder extends BaseViewHolder<OrderBean.ListBean> {


    private ToCancelLayout toCancelLayout = (ToCancelLayout) findViewById(R.id.toCancelLayout);
    private LinearLayout toCancelContainer = (LinearLayout) findViewById(R.id.to_cancel_layout);

    public ToCancelHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_to_cancel);
    }

    @Override
    public void bindOrder(OrderBean.ListBean order) {
        toCancelContainer.removeAllViews();

        toCancelLayout.setData(order.getGoodsItems(),2,order.getOrderNo(),
                order.getFee(),order.getGuideId(),order.getType());

    }
}
