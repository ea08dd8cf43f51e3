/*
 * Shows one order card that can be paid or deleted. setData fills the header texts and item rows
 * and stores the order number, guide id, type, amount and DeleteListener. Tapping the card opens
 * OrderDetailsActivity. The pay button opens ToBePaidActivity with the order number, the type-"8"
 * flag and the amount. The delete button shows a LogoutDialog, and confirming it calls onLogout,
 * which passes the stored order number to the DeleteListener.
 */
package yu.yftz.crhserviceguide.my.order.widght;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.LogoutDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;

/**
 * 订单控件，可以支付或删除订单。
 */

public class TrainOrderLayout extends LinearLayout implements LogoutDialog.OnLogoutListener {
    /**
     * items容器
     */
    private LinearLayout itemsLayout;

    /**
     * 显示状态的容器
     */
    private TextView stateView;

    /**
     * 显示订单号的容器
     */
    private TextView orderNoView;

    /**
     * 显示支付的金额的容器
     */
    private TextView paidView;

    /**
     * 马上支付按钮
     */
    private TextView payButton;

    /**
     * 删除订单按钮
     */
    private TextView deleteButton;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 导游Id
     */
    private long guiderId;

    /**
     * 订单类型
     */
    private int type;

    /**
     * 是否有车票
     */
    private boolean isTrainTicket = false;

    /**
     * 是否可点击跳转至订单详情
     */
    private boolean clickable = true;

    /**
     * 交易金额
     */
    private double price;

    /**
     * 确认删除订单后的回调。
     */
    private DeleteListener deleteListener;

    /**
     * 删除订单的弹窗。
     */
    private LogoutDialog deleteDialog;

    public TrainOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        itemsLayout = findViewById(R.id.order_item);
        stateView = findViewById(R.id.order_state);
        orderNoView = findViewById(R.id.order_number_id);
        paidView = findViewById(R.id.actually_paid);
        payButton = findViewById(R.id.paid_now);
        deleteButton = findViewById(R.id.delete_order);

        setOnClickListener(this::openOrderDetails);
        payButton.setOnClickListener(this::openPayPage);
        deleteButton.setOnClickListener(this::showDeleteDialog);
    }

    /**
     * 打开订单详情。
     */
    private void openOrderDetails(View view) {
        // Only the card tap checks clickable; the pay and delete buttons respond even after
        // setClick(false). "from" is 0 here.
        if (clickable) {
            getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                    .putExtra("orderNo", orderNo)
                    .putExtra("guiderId", guiderId)
                    .putExtra("type", type)
                    .putExtra("from", 0));
        }
    }

    /**
     * 打开支付页面。
     */
    private void openPayPage(View view) {
        // price and isTrainTicket come from setData; before it runs they are 0 and false.
        getContext().startActivity(new Intent(getContext(), ToBePaidActivity.class)
                .putExtra("orderNo", orderNo)
                .putExtra("isTrainTicket", isTrainTicket)
                .putExtra("price", price));
    }

    /**
     * 显示删除订单的弹窗
     */
    private void showDeleteDialog(View view) {
        // The dialog is created once and reused. Its title and message are set after show on every
        // open.
        if (null == deleteDialog) {
            deleteDialog = new LogoutDialog(getContext(), this);
        }

        deleteDialog.show();
        deleteDialog.setContent("删除订单", "是否确定删除本订单？");
    }

    public void setData(List<GoodsItemsBean> data, int state, String orderNo, double paid, long guiderId, DeleteListener deleteListener, int type) {
        this.deleteListener = deleteListener;
        this.guiderId = guiderId;
        this.orderNo = orderNo;
        this.type = type;
        // The raw amount is kept for the pay page, while the text view shows the formatted string.
        this.price = paid;

        orderNoView.setText("订单号：" + orderNo);
        paidView.setText("¥" + CommonUtils.formatDecimal(paid));

        // States 10 and 11 have no case here, so they show the starting label "待支付"; state 22
        // shows "退款失败".
        String currentState = "待支付";
        switch (state) {
            case 0:
                currentState = "待支付";
                break;
            case 1:
                currentState = "交易关闭";
                break;
            case 12:
                currentState = "已完成";
                break;
            case 20:
                currentState = "退款处理中";
                break;
            case 21:
                currentState = "退款成功";
                break;
            case 22:
                currentState = "退款失败";
                break;
            default:
                break;
        }
        stateView.setText(currentState);

        for (int i = 0; i < data.size(); ++i) {
            // The flag is true if any item has type "8". Rows before that item get false, and that
            // row and every later one get true.
            if (TextUtils.equals("8", data.get(i).getResourceType()) && !isTrainTicket) {
                isTrainTicket = true;
            }

            // Passing itemsLayout with false applies the root's layout params without attaching
            // it. The addView call below does the attaching.
            ItemOrderLayout item = (ItemOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order, itemsLayout, false);
            item.setData(data.get(i), state, isTrainTicket);
            itemsLayout.addView(item);
        }
    }

    @Override
    public void onLogout() {
        // LogoutDialog's confirm callback is used here as the delete confirmation. With no
        // listener set, confirming does nothing.
        if (null != deleteListener) {
            deleteListener.onDeleteConfirmed(orderNo);
        }
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public interface DeleteListener {
        /**
         * 通知已确认删除订单。
         */
        void onDeleteConfirmed(String orderNo);
    }
}
