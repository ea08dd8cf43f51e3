/*
 * Shows one list of orders in a fragment. initData asks the OrderListPresenter for orders with the
 * arguments (10, 1, 50), and the presenter answers through showOrders, which rebuilds the
 * container with one ToGoLayout card per order, or a single empty-state view. Each card reports a
 * refund request back through onRefundListener, which forwards it to presenter.refund. When the
 * presenter reports success through onOrderRefunded, the fragment reloads the same list and opens
 * SubmitSuccessActivity.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.OrderListContract;
import unnamed.OrderListPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.SubmitSuccessActivity;
import yu.yftz.crhserviceguide.my.order.widght.OrderEmptyView;
import yu.yftz.crhserviceguide.my.order.widght.ToGoLayout;

public class ToGoFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.View2, ToGoLayout.RefundListener {
    @BindView(R.id.order_togo_layout)
    LinearLayout mLinearLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_go;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The same argument triple is used again in onOrderRefunded, so the refreshed list is the
        // same list the fragment loaded first.
        presenter.loadOrders(10, 1, 50);
    }

    @Override
    public void showOrders(List<OrderBean.ListBean> items) {
        // Clearing first means each reload replaces the earlier cards instead of adding to them.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            int state = items.get(i).getState();
            ToGoLayout layout = (ToGoLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_to_go, mLinearLayout, false);
            // Passing this registers the fragment as the card's RefundListener, so the card's
            // refund action ends up in onRefundListener.
            layout.setData(items.get(i).getGoodsItems(), state,
                    items.get(i).getOrderNo(), items.get(i).getFee(), items.get(i).getGuideId(), this);
            // A card counts as refunded only when its order has a non-empty refund receipt; null
            // and "" both count as none.
            layout.setRefund(!TextUtils.isEmpty(items.get(i).getRefundReceipt()));
            mLinearLayout.addView(layout);
        }
        // An empty list adds nothing in the loop, so one empty-state view is added instead.
        if (items.size() == 0) {
            OrderEmptyView view = (OrderEmptyView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_order_empty, mLinearLayout, false);
            mLinearLayout.addView(view);
        }
    }

    @Override
    public void onOrderDeleted(String orderNo) {
    }

    @Override
    public void onOrderRefunded() {
        // The toast says the refund request is pending review; the list is then reloaded so the
        // card shows the order's new state.
        ToastUtils.show("退款申请中，请等待审核...");
        presenter.loadOrders(10, 1, 50);
        startActivity(new Intent(getContext(), SubmitSuccessActivity.class));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onRefundListener(String orderNo, String reason) {
        // Builds the refund request from the card's order number and reason, under the keys
        // orderNo and cancelReason.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("cancelReason", reason);
        presenter.refund(map);
    }
}
