/*
 * Renders a custom-attachment message through the text view holder, replacing only its display
 * string with the attachment's type and data.
 */
package yu.yftz.crhserviceguide.chat.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import unnamed.TextAttachment;

public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        // The unchecked cast requires this message's attachment to be a TextAttachment.
        TextAttachment attachment = (TextAttachment) message.getAttachment();
        return "type: " + attachment.getType() + ", data: " + attachment.getText();
    }
}
