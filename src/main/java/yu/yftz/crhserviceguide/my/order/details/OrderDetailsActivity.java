/*
 * Shows a single order's details. initData reads the order number, order type and guider id from
 * the intent and asks the presenter for the order. showOrderDetails fills the header, an optional
 * refund block and one inflated status-specific layout, and sets the orderNo field that the copy
 * button uses. Refund requests arriving in onRefundListener go to presenter.refund, and onRefunded
 * toasts, opens SubmitSuccessActivity and closes this screen.
 */
package yu.yftz.crhserviceguide.my.order.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.OrderDetailsContract;
import unnamed.OrderDetailsPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.my.order.SubmitSuccessActivity;
import yu.yftz.crhserviceguide.my.order.widght.CloseLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToBePaidLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToCancelLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToCommentLayout;
import yu.yftz.crhserviceguide.my.order.widght.ToGoLayout;

public class OrderDetailsActivity extends RxBlackActionbarActivity<OrderDetailsPresenter> implements OrderDetailsContract.View2,
        ToBePaidLayout.OnDeleteListener, ToGoLayout.RefundListener {

    @BindView(R.id.top_state)
    TextView mTvTopState;
    @BindView(R.id.order_details_paid)
    TextView mTvRealPaid;
    @BindView(R.id.order_details_orderno)
    TextView mTvOrderNo;
    @BindView(R.id.order_details_time)
    TextView mTvTime;

    @BindView(R.id.order_details_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.refund_view)
    LinearLayout mRefundView;

    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.tv_refund_reply)
    TextView mTvRefundReply;

    /**
     * Read once in initData and passed unchanged to every status layout.
     */
    private long guiderId;

    /**
     * Set by showOrderDetails from the loaded bean, so it stays null until details arrive; the
     * copy button copies this value.
     */
    private String orderNo;
    /**
     * From the intent's "type" extra (default 0), forwarded to the to-be-paid, to-comment and
     * to-cancel layouts.
     */
    private int orderType;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        getIntent().getIntExtra("from", 0);
        String orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("type", 0);
        // getLong returns 0 when the extras hold no "guiderId" key; the details result comes back
        // through showOrderDetails.
        guiderId = getIntent().getExtras().getLong("guiderId");
        presenter.loadOrderDetails(orderNo);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int what, String text) {
        showToast(text);
    }

    @OnClick({R.id.order_details_copy})
    void click(View view) {
        // Copies the orderNo field that showOrderDetails fills.
        CommonUtils.copyToClipboard(this, orderNo, "复制成功");
    }

    @Override
    public void showOrderDetails(OrderDetailsBean bean) {
        orderNo = bean.getOrderNo();

        /**
         *  待支付=0、交易关闭=1、取消/退款=2，待出行=10、待评价=11、已完成=12，退款中=20，退款成功=21，退款失败=22
         */
        String state = "待支付";

        // A state outside the listed codes keeps the initial label; state 21 shows the
        // refund-success label, while an unlisted state such as 5 shows the to-be-paid label.
        switch (bean.getState()) {
            case 0:
                state = "待支付";
                break;
            case 1:
                state = "交易关闭";
                break;
            case 2:
                state = "取消/退款";
                break;
            case 10:
                state = "待出行";
                break;
            case 11:
                state = "待评价";
                break;
            case 12:
                state = "已完成";
                break;
            case 20:
                state = "退款受理中";
                break;
            case 21:
                state = "退款成功";
                break;
            case 22:
                state = "退款失败";
                break;
        }
        mTvTopState.setText(state);

        // The fee is formatted by CommonUtils.formatBigDecimal and prefixed with the ¥ sign.
        mTvRealPaid.setText("订单金额：" + "¥" + CommonUtils.formatBigDecimal(bean.getFee()));
        mTvOrderNo.setText("订单号：" + bean.getOrderNo());
        mTvTime.setText("成交时间：" + CommonUtils.formatDateTimeWithSeconds(bean.getCreateTime()));

        // The refund block is shown only when a refund receipt exists; TextUtils.isEmpty treats
        // null and empty text alike.
        if (!TextUtils.isEmpty(bean.getRefundReceipt())) {
            mRefundView.setVisibility(View.VISIBLE);

            mTvRefundReason.setText(bean.getRefundReason());
            // The refund amount shown is the order's fee.
            mTvRefundMoney.setText("¥" + CommonUtils.formatBigDecimal(bean.getFee()));

            // A refund time of 0 or less leaves the time view unchanged.
            if (bean.getRefundTime() > 0) {
                mTvRefundTime.setText(CommonUtils.formatDateTime(bean.getRefundTime()));
            }

            mTvRefundReply.setText(bean.getRefundReceipt());
        }

        int N = bean.getGoodsItems().size();

        // The loop bound is 1 when there are goods and N otherwise, so at most one layout is
        // added: 3 goods give one pass and 0 goods give none. The layout receives the whole goods
        // list.
        for (int i = 0; i < (N > 0 ? 1 : N); i++) {

            // The state picks the layout: 0 to-be-paid, 10 to-go, 11 to-comment, 2 or 20
            // to-cancel, and any other state, such as 1, 12, 21 or 22, a CloseLayout. Each is
            // inflated with attachToRoot false so it takes mLinearLayout's layout params, then
            // attached once by addView.
            if (bean.getState() == 0) {
                // 待支付订单
                ToBePaidLayout layout = (ToBePaidLayout) LayoutInflater.from(this).inflate(R.layout.layout_to_be_paid, mLinearLayout, false);
                layout.setClick(false);
                layout.setData(bean.getGoodsItems(), bean.getState(), bean.getOrderNo(), bean.getFee(), guiderId, this, orderType);
                mLinearLayout.addView(layout);

            } else if (bean.getState() == 10) {

                ToGoLayout layout = (ToGoLayout) LayoutInflater.from(this).inflate(R.layout.layout_to_go, mLinearLayout, false);
                layout.setClick(false);
                // The flag passed to setRefund is true exactly when the refund block above is
                // shown.
                layout.setRefund(!TextUtils.isEmpty(bean.getRefundReceipt()));
                layout.setData(bean.getGoodsItems(), bean.getState(), bean.getOrderNo(), bean.getFee(), guiderId, this);
                mLinearLayout.addView(layout);

            } else if (bean.getState() == 11) {

                ToCommentLayout layout = (ToCommentLayout) LayoutInflater.from(this).inflate(R.layout.layout_to_comment, mLinearLayout, false);
                layout.setClick(false);
                layout.setData(bean.getGoodsItems(), bean.getState(), bean.getOrderNo(), bean.getFee(), guiderId, orderType);
                mLinearLayout.addView(layout);
            } else if (bean.getState() == 2 || bean.getState() == 20) {
                // 取消/退款 节点

                ToCancelLayout layout = (ToCancelLayout) LayoutInflater.from(this).inflate(R.layout.layout_to_cancel, mLinearLayout, false);
                layout.setData(bean.getGoodsItems(), bean.getState(), bean.getOrderNo(), bean.getFee(), guiderId, orderType);
                layout.setClick(false);
                mLinearLayout.addView(layout);
            } else {

                CloseLayout layout = (CloseLayout) LayoutInflater.from(this).inflate(R.layout.close_layout, mLinearLayout, false);
                layout.setData(bean.getGoodsItems(), bean.getState(), bean.getOrderNo(), bean.getFee(), guiderId);
                layout.setClick(false);
                mLinearLayout.addView(layout);
            }
        }
    }

    @Override
    public void onClickDeleteListener(String orderNo) {

    }

    @Override
    public void onRefunded() {
        ToastUtils.showToast("退款申请中，请等待审核...");
        // Opens the success screen and finishes this one, so going back does not return to these
        // details.
        startActivity(new Intent(this, SubmitSuccessActivity.class));
        finish();
    }

    @Override
    public void onRefundListener(String orderNo, String reason) {

        // Builds the request parameters under the keys orderNo and cancelReason and hands them to
        // presenter.refund.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("cancelReason", reason);
        presenter.refund(params);
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }
}
