/*
 * Shows one order that is awaiting travel and lets the user ask for a refund. setData fills the
 * header texts and item rows and stores the order number, guide id and RefundListener. Tapping the
 * card opens OrderDetailsActivity, the guide button requests permissions and opens the dialer, and
 * the refund button shows a RefundDialog. When a reason is picked, onReasonSelected sends the
 * stored order number and the reason to the RefundListener. setRefund can later turn the refund
 * button into an inert "退款失败" label.
 */
package yu.yftz.crhserviceguide.my.order.widght;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.PermissionHelper;
import unnamed.RefundDialog;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;

/**
 * 待出行订单，可以申请退款。
 */

public class ToGoLayout extends LinearLayout implements RefundDialog.OnReasonListener {
    /**
     * These views are bound in onFinishInflate, so each id must exist among the inflated children,
     * or the listener calls there throw.
     */
    private LinearLayout itemsLayout;
    private TextView stateView;
    private TextView orderNoView;
    private TextView paidView;
    private TextView guideButton;
    private TextView refundButton;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 导游Id
     */
    private long guiderId;

    /**
     * 是否可点击跳转至订单详情
     */
    private boolean clickable = true;

    /**
     * 是否已找到类型为"8"的商品
     */
    private boolean resourceFound;

    /**
     * 申请退款的弹窗
     */
    private RefundDialog refundDialog;

    /**
     * 申请退款的回调
     */
    private RefundListener refundListener;

    public ToGoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        itemsLayout = findViewById(R.id.to_go_layout);
        stateView = findViewById(R.id.to_go_state);
        orderNoView = findViewById(R.id.to_go_id);
        paidView = findViewById(R.id.actually_paid);
        guideButton = findViewById(R.id.contract_guide);
        refundButton = findViewById(R.id.refund);

        setOnClickListener(this::openOrderDetails);
        guideButton.setOnClickListener(this::dialGuide);
        refundButton.setOnClickListener(this::showRefundDialog);
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetails(View view) {
        // Unlike the other two order layouts, no "type" extra is sent here, and "from" is 1.
        if (clickable) {
            getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                    .putExtra("orderNo", orderNo)
                    .putExtra("guiderId", guiderId)
                    .putExtra("from", 1));
        }
    }

    /**
     * 申请权限后拨打电话。
     */
    private void dialGuide(View view) {
        // The context must be an AppCompatActivity, or this cast throws. dialPhone gets true only
        // when all five permissions are granted; otherwise it shows a toast and still dials.
        new PermissionHelper((AppCompatActivity) getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(ToGoLayout::dialPhone);
    }

    private static void dialPhone(Boolean granted) {
        // The toast is only a warning: the dialer opens whether or not every permission was
        // granted.
        if (!granted) {
            ToastUtils.show("未全部授权，部分功能可能无法正常运行！");
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is AppSession.lastAccount, not anything derived from guiderId. ACTION_DIAL
        // only fills in the number and does not place the call.
        intent.setData(Uri.parse("tel:" + AppSession.lastAccount));
        // Required because the activity is started from the application context instead of an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        App.getAppContext().startActivity(intent);
    }

    /**
     * 显示申请退款的弹窗。
     */
    private void showRefundDialog(View view) {
        // The dialog is built on the first tap and reused afterwards, with this layout registered
        // as its reason listener.
        if (refundDialog == null) {
            refundDialog = new RefundDialog(getContext(), this);
        }

        refundDialog.show();
    }

    @Override
    public void onReasonSelected(String reason) {
        // Uses the order number from the latest setData call; with no listener set, the chosen
        // reason is dropped.
        if (null != refundListener) {
            refundListener.onRefundListener(orderNo, reason);
        }
    }

    /**
     * 更新数据
     */
    public void setData(List<GoodsItemsBean> data, int state, String orderNo, double paid, long guiderId, RefundListener refundListener) {
        // Replaces any earlier listener; passing null makes later refund choices do nothing.
        this.refundListener = refundListener;
        this.orderNo = orderNo;
        this.guiderId = guiderId;

        orderNoView.setText("订单号：" + orderNo);
        paidView.setText("¥" + CommonUtils.formatDecimal(paid));

        // State 12 has no case here, so it shows the starting label "待支付"; state 10 shows "待出行".
        String currentState = "待支付";
        switch (state) {
            case 0:
                currentState = "待支付";
                break;
            case 2:
                currentState = "取消/退款";
                break;
            case 10:
                currentState = "待出行";
                break;
            case 11:
                currentState = "待评价";
                break;
            default:
                break;
        }
        stateView.setText(currentState);

        for (int i = 0; i < data.size(); ++i) {
            // Once an item of type "8" is seen, that row and every later row get true; types
            // ["8","2"] give true, true.
            if (TextUtils.equals("8", data.get(i).getResourceType()) && !resourceFound) {
                resourceFound = true;
            }

            // A null parent means the root layout_ attributes of item_order are ignored. The cast
            // fails unless that root is an ItemOrderLayout.
            ItemOrderLayout item = (ItemOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order, null);
            item.setData(data.get(i), state, resourceFound);
            itemsLayout.addView(item);
        }
    }

    /**
     * 显示退款失败
     *
     * @param refundFailed 是否退款失败
     */
    public void setRefund(boolean refundFailed) {
        // Passing false changes nothing. Passing true removes the click listener so the dialog can
        // no longer open, and it hides the button only when setClick(false) was called earlier, so
        // the order of the two calls decides visibility.
        if (refundFailed) {
            refundButton.setText("退款失败");

            refundButton.setOnClickListener(null);
            if (!clickable) {
                refundButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 申请退款的接口。
     */
    public interface RefundListener {
        /**
         * 通知申请退款的订单号和原因。
         */
        void onRefundListener(String orderNo, String reason);
    }
}
