/*
 * Shows one train order's details (status, amounts, tickets) and runs the ticket refund flow.
 * initData asks the presenter for the order details and for the ticket list. Either callback may
 * run first, so insurancePrice is copied into the tickets by whichever of showOrderDetails and
 * showTrainOrderItems runs later. Picking a ticket in showTicketCount sets refundStarted and
 * requests refund figures, which showRefundInfo displays. A later tap on the menu button then
 * submits the refund, and onTicketRefunded opens the success screen and closes this one. The field
 * state holds the order's state code, and menuClick branches on it.
 */
package yu.yftz.crhserviceguide.my.order.details;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.RefundTipsDialog;
import unnamed.ToastUtils;
import unnamed.TrainIdStore;
import unnamed.TrainOrderContract;
import unnamed.TrainOrderPresenter;
import unnamed.TrainOrderTicketHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.bean.TrainOrderItemBean;
import yu.yftz.crhserviceguide.bean.TrainRefundInfoBean;
import yu.yftz.crhserviceguide.my.order.SubmitSuccessActivity;

public class OrderDetailsTrainActivity extends RxBlackActionbarActivity<TrainOrderPresenter>
        implements TrainOrderContract.View2
{
    /**
     * Null until showTrainOrderItems runs; a new adapter replaces the old one each time that
     * callback runs.
     */
    private BaseRecyclerAdapter<TrainOrderItemBean> adapter;

    @BindView(R.id.top_state)
    TextView mTvTopState;
    @BindView(R.id.order_details_paid)
    TextView mTvRealPaid;
    @BindView(R.id.order_details_orderno)
    TextView mTvOrderNo;
    @BindView(R.id.order_details_time)
    TextView mTvTime;
    @BindView(R.id.rv_item)
    RecyclerView mRvTickets;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.actually_paid)
    TextView mTvActuallyPaid;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.ll_refund_info)
    View mRefundInfoView;
    @BindView(R.id.tv_actual_refund_price)
    TextView mTvActualRefundPrice;
    @BindView(R.id.tv_refund_insurance_price)
    TextView mTvRefundInsucancePrice;
    @BindView(R.id.tv_poundage)
    TextView mTvPoundage;

    /**
     * Zero until a goods item of resource type "2" is found. showTrainOrderItems treats zero as
     * "not known yet".
     */
    private double insurancePrice = 0;
    /**
     * State code from the last showOrderDetails call. It stays 0 before details arrive, and state
     * 0 makes menuClick do nothing.
     */
    private int state;
    /**
     * Filled only from the details response, so a copy before that response passes null.
     */
    private String orderNo;
    private int type;
    private long guiderId;
    /**
     * Set once a ticket is picked. It switches menuClick in state 12 from enabling ticket
     * selection to submitting the refund.
     */
    private boolean refundStarted = false;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    /**
     * Puts the arguments into extras under the keys initData reads back; trainId goes under
     * "resource_id".
     */
    public static void start(Context context,int type,long guiderId,String date,String trainId,String orderNo){
        Intent intent = new Intent(context,OrderDetailsTrainActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("guiderId",guiderId);
        intent.putExtra("resource_id",trainId);
        intent.putExtra("date",date);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // opened through start or with the same extras.
        String trainId = getIntent().getExtras().getString("resource_id");
        type = getIntent().getExtras().getInt("type");
        guiderId = getIntent().getExtras().getLong("guiderId");
        // This local shadows the field; the field is set only in showOrderDetails.
        String orderNo = getIntent().getStringExtra("orderNo");
        String date = getIntent().getStringExtra("date");
        mRvTickets.setHasFixedSize(true);
        mRvTickets.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
        // The two requests run separately; their results arrive through showOrderDetails and
        // showTrainOrderItems.
        presenter.loadOrderDetails(orderNo);
        presenter.loadTrainOrders(TrainIdStore.trainId,date,trainId);
    }

    @Override
    public void showOrderDetails(OrderDetailsBean order) {
        orderNo = order.getOrderNo();
        // Defaults for codes the switch does not list. For example, state 21 gets its own label
        // but keeps the "联系客服" menu text, and an unlisted code such as 5 keeps both defaults.
        String state = "待支付";
        mTvMenu.setText("联系客服");
        // The assignment also stores the code in the field that menuClick reads later.
        switch (this.state = order.getState()){
            case 0:
                state = "待支付";
                mTvMenu.setText("立即支付");
                break;
            case 1:
                state = "交易关闭";
                mTvMenu.setText("受理完成");
                break;
            case 2:
                state = "取消/退款";
                mTvMenu.setText("正在受理");
                break;
            case 10:
                state = "待出行";
                mTvMenu.setText("确认退款");
                break;
            case 11:
                state = "待评价";
                mTvMenu.setText("确认退款");
                break;
            case 12:
                state = "已完成";
                mTvMenu.setText("确认退款");
                break;
            case 21:
                state = "退款成功";
                break;
            case 22:
                state = "退款失败";
                break;
        }

        mTvTopState.setText(state);

        mTvRealPaid.setText("订单金额：¥" + CommonUtils.formatBigDecimal(order.getFee()));
        mTvOrderNo.setText("订单号：" + order.getOrderNo());
        mTvTime.setText("成交时间：" + CommonUtils.formatDateOnly(order.getCreateTime()));
        mTvOrderId.setText("订单号：" + order.getOrderNo());
        mTvOrderStatus.setText(state);
        mTvActuallyPaid.setText("¥" + CommonUtils.formatBigDecimal(order.getFee()));

        // Goods items of resource type "2" carry the insurance price for each ticket
        for (int i = 0,count = order.getGoodsItems().size();i < count;i++) {
            if ("2".equals(((GoodsItemsBean) order.getGoodsItems().get(i)).getResourceType())){
                insurancePrice = ((GoodsItemsBean) order.getGoodsItems().get(i)).getPrice();
                if (adapter == null)return;
                // Each ticket is updated and redrawn by position.
                for (int j = 0; j < adapter.getDataCount(); j++) {
                    adapter.getItem(j).setInsurance(insurancePrice);
                    adapter.notifyItemChanged(j);
                }
                break;
            }
        }
    }

    @Override
    public void showTrainOrderItems(List<TrainOrderItemBean> list) {
        // Tickets whose sign is not "1" hide the menu button. The insurance price is copied only
        // once it is known.
        for (int i = 0; i < list.size(); i++) {
            // A price of exactly 0 is skipped, the same as an unknown one.
            if (insurancePrice > 0) {
                list.get(i).setInsurance(insurancePrice);
            }
            // A single ticket whose sign is not "1" hides the button for the whole order. Nothing
            // here shows the button again.
            if (!TextUtils.equals("1", list.get(i).gettTrainOrderSign())){
                mTvMenu.setVisibility(View.GONE);
            }
        }
        adapter = new BaseRecyclerAdapter<TrainOrderItemBean>(activity,list) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new TrainOrderTicketHolder(parent);
            }
        };
        mRvTickets.setAdapter(adapter);
    }

    @Override
    public void showTicketCount(int position) {
        this.refundStarted = true;
        // The refund figures for this ticket come back through showRefundInfo.
        presenter.loadRefundInfo(adapter.getItem(position));
        for (int i = 0;i < adapter.getDataCount(); i++){
            if (adapter.getItem(i).isSelected()){
                adapter.getItem(i).setSelected(false);
                adapter.notifyItemChanged(i);
            }
            if (i == position) {
                adapter.getItem(position).setSelected(true);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showRefundInfo(TrainRefundInfoBean bean) {
        // The returned values are joined to the text as they are, unlike the fee, which goes
        // through formatBigDecimal. The insurance line uses the stored field, so it shows "¥0.0"
        // when no type "2" item was found.
        mTvActualRefundPrice.setText("¥"+bean.getReturnPrice());
        mTvPoundage.setText("-¥"+bean.getReturnCost());
        mTvRefundInsucancePrice.setText("¥"+insurancePrice);
        mRefundInfoView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_menu)
    void menuClick() {
        // Only state 12 acts here, and it takes two steps. The first tap makes every ticket
        // selectable and relabels the button. After a ticket has been picked, the next tap submits
        // the refund through the presenter.
        switch (state){
            case 0://待支付
                break;
            case 2://取消/退款
                break;
            case 10://待出行
            case 11://待评价
                break;
            case 12://已完成
                if (refundStarted){
                    presenter.refundTicket();
                }else if (adapter != null) {
                    for (int i = 0;i < adapter.getDataCount();i++) {
                        adapter.getItem(i).setSelectable(true);
                        adapter.notifyItemChanged(i);
                    }
                    mTvMenu.setText("立即申请");
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_refund_tips)
    void refundTips(){
        new RefundTipsDialog(activity).show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String message) {
        ToastUtils.show(message, Gravity.CENTER_VERTICAL);
        // Besides the toast, response code 100001 also closes the screen.
        if (code == 100001) {
            finish();
        }
    }

    @OnClick(R.id.order_details_copy)
    void click(View v) {
        CommonUtils.copyToClipboard(this, orderNo, "复制成功");
    }

    @Override
    public void onTicketRefunded() {
        showToast("退款申请中，请等待审核...");
        // Finishing after opening the success screen keeps Back from returning to this order.
        startActivity(new Intent(this,SubmitSuccessActivity.class));
        finish();
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_order_list_details;
    }
}
