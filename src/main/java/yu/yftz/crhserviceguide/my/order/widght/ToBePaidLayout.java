/*
 * Card for unpaid orders with three tap targets: the card opens OrderDetailsActivity, the pay
 * button opens ToBePaidActivity, and the delete button opens a confirmation dialog. setData stores
 * the order fields that all three handlers read, and inflates one ItemOrderLayout per goods item.
 * Confirming the dialog calls back onLogout, which passes the order number to the OnDeleteListener
 * given in setData; the card itself deletes nothing.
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

import unnamed.LogoutDialog;
import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;

public class ToBePaidLayout extends LinearLayout implements LogoutDialog.OnLogoutListener {
    private TextView orderStateText, orderNumberText, deleteOrderText, actuallyPaidText, payNowText;
    private LinearLayout layoutItems;
    /**
     * Set by setData; while it is null, confirming the dialog does nothing.
     */
    private OnDeleteListener deleteListener;
    /**
     * Created on the first delete tap and reused after that, with this card as its listener.
     */
    private LogoutDialog deleteDialog;
    private String orderNo;
    private double price;
    /**
     * Turns true once any goods item has resource type "8", and is sent to the payment screen as
     * isTrainTicket.
     */
    private boolean isTrainTicket = false;
    private long guiderId;
    private int orderType;
    /**
     * Only the card tap checks this flag; the pay and delete buttons work either way.
     */
    private boolean clickable = true;

    public interface OnDeleteListener {
        void onClickDeleteListener(String orderNo);
    }

    public ToBePaidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        layoutItems = findViewById(R.id.to_be_paid_layout);
        orderStateText = findViewById(R.id.order_state);
        orderNumberText = findViewById(R.id.order_number_id);
        actuallyPaidText = findViewById(R.id.actually_paid);
        payNowText = findViewById(R.id.paid_now);
        deleteOrderText = findViewById(R.id.delete_order);
        this.setOnClickListener(v -> onCardClick(v));
        // The button listeners are separate from the card listener, so tapping a button runs its
        // own handler instead of the card tap.
        payNowText.setOnClickListener(v -> onPayClick(v));
        deleteOrderText.setOnClickListener(v -> onDeleteClick(v));
    }

    private void onCardClick(View v) {
        if (clickable) {
            // from=0 tells OrderDetailsActivity which card opened it; the order type is sent only
            // from this card.
            getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                    .putExtra("orderNo", orderNo).putExtra("guiderId", guiderId).putExtra("type", orderType).putExtra("from", 0));
        }
    }

    private void onPayClick(View v) {
        // price is the same value setData shows, formatted, in actuallyPaidText.
        getContext().startActivity(new Intent(getContext(), ToBePaidActivity.class)
                .putExtra("orderNo", orderNo).putExtra("isTrainTicket", isTrainTicket).putExtra("price", price));
    }

    private void onDeleteClick(View v) {
        if (deleteDialog == null) {
            deleteDialog = new LogoutDialog(getContext(), this);
        }
        deleteDialog.show();
        // The title and message are set on every tap, so the reused dialog always asks whether to
        // delete this order.
        deleteDialog.setContent("删除订单", "是否确定删除本订单？");
    }

    public void setData(List<GoodsItemsBean> goodsItems, int state, String orderNo, double price, long guiderId, OnDeleteListener deleteListener, int orderType) {
        this.deleteListener = deleteListener;
        this.guiderId = guiderId;
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.price = price;

        orderNumberText.setText("订单号：" + orderNo);
        actuallyPaidText.setText("¥" + CommonUtils.formatDecimal(price));
        // The default covers unlisted states; for example, state 12 shows 待支付 (awaiting payment).
        String textState = "待支付";
        switch (state) {
            case 0:
                textState = "待支付";
                break;
            case 2:
                textState = "取消/退款";
                break;
            case 10:
                textState = "待出行";
                break;
            case 11:
                textState = "待评价";
                break;
        }
        orderStateText.setText(textState);

        for (int i = 0; i < goodsItems.size(); i++) {
            if (TextUtils.equals("8", goodsItems.get(i).getResourceType())) {
                if (!isTrainTicket) {
                    isTrainTicket = true;
                }
            }
            // Inflating with layoutItems as parent, but not attaching it, applies the container's
            // layout params before addView adds the row.
            ItemOrderLayout layout = (ItemOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order, layoutItems, false);
            // Rows before the first type-"8" item get false and every row from it on gets true.
            layout.setData(goodsItems.get(i), state, isTrainTicket);
            layoutItems.addView(layout);
        }
    }

    @Override
    public void onLogout() {
        if (deleteListener != null) {
            deleteListener.onClickDeleteListener(orderNo);
        }
    }


    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }
}
