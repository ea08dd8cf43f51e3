package unnamed;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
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

    /**
     * Logs in to IM with the user's IM account (the user id) and IM token. On success the account
     * becomes the kits' account and both are saved, so App logs in with them at the next start.
     * The callback, if any, hears the outcome.
     */
    public static void login(String account, String token, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                DemoCache.setAccount(account.toLowerCase());
                AccountPrefs.saveAccount(account);
                AccountPrefs.saveToken(token);
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }
}
