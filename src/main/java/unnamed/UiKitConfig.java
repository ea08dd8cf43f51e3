package unnamed;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import yu.yftz.crhserviceguide.chat.session.viewholder.MsgViewHolderDefCustom;
import yu.yftz.crhserviceguide.chat.session.viewholder.MsgViewHolderFile;
import yu.yftz.crhserviceguide.chat.session.viewholder.MsgViewHolderOrder;
import yu.yftz.crhserviceguide.chat.session.viewholder.MsgViewHolderOrderResp;

/**
 * Tells the UI kit which of the app's view holders shows which message attachment.
 */
public class UiKitConfig {

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        NimUIKit.registerMsgItemViewHolder(OrderPayAttachment.class, MsgViewHolderOrderResp.class);
        // Types without a class of their own are read as TextAttachment (see AttachmentParser).
        NimUIKit.registerMsgItemViewHolder(TextAttachment.class, MsgViewHolderDefCustom.class);
    }
}
