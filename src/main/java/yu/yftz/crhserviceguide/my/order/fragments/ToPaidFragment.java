/*
 * Lists the orders loaded with the arguments (0, 1, 50) as ToBePaidLayout cards, and lets each
 * card delete its order. showOrders clears the container and rebuilds it from the presenter's
 * callback, adding an empty-state view when there are no orders. A card's confirmed delete reaches
 * onClickDeleteListener, which asks the presenter to delete the order. When the presenter then
 * calls onOrderDeleted, the fragment reloads the same list, so the removed order's card
 * disappears.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.OrderListContract;
import unnamed.OrderListPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.widght.OrderEmptyView;
import yu.yftz.crhserviceguide.my.order.widght.ToBePaidLayout;

public class ToPaidFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.View2, ToBePaidLayout.OnDeleteListener {
    @BindView(R.id.order_to_paid_layout)
    LinearLayout mLinearLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_paid;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The same arguments are used again in onOrderDeleted, so the reload fetches the same
        // list.
        presenter.loadOrders(0, 1, 50);
    }

    @Override
    public void showOrders(List<OrderBean.ListBean> items) {
        // Clearing first stops a reload from adding a second copy of every card.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            int state = items.get(i).getState();
            ToBePaidLayout layout = (ToBePaidLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_to_be_paid, mLinearLayout, false);
            // Besides the order fields, each card gets this fragment as its delete listener and
            // the order type, which the card passes on to the details screen.
            layout.setData(items.get(i).getGoodsItems(), state,
                    items.get(i).getOrderNo(), items.get(i).getFee(), items.get(i).getGuideId(), this, items.get(i).getType());
            mLinearLayout.addView(layout);
        }
        // An empty list adds no cards, so one empty-state view is added in their place.
        if (items.size() == 0) {
            OrderEmptyView view = (OrderEmptyView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_order_empty, mLinearLayout, false);
            mLinearLayout.addView(view);
        }
    }

    @Override
    public void onOrderDeleted(String orderNo) {
        // Reloads instead of removing one card locally, so the list always shows what the
        // presenter returns.
        presenter.loadOrders(0, 1, 50);
    }

    @Override
    public void onOrderRefunded() {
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
    public void onClickDeleteListener(String orderNo) {
        // The card has already asked the user to confirm before this runs.
        presenter.deleteOrder(orderNo);
    }
}
