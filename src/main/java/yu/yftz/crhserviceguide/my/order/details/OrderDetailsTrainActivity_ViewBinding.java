/*
 * Fills the activity's view fields from the inflated source view by id and attaches its three
 * click handlers; unbind clears all of it. Each lookup is a required one, and its description
 * string names the field or method the view is bound to. The three clickable views are kept in
 * fields so that unbind can remove their listeners.
 */
package yu.yftz.crhserviceguide.my.order.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class OrderDetailsTrainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this null is what makes a second unbind throw.
     */
    private OrderDetailsTrainActivity target;
    private View viewMenu;
    private View viewRefundTips;
    private View viewCopy;

    public OrderDetailsTrainActivity_ViewBinding(OrderDetailsTrainActivity target, View source) {
        this.target = target;

        target.mTvTopState = ViewFinder.findRequiredViewAsType(source, R.id.top_state, "field 'mTvTopState'", TextView.class);
        target.mTvRealPaid = ViewFinder.findRequiredViewAsType(source, R.id.order_details_paid, "field 'mTvRealPaid'", TextView.class);
        target.mTvOrderNo = ViewFinder.findRequiredViewAsType(source, R.id.order_details_orderno, "field 'mTvOrderNo'", TextView.class);
        target.mTvTime = ViewFinder.findRequiredViewAsType(source, R.id.order_details_time, "field 'mTvTime'", TextView.class);
        target.mRvTickets = ViewFinder.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvTickets'", RecyclerView.class);
        target.mTvOrderId = ViewFinder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvOrderStatus = ViewFinder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvActuallyPaid = ViewFinder.findRequiredViewAsType(source, R.id.actually_paid, "field 'mTvActuallyPaid'", TextView.class);
        // The menu view is looked up once and used both for the mTvMenu field, after castView
        // checks its type, and for the menuClick listener.
        View view = ViewFinder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'menuClick'");
        target.mTvMenu = ViewFinder.castView(view, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
        viewMenu = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so it keeps the activity reachable until unbind
                // removes it.
                target.menuClick();
            }
        });
        target.mRefundInfoView = ViewFinder.findRequiredView(source, R.id.ll_refund_info, "field 'mRefundInfoView'");
        target.mTvActualRefundPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_actual_refund_price, "field 'mTvActualRefundPrice'", TextView.class);
        target.mTvRefundInsucancePrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_refund_insurance_price, "field 'mTvRefundInsucancePrice'", TextView.class);
        target.mTvPoundage = ViewFinder.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mTvPoundage'", TextView.class);
        // The refund-tips and copy views only receive listeners; the activity has no fields for
        // them.
        view = ViewFinder.findRequiredView(source, R.id.tv_refund_tips, "method 'refundTips'");
        viewRefundTips = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.refundTips();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.order_details_copy, "method 'click'");
        viewCopy = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsTrainActivity target = this.target;
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mTvTopState = null;
        target.mTvRealPaid = null;
        target.mTvOrderNo = null;
        target.mTvTime = null;
        target.mRvTickets = null;
        target.mTvOrderId = null;
        target.mTvOrderStatus = null;
        target.mTvActuallyPaid = null;
        target.mTvMenu = null;
        target.mRefundInfoView = null;
        target.mTvActualRefundPrice = null;
        target.mTvRefundInsucancePrice = null;
        target.mTvPoundage = null;

        // Removing the listeners ends the link from the views to the activity.
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewRefundTips.setOnClickListener(null);
        viewRefundTips = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
