/*
 * Shows cancelled and closed orders (filter 20, page 1, up to 50) as views inflated into a
 * LinearLayout rather than a RecyclerView. showOrders rebuilds the layout on every result, and
 * each order's state picks its widget: 11 uses the comment layout, 2 and 20 the cancel layout, and
 * 1, 21 and 22 the closed layout. Other states are skipped. An empty list shows an empty view.
 * Orders are requested in initData and again on every onResume.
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
import yu.yftz.crhserviceguide.my.order.widght.CloseLayout;
import yu.yftz.crhserviceguide.my.order.widght.OrderEmptyView;
import yu.yftz.crhserviceguide.my.order.widght.ToCancelLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToCommentLayout;

public class CancelFragment extends BaseFragment<OrderListPresenter>
        implements OrderListContract.View2{

    @BindView(R.id.order_cancel_layout)
    LinearLayout mLinearLayout;

    private boolean loaded = false;

    @Override
    public void initViews() {
        createComponent().inject(CancelFragment.this);
    }

    @Override
    public void initData() {
        // Requests state 20, page 1, 50 rows.
        presenter.loadOrders(20, 1, 50);
    }

    @Override
    public void showOrders(List<OrderBean.ListBean> list) {
        loaded = true;
        // Clearing first keeps repeated loads, such as one from each onResume, from adding
        // duplicate rows.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int state = list.get(i).getState();
            if (state == 11) {
                // Each row view is inflated with the container as parent but not attached, then
                // added explicitly.
                ToCommentLayout view = (ToCommentLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_to_comment, mLinearLayout, false);
                view.setData(list.get(i).getGoodsItems(), state, list.get(i).getOrderNo(),
                        list.get(i).getFee(),list.get(i).getGuideId(),list.get(i).getType());
                mLinearLayout.addView(view);
            } else if (state == 2 || state == 20) {
                ToCancelLayout view = (ToCancelLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_to_cancel, mLinearLayout, false);
                view.setData(list.get(i).getGoodsItems(), state, list.get(i).getOrderNo(),
                        list.get(i).getFee(),list.get(i).getGuideId(),list.get(i).getType());
                mLinearLayout.addView(view);
            } else if (state == 1 || state == 21 || state == 22) {
                CloseLayout view = (CloseLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.close_layout, mLinearLayout, false);
                view.setData(list.get(i).getGoodsItems(), state, list.get(i).getOrderNo(),
                        list.get(i).getFee(),list.get(i).getGuideId());
                mLinearLayout.addView(view);
            }
        }
        // The check uses the size of the list received. A non-empty list whose states all fall
        // outside the branches leaves the layout blank instead of showing the empty view.
        if (list.size() == 0) {
            OrderEmptyView view = (OrderEmptyView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_order_empty, mLinearLayout, false);
            mLinearLayout.addView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancel;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the list.
        presenter.loadOrders(20, 1, 50);
    }

    @Override
    public void onOrderDeleted(String orderNo) {
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onOrderRefunded() {
    }
}
