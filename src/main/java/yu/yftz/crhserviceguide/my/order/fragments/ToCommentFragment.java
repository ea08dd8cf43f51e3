/*
 * Shows orders waiting for a comment (state 11, page 1, up to 50) as ToCommentLayout views in a
 * LinearLayout, rebuilt on each result, with an empty view when none come back. onResume reloads
 * only after a list has been shown once. A successful refund shows a toast, reloads the list and
 * opens the success screen.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.content.Intent;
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
import yu.yftz.crhserviceguide.my.order.SubmitSuccessActivity;
import yu.yftz.crhserviceguide.my.order.widght.OrderEmptyView;
import yu.yftz.crhserviceguide.my.order.widght.ToCommentLayout;

public class ToCommentFragment extends BaseFragment<OrderListPresenter>
        implements OrderListContract.View2 {

    @BindView(R.id.order_comment_layout)
    LinearLayout mLinearLayout;

    /**
     * Set by the first showOrders call, and read by onResume to decide whether to reload.
     */
    private boolean loaded = false;

    @Override
    public void initViews() {
        createComponent().inject(ToCommentFragment.this);
    }

    @Override
    public void initData() {
        presenter.loadOrders(11, 1, 50);
    }

    @Override
    public void showOrders(List<OrderBean.ListBean> list) {
        loaded = true;
        // Clearing first keeps reloads from piling up duplicate rows.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int state = list.get(i).getState();
            // Every order gets the comment layout whatever its state, because the request already
            // filters on state 11.
            ToCommentLayout layout = (ToCommentLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_to_comment, mLinearLayout, false);
            layout.setData(list.get(i).getGoodsItems(), state, list.get(i).getOrderNo(),
                    list.get(i).getFee(), list.get(i).getGuideId(), list.get(i).getType());
            mLinearLayout.addView(layout);
        }
        if (list.size() == 0) {
            OrderEmptyView view = (OrderEmptyView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_order_empty, mLinearLayout, false);
            mLinearLayout.addView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_comment;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first result, the request from initData is still the only one, so resume does
        // not repeat it.
        if (loaded) {
            presenter.loadOrders(11, 1, 50);
        }
    }

    @Override
    public void onOrderDeleted(String orderNo) {

    }

    @Override
    public void onOrderRefunded() {
        ToastUtils.show("退款申请中，请等待审核...");
        // The list is reloaded before the success screen opens, so it is current when the user
        // returns.
        presenter.loadOrders(11, 1, 50);
        startActivity(new Intent(getContext(),SubmitSuccessActivity.class));
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }
}
