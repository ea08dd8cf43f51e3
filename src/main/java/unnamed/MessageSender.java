/*
 * Sends a plain text message to one account as a one-to-one session through the IM SDK's
 * MsgService.
 */
package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageSender {

    public static void sendTextMessage(String account, String content) {
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);
        // When the builder returns null, nothing is sent and the user only sees a toast.
        if (message == null) {
            ToastUtils.showToast("该类型不支持转发");
        } else {
            NIMClient.getService(MsgService.class)
                    .sendMessage(message, false);
        }
    }


}
