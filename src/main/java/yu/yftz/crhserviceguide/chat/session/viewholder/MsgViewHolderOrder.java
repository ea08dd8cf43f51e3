/*
 * Renders a trip-order chat message with its order text, an optional remark and two actions.
 * bindContentView reads an OrderAttachment and parses its order JSON into a TripOrderBean with
 * Gson. Both click listeners share that bean. The pay action stores it in AppSession.tripOrder and
 * opens ToBePaidActivity with a computed total. The other action sends a peer-to-peer custom
 * message to the order's guide through the adapter container's proxy.
 */
package yu.yftz.crhserviceguide.chat.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.math.BigDecimal;

import unnamed.AppSession;
import com.google.gson.Gson;
import unnamed.OrderAttachment;
import unnamed.OrderPayAttachment;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TripOrderBean;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;

public class MsgViewHolderOrder extends MsgViewHolderBase {

    private TextView tvOrderInfo;
    private TextView tvPayTrip, tvNotGood;
    private View mRemarkView;
    private TextView tvRemark;

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvOrderInfo = findViewById(R.id.tv_order_info);
        tvPayTrip = findViewById(R.id.tv_pay_trip);
        tvNotGood = findViewById(R.id.tv_not_good);
        mRemarkView = findViewById(R.id.remark_view);
        tvRemark = findViewById(R.id.tv_remark);
    }

    @Override
    public void bindContentView() {
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // A newline is always appended, and info longer than 150 characters, counting that
        // newline, gets a second one.
        String orderInfo = attachment.getOrderInfo()+"\n";
        if (orderInfo.length() > 150) {
            orderInfo += "\n";
        }
        tvOrderInfo.setText(orderInfo);
        // 备注
        String remark = attachment.getRemark();
        // Hidden first so a recycled view does not keep an earlier message's remark when this one
        // has none.
        mRemarkView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(remark)) {
            mRemarkView.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
        // region 订单支付
        TripOrderBean tripOrderBean = new Gson().fromJson(attachment.getOrderBean(), TripOrderBean.class);
        // 支付点击
        tvPayTrip.setOnClickListener(v -> {
            AppSession.tripOrder = tripOrderBean;

            // Multiplies each item's price by its count in BigDecimal and converts each line to
            // double before adding; e.g. 12.50×2 plus 3.00×1 gives 28.0.
            double price = 0.00d;
            for (int i = 0; i < tripOrderBean.getItems().size(); i++) {
                price += tripOrderBean.getItems().get(i).getPrice().multiply(new BigDecimal(tripOrderBean.getItems().get(i).getCount())).doubleValue();
            }
            context.startActivity(new Intent(context, ToBePaidActivity.class)
                    .putExtra("orderNo", "")
                    .putExtra("price", price));
        });
        // endregion

        // 购买不合适
        tvNotGood.setOnClickListener(v -> {
            // This text quotes the order title and is used both inside the attachment and as the
            // custom message's content.
            String msg = "对【" + tripOrderBean.getTitle() + "】还有疑问";
            OrderPayAttachment customAttachment = new OrderPayAttachment(msg, attachment.getOrderBean(), "0");
            // 创建消息
            IMMessage message = MessageBuilder.createCustomMessage(tripOrderBean.getGuideId(), SessionTypeEnum.P2P,
                    msg, customAttachment);
            // If the builder returns null, a toast is shown instead of sending.
            if (message == null) {
                ToastUtils.show("该类型不支持转发");
                return;
            }
            // Qualified with the outer instance because the local variable named message shadows
            // the holder's own field.
            MsgViewHolderOrder.this.getMsgAdapter().getContainer().proxy.sendMessage(message);
        });
    }

    @Override
    public int leftBackground() {
        return super.leftBackground();
    }

    @Override
    public int rightBackground() {
        return super.rightBackground();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_order;
    }
}
