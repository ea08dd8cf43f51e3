/*
 * Connects an OrderDetailsActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's fields, and wires clicks on the order_details_copy
 * view to the activity's click method. unbind clears those fields and the listener, and throws
 * IllegalStateException if called again.
 */
package yu.yftz.crhserviceguide.my.order.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * The copy view is kept only so unbind can detach its listener; the activity holds no field for
   * it.
   */
  private View copyView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.mTvTopState = ViewFinder.findRequiredViewAsType(source, R.id.top_state, "field 'mTvTopState'", TextView.class);
    target.mTvRealPaid = ViewFinder.findRequiredViewAsType(source, R.id.order_details_paid, "field 'mTvRealPaid'", TextView.class);
    target.mTvOrderNo = ViewFinder.findRequiredViewAsType(source, R.id.order_details_orderno, "field 'mTvOrderNo'", TextView.class);
    target.mTvTime = ViewFinder.findRequiredViewAsType(source, R.id.order_details_time, "field 'mTvTime'", TextView.class);
    target.mLinearLayout = ViewFinder.findRequiredViewAsType(source, R.id.order_details_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRefundView = ViewFinder.findRequiredViewAsType(source, R.id.refund_view, "field 'mRefundView'", LinearLayout.class);
    target.mTvRefundReason = ViewFinder.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    target.mTvRefundMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'mTvRefundMoney'", TextView.class);
    target.mTvRefundTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    target.mTvRefundReply = ViewFinder.findRequiredViewAsType(source, R.id.tv_refund_reply, "field 'mTvRefundReply'", TextView.class);
    View view;
    // The copy view is looked up only to attach a listener, so its description names just the
    // click method.
    view = ViewFinder.findRequiredView(source, R.id.order_details_copy, "method 'click'");
    copyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the activity's fields be cleared after this.target is
    // nulled.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopState = null;
    target.mTvRealPaid = null;
    target.mTvOrderNo = null;
    target.mTvTime = null;
    target.mLinearLayout = null;
    target.mRefundView = null;
    target.mTvRefundReason = null;
    target.mTvRefundMoney = null;
    target.mTvRefundTime = null;
    target.mTvRefundReply = null;

    // Detaching the listener stops clicks from reaching click after the activity's fields are
    // nulled.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
