/*
 * Shows one order that is awaiting review. setData fills the order number, paid amount and state
 * label, adds one ItemOrderLayout row per goods item, and stores the order fields that the click
 * handlers read later. Tapping the card opens OrderDetailsActivity. The review button opens
 * CommentActivity with the first item's cover, name and description. The guide button requests
 * five permissions and then opens the dialer. Views are bound in onFinishInflate, so setData must
 * run after inflation has finished.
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
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;
import yu.yftz.crhserviceguide.details.guide.comment.CommentActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;

/**
 * 待评价的控件。
 */

public class ToCommentLayout extends LinearLayout {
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
     * 评论按钮
     */
    private TextView commentButton;

    /**
     * 联系导游按钮
     */
    private TextView guideButton;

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
     * 是否已找到类型为"8"的商品
     */
    private boolean resourceFound = false;

    /**
     * Cover, name and description of the first goods item, set by setData and passed to
     * CommentActivity; they stay null until setData runs with a non-empty list.
     */
    private String coverUrl;

    private String resourceName;

    private String description;

    /**
     * 商品Id
     */
    private String resourceId;

    /**
     * 预约的开始时间
     */
    private long startTime;

    /**
     * 是否可点击订单详情
     */
    private boolean clickable = true;

    /**
     * Only the XML inflation constructor exists, so the layout file must supply the child ids
     * looked up in onFinishInflate.
     */
    public ToCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        itemsLayout = findViewById(R.id.to_comment_layout);
        stateView = findViewById(R.id.to_comment_state);
        orderNoView = findViewById(R.id.to_comment_id);
        paidView = findViewById(R.id.actually_paid);
        commentButton = findViewById(R.id.to_comment);
        guideButton = findViewById(R.id.contract_guide);

        guideButton.setOnClickListener(this::dialGuide);
        commentButton.setOnClickListener(this::openComment);
        setOnClickListener(this::openOrderDetails);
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
                .subscribe(ToCommentLayout::dialPhone);
    }

    /**
     * 拨打电话。
     */
    private static void dialPhone(Boolean granted) {
        // The toast is only a warning: the dial intent below is built and started whether or not
        // every permission was granted.
        if (!granted) {
            ToastUtils.show("未全部授权，部分功能可能无法正常运行！");
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number comes from AppSession.lastAccount, not from guiderId. ACTION_DIAL only opens
        // the dialer with the number filled in, and the user still places the call.
        intent.setData(Uri.parse("tel:" + AppSession.lastAccount));

        // The activity is started from the application context rather than an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }

    /**
     * 打开评论页面
     */
    private void openComment(View view) {
        // Reads the fields stored by setData; before setData, or after it runs with an empty list,
        // the three item fields are null.
        CommentActivity.start(getContext(), orderNo, type, coverUrl, resourceName, description);
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetails(View view) {
        // setClick(false) turns off this navigation. The "from" extra is 2 here, while ToGoLayout
        // sends 1 and TrainOrderLayout sends 0.
        if (clickable) {
            getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                    .putExtra("orderNo", orderNo)
                    .putExtra("guiderId", guiderId)
                    .putExtra("type", type)
                    .putExtra("from", 2));
        }
    }

    public void setData(List<GoodsItemsBean> data, int state, String orderNo, double paid, long guiderId, int type) {
        this.orderNo = orderNo;
        this.guiderId = guiderId;
        this.type = type;

        orderNoView.setText("订单号：" + orderNo);
        paidView.setText("¥" + CommonUtils.formatDecimal(paid));

        // Because the label starts as "待支付", any state without a case, such as 1, also shows
        // "待支付"; state 11 shows "待评价".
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
            case 12:
                currentState = "已完成";
                break;
            default:
                break;
        }
        stateView.setText(currentState);

        for (int i = 0; i < data.size(); ++i) {
            // Only the first item with type "8" supplies resourceId and startTime. The flag stays
            // set, so that row and every later row get true: types ["1","8","3"] give false, true,
            // true.
            if (TextUtils.equals("8", data.get(i).getResourceType()) && !resourceFound) {
                resourceFound = true;

                resourceId = data.get(i).getResourceId();
                startTime = data.get(i).getStartTime();
            }

            if (i == 0) {
                coverUrl = data.get(0).getCoverUrl();
                resourceName = data.get(0).getResourceName();
                description = data.get(0).getDescription();
            }

            // The cast requires the root of item_order to be an ItemOrderLayout, and with a null
            // parent that root's layout_ attributes are not applied. Rows are appended, and rows
            // already in the container are not removed here.
            ItemOrderLayout item = (ItemOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order, null);
            item.setData(data.get(i), state, resourceFound);
            itemsLayout.addView(item);
        }
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }
}
