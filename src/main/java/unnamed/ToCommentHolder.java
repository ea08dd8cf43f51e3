/*
 * Binds an order row in the to-comment layout: each bind empties its container and passes the
 * order's goods, number, fee, guide id and type to ToCommentLayout.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.ToCommentLayout;

public class ToCommentHolder extends BaseViewHolder<OrderBean.ListBean> {

    private ToCommentLayout toCommentLayout = (ToCommentLayout) findViewById(R.id.toCommentLayout);
    private LinearLayout toCommentContainer = (LinearLayout) findViewById(R.id.to_comment_layout);

    public ToCommentHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_to_comment);
    }

    @Override
    public void bindOrder(OrderBean.ListBean order) {
        toCommentContainer.removeAllViews();

        // The value 11 is fixed for every row; the order's own state is not read.
        toCommentLayout.setData(order.getGoodsItems(),11,order.getOrderNo(),
                order.getFee(),order.getGuideId(),order.getType());
    }
}
