package unnamed;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Presenter of the chat screen: makes sure IM is logged in before the sessions or a chat show.
 */
public class TabPresenterImpl extends BasePresenter<TabContract.View> {

    /**
     * An IM account already logged in (by App at start or by the app's log-in) is used as it is;
     * else IM logs in with the user id and IM token that the app's log-in saved. A failed log-in
     * is shown as a message.
     */
    public void loginIm() {
        String account = DemoCache.getAccount();
        if (account != null) {
            view.onImLoggedIn(account);
            return;
        }
        String userAccount = String.valueOf(SpHelper.getInstance().getLong("user_id"));
        String token = SpHelper.getInstance().getString("im_token", "");
        ChatInitializer.login(userAccount, token, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                if (view != null) {
                    view.onImLoggedIn(info.getAccount());
                }
            }

            @Override
            public void onFailed(int code) {
                if (view != null) {
                    view.showMessage(code, "聊天登录失败：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (view != null) {
                    view.showMessage(-1, "聊天登录失败");
                }
            }
        });
    }
}
