/*
 * Shows an order-response message as an ordinary text bubble whose text comes from the
 * attachment's message.
 */
package yu.yftz.crhserviceguide.chat.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import unnamed.OrderPayAttachment;

public class MsgViewHolderOrderResp extends MsgViewHolderText {

    private String displayMsg;

    public MsgViewHolderOrderResp(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        OrderPayAttachment payAttachment = (OrderPayAttachment) message.getAttachment();
        // With no attachment, the parent's binding is skipped as well.
        if (payAttachment == null) {
            return;
        }
        // Assigned before super.bindContentView so that getDisplayText returns the current
        // message's text during the parent's binding.
        displayMsg = payAttachment.getMsg();
        super.bindContentView();
    }

    @Override
    public String getDisplayText() {
        return displayMsg;
    }

    @Override
    public int leftBackground() {
        return super.leftBackground();
    }

    @Override
    public int rightBackground() {
        return super.rightBackground();
    }
}
