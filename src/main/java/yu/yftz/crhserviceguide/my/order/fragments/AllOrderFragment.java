/*
 * Paged list of all orders (state filter -1), ten per page, with each row's holder chosen from its
 * state code. Load-more increments page and sets loadingMore. showOrders clears the list on page 1
 * and otherwise appends, and showMessage rolls the page back when a load-more fails. Delete and
 * refund actions from rows go through the presenter, and both success callbacks reload from page
 * 1.
 */
package yu.yftz.crhserviceguide.my.order.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CloseLayoutHolder;
import unnamed.OrderListContract;
import unnamed.OrderListPresenter;
import unnamed.ToBePaidHolder;
import unnamed.ToCancelHolder;
import unnamed.ToCommentHolder;
import unnamed.ToGoHolder;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.my.order.SubmitSuccessActivity;
import yu.yftz.crhserviceguide.my.order.widght.ToBePaidLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToGoLayout;

public class AllOrderFragment extends BaseFragment<OrderListPresenter>
        implements OrderListContract.View2, ToBePaidLayout.OnDeleteListener, ToGoLayout.RefundListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private BaseRecyclerAdapter<OrderBean.ListBean> adapter;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    /**
     * True from a load-more request until its response or failure.
     */
    private boolean loadingMore = false;


    @Override
    public void initViews() {
        AllOrderFragment.this.createComponent().inject(AllOrderFragment.this);
    }

    @Override
    public void initData() {
        mRvList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new BaseRecyclerAdapter<OrderBean.ListBean>(context) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // View types are order state codes plus the extra type 100. Unmatched types, such
                // as 1 or 21, go to CloseLayoutHolder, which receives the type.
                if (viewType == 0) {
                    return new ToBePaidHolder(parent,AllOrderFragment.this::onClickDeleteListener);
                } else if (viewType == 10) {
                    // The boolean is false here and true for type 100, the rows that already have
                    // a refund receipt.
                    return new ToGoHolder(parent, AllOrderFragment.this::onRefundListener,false);
                }else if (viewType == 100) {
                    return new ToGoHolder(parent, AllOrderFragment.this::onRefundListener,true);
                } else if (viewType == 11) {
                    return new ToCommentHolder(parent);
                } else if (viewType == 2) {
                    return new ToCancelHolder(parent);
                } else {
                    return new CloseLayoutHolder(parent, viewType);
                }
            }

            @Override
            public int getViewType(int position) {
                // Orders waiting to travel that already have a refund receipt get their own view
                // type, 100, which no order state uses
                if (10 == AllOrderFragment.this.adapter.getItem(position).getState() &&
                        !TextUtils.isEmpty(AllOrderFragment.this.adapter.getItem(position).getRefundReceipt())){
                    return 100;
                }else {
                    return AllOrderFragment.this.adapter.getItem(position).getState();
                }
            }
        };
        // createModule runs when the load-more view is reached.
        adapter.setLoadMoreView(R.layout.layout_network_load_more, AllOrderFragment.this::createModule);
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                adapter.retry();
            }

            @Override
            public void onErrorDismiss() {
            }
        });
        mRvList.setAdapter(adapter);
        // First load: all states, page 1, 10 rows.
        presenter.loadOrders(-1,1,10);
    }

    /**
     * Moves to the next page before requesting it. showOrders or showMessage settles loadingMore
     * afterwards.
     */
    private void createModule() {
        page++;
        loadingMore = true;
        presenter.loadOrders(-1,page,10);
    }

    @Override
    public void showOrders(List<OrderBean.ListBean> list) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) adapter.clear();
        // An empty later page steps page back, so the next load-more asks for the same page again.
        // For example, an empty page 3 sets page to 2, and the next load-more requests 3 again.
        if (page > 1 && list.isEmpty()) page--;
        adapter.addAll(list);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onOrderDeleted(String orderNo) {
        // The refresh after a delete asks for page 1 with 10 rows, the size load-more pages on.
        page = 1;
        presenter.loadOrders(-1,1,10);
    }

    @Override
    public void onOrderRefunded() {
        ToastUtils.show("退款申请中，请等待审核...");
        startActivity(new Intent(getContext(),SubmitSuccessActivity.class));
        // Resetting page keeps later load-more requests in step with the reloaded first page.
        page = 1;
        presenter.loadOrders(-1,1,10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String message) {
        // A failed load-more undoes its increment, for example from 2 back to 1, and marks the
        // adapter as failed so retry is offered. Failures outside load-more only show the toast.
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.loadMoreFailed();
        }
        showToast(message);
    }

    @Override
    public void onClickDeleteListener(String orderNo) {
        presenter.deleteOrder(orderNo);
    }

    @Override
    public void onRefundListener(String orderNo, String cancelReason) {
        // The presenter receives the order number and reason as named values.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("cancelReason", cancelReason);
        presenter.refund(map);
    }
}
