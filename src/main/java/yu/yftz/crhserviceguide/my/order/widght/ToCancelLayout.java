/*
 * Card for orders past payment, covering awaiting review, closed and refund states. Tapping the
 * card opens OrderDetailsActivity, the paid_now button asks for a set of runtime permissions and
 * then opens the phone dialer, and the comment button opens CommentActivity. setData stores the
 * order fields, sets the state label and inflates one ItemOrderLayout per goods item; it keeps the
 * first item's cover, name and description for the comment screen. setClick affects only the card
 * tap.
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

import unnamed.PermissionHelper;
import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.details.guide.comment.CommentActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;

public class ToCancelLayout extends LinearLayout {
    private long guiderId;
    private String orderNo;
    private LinearLayout layoutItems;
    private TextView orderStateText, orderNumberText, actuallyPaidText, payNowText, commentNowText;
    private boolean clickable = true;
    /**
     * Starts false and turns true at the first goods item of resource type "8"; every row from
     * that item on gets true.
     */
    private boolean hasTrainResource;
    private String coverUrl;
    private String resourceName;
    private int orderType;
    private String description;

    public ToCancelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layoutItems = findViewById(R.id.to_cancel_layout);
        orderStateText = findViewById(R.id.to_cancel_state);
        orderNumberText = findViewById(R.id.to_cancel_id);
        actuallyPaidText = findViewById(R.id.actually_paid);
        commentNowText = findViewById(R.id.comment_now);
        payNowText = findViewById(R.id.paid_now);

        payNowText.setOnClickListener(v -> onCallClick(v));
        this.setOnClickListener(v -> onDetailsClick(v));
        commentNowText.setOnClickListener(v -> onCommentClick(v));
    }

    private void onCallClick(View v) {
        // getContext() is cast to AppCompatActivity, so the card must be inflated in an activity
        // of that type or the cast throws ClassCastException.
        new PermissionHelper((AppCompatActivity) getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(ToCancelLayout::dialPhone);
    }

    /**
     * Runs with the permission result; a false result only adds a toast, and the dialer opens in
     * both cases.
     */
    private static void dialPhone(Boolean isSuccess) {
        if (!isSuccess) {
            ToastUtils.show("未全部授权，部分功能可能无法正常运行！");
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is AppSession.lastAccount, put in a tel: URI so ACTION_DIAL fills it in
        // without placing the call.
        Uri data = Uri.parse("tel:" + AppSession.lastAccount);
        intent.setData(data);
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }

    private void onDetailsClick(View v) {
        if (clickable) {
            getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                    .putExtra("orderNo", orderNo).putExtra("guiderId", guiderId).putExtra("from", 3));
        }

    }

    private void onCommentClick(View v) {
        // Sends the first goods item's cover, name and description stored by setData; before
        // setData they are null.
        CommentActivity.start(getContext(), orderNo, orderType, coverUrl, resourceName, description);
    }

    public void setData(List<GoodsItemsBean> goodsItems, int state, String orderNo, double actuallyPaid, long guiderId, int orderType) {
        this.orderNo = orderNo;
        this.guiderId = guiderId;
        this.orderType = orderType;

        orderNumberText.setText("订单号：" + orderNo);
        actuallyPaidText.setText("¥" + CommonUtils.formatDecimal(actuallyPaid));
        // The default covers unlisted states; for example, state 12 shows 待评价 (awaiting review).
        String textState = "待评价";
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
            case 20:
                textState = "退款受理中";
                // Only state 20 (refund being processed) hides the comment button; other states
                // leave its visibility unchanged.
                commentNowText.setVisibility(View.INVISIBLE);
                break;
            case 21:
                textState = "退款成功";
                break;
            case 22:
                textState = "退款失败";
                break;
        }
        orderStateText.setText(textState);

        for (int i = 0; i < goodsItems.size(); i++) {
            if (TextUtils.equals("8", goodsItems.get(i).getResourceType())) {
                if (!hasTrainResource) {
                    hasTrainResource = true;
                }
            }
            // Only index 0 fills the comment fields, so an empty goods list leaves them null.
            if (i == 0) {
                coverUrl = goodsItems.get(0).getCoverUrl();
                resourceName = goodsItems.get(0).getResourceName();
                description = goodsItems.get(0).getDescription();
            }
            ItemOrderLayout layout = (ItemOrderLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_order, null);
            layout.setData(goodsItems.get(i), state, hasTrainResource);
            layoutItems.addView(layout);
        }
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }
}
