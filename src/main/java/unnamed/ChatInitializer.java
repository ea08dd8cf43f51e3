package unnamed;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;

/**
 * Chat set-up on the IM SDK, and the way into a one-to-one chat.
 */
public class ChatInitializer {

    /**
     * The app's own attachments (chartlet, order, order payment) come back from their JSON through
     * AttachmentParser.
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttachmentParser());
    }

    /**
     * Opens the chat screen on the conversation with account (the "account" extra).
     */
    public static void startChat(Context context, String account) {
        ChatActivity.launch(context, new Intent().putExtra("account", account));
    }
}
