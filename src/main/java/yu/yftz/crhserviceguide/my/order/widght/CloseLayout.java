/*
 * Order card for closed, completed and refund-state orders. setData fills the header labels and
 * inflates one ItemOrderLayout per goods item into cancelLayout, recording the first item of
 * resource type "8" as it goes. A tap on the card then opens one of three screens:
 * OrderDetailsTrainActivity, Login12306Activity or OrderDetailsActivity, chosen by that record and
 * by TrainIdStore.trainId. setData has to run before a tap, because the tap handler reads the
 * orderNo and guiderId it stores.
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

import unnamed.TrainIdStore;
import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsTrainActivity;
import yu.yftz.crhserviceguide.train.activity.Login12306Activity;

public class CloseLayout extends LinearLayout {
    private TextView cancelStateText, cancelIdText, actuallyPaidText, paidNowText;
    private LinearLayout cancelLayout;
    private long guiderId;
    private String orderNo;
    /**
     * True by default; setClick(false) makes onLayoutClick ignore taps.
     */
    private boolean clickable = true;
    /**
     * The first goods item with resource type "8" sets this together with resourceId and
     * startTime, and later matching items do not replace them.
     */
    private boolean hasTrainResource = false;
    private long startTime;
    private String resourceId;

    public CloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        cancelLayout = findViewById(R.id.to_cancel_layout);
        cancelStateText = findViewById(R.id.to_cancel_state);
        cancelIdText = findViewById(R.id.to_cancel_id);
        actuallyPaidText = findViewById(R.id.actually_paid);
        paidNowText = findViewById(R.id.paid_now);
        this.setOnClickListener(v -> onLayoutClick(v));
    }

    private void onLayoutClick(View v) {
        if (clickable) {
            if (hasTrainResource) {
                // A non-empty TrainIdStore.trainId leads to the train details screen; with null or
                // "" the user is sent to Login12306Activity.
                if (!TextUtils.isEmpty(TrainIdStore.trainId)) {
                    // startTime is a long turned into a date-only string before it is passed to
                    // the details screen.
                    String startDate = CommonUtils.formatDateOnly(startTime);
                    OrderDetailsTrainActivity.start(getContext(), 0, guiderId, startDate, resourceId, orderNo);
                } else {
                    Login12306Activity.start(getContext());
                }

            } else {
                // Each card type passes its own from value: 0 from ToBePaidLayout, 1 here and 3
                // from ToCancelLayout.
                getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                        .putExtra("orderNo", orderNo).putExtra("guiderId", guiderId).putExtra("from", 1));
            }
        }
    }

    public void setData(List<GoodsItemsBean> goodsItems, int state, String orderNo, double actuallyPaid, long guiderId) {
        this.orderNo = orderNo;
        this.guiderId = guiderId;

        cancelIdText.setText("订单号：" + orderNo);
        actuallyPaidText.setText("¥" + CommonUtils.formatDecimal(actuallyPaid));
        // The default covers states that are not in the switch; for example, state 5 also shows
        // 交易关闭 (transaction closed).
        String textState = "交易关闭";
        switch (state) {
            case 1:
                textState = "交易关闭";
                break;
            case 2:
                textState = "取消/退款";
                break;
            case 11:
                textState = "待评价";
                break;
            case 12:
                textState = "已完成";
                break;
            case 20:
                textState = "退款受理中";
                break;
            case 21:
                textState = "退款成功";
                break;
            case 22:
                textState = "退款失败";
                break;
        }
        cancelStateText.setText(textState);
        // Only state 20 (refund being processed) shows 正在受理 (processing); every other state shows
        // 受理完成 (processing complete).
        String paidNowText = "受理完成";
        if (state == 20) {
            paidNowText = "正在受理";
        }
        this.paidNowText.setText(paidNowText);

        for (int i = 0; i < goodsItems.size(); i++) {
            // TextUtils.equals accepts null, so a missing resource type does not match and throws
            // nothing.
            if (TextUtils.equals("8", goodsItems.get(i).getResourceType())) {
                if (!hasTrainResource) {
                    hasTrainResource = true;
                    resourceId = goodsItems.get(i).getResourceId();
                    startTime = goodsItems.get(i).getStartTime();
                }
            }
            ItemOrderLayout layout = (ItemOrderLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_close_order, null);
            // Items before the first type-"8" item get false and every item from it on gets true;
            // for example, types "5", "8", "3" give false, true, true.
            layout.setData(goodsItems.get(i), state, hasTrainResource);
            cancelLayout.addView(layout);
        }
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }
}
