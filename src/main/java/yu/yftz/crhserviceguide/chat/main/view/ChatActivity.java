/*
 * initViews injects the presenter and finds the views; initData reads the session account and asks
 * the presenter to log in to IM, and the presenter then calls onImLoggedIn, which either adds
 * ChatFragment or opens the session. openSession builds the message adapter around the shared
 * messages list, wires up the send button, starts observing recent contacts and loads the history.
 * The observer and onResume reload that same list, which is cleared and refilled each time. The
 * observer is registered in openSession and removed in onDestroy.
 */
package yu.yftz.crhserviceguide.chat.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.support.guide.view.TitleBarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageSender;
import unnamed.TabContract;
import unnamed.TabPresenterImpl;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.im.BaseIMActivity;

/**
 * The chat screen. Opened with an account (the "account" extra, or the message of an IM
 * notification) it shows the one-to-one chat with that account: its messages, each in the view
 * holder registered for its attachment, and a box to send text. Opened without one it shows the
 * chat entry, ChatFragment (sessions and contacts). Either waits for the IM log-in.
 */
public class ChatActivity extends BaseIMActivity<TabPresenterImpl> implements TabContract.View {
    /**
     * Takes precedence over the notification extra; an empty string counts as absent.
     */
    private static final String EXTRA_ACCOUNT = "account";
    /**
     * The key under which an IM notification's intent carries an IMMessage; only the message's
     * session id is used.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    /** How many of the latest messages the chat shows. */
    private static final int MESSAGE_LIMIT = 100;

    private TitleBarView titleBar;
    private View sessionView;
    private RecyclerView messageList;
    private EditText inputEdit;

    /**
     * Null means no chat: readSessionAccount turns an empty account into null, so later checks
     * only need to test for null.
     */
    private String sessionAccount;
    /**
     * The adapter is built with this list; loadMessages clears and refills this same instance
     * before notifying the adapter.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    /**
     * Null until openSession runs; onResume uses that to skip reloading before a session exists.
     */
    private BaseMultiItemFetchLoadAdapter adapter;

    /**
     * The sent or received messages of this chat change its session: the list is read again.
     */
    private final Observer<List<RecentContact>> sessionObserver = contacts -> {
        // One batch can hold several contacts, and one matching entry is enough, so the loop
        // returns after the first reload.
        for (RecentContact contact : contacts) {
            // Only P2P contacts whose id equals this chat's account trigger a reload; every other
            // session change is ignored.
            if (contact.getSessionType() == SessionTypeEnum.P2P && contact.getContactId().equals(sessionAccount)) {
                loadMessages();
                return;
            }
        }
    };

    /**
     * Opens the chat screen with the extras given (none: the chat entry).
     */
    public static void launch(Context context, Intent extras) {
        Intent intent = new Intent(context, ChatActivity.class);
        // With null extras no account is found, so the entry screen opens.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        // Fills presenter, which initData then uses for the IM login, so injection has to happen
        // before that.
        buildAppComponent().inject(this);
        titleBar = findView(R.id.title_bar);
        sessionView = findView(R.id.session_view);
        messageList = findView(R.id.rv_messages);
        inputEdit = findView(R.id.edit_message);
    }

    @Override
    protected void initData() {
        // Read before the login, so that onImLoggedIn already knows which screen to show.
        sessionAccount = readSessionAccount();
        presenter.loginIm();
    }

    private String readSessionAccount() {
        Intent intent = getIntent();
        String account = intent.getStringExtra(EXTRA_ACCOUNT);
        // The notification extra is read only when no account extra is given, and its content is
        // cast to IMMessage, so it must hold one.
        if (TextUtils.isEmpty(account) && intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            IMMessage message = (IMMessage) intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
            account = message.getSessionId();
        }
        return TextUtils.isEmpty(account) ? null : account;
    }

    @Override
    public void onImLoggedIn(String account) {
        if (sessionAccount == null) {
            // Checked so that a repeated login callback does not add a second ChatFragment.
            if (findFragment(ChatFragment.class) == null) {
                showFragment(R.id.chat_container, new ChatFragment());
            }
        } else {
            openSession();
        }
    }

    private void openSession() {
        titleBar.setTitleTxt(UserInfoHelper.getUserDisplayName(sessionAccount));
        // The entry container and the chat views take turns on screen; opening a session hides the
        // former and shows the latter.
        findView(R.id.chat_container).setVisibility(View.GONE);
        sessionView.setVisibility(View.VISIBLE);
        // The message holders reply (MsgViewHolderOrder) through the container's proxy, from this
        // chat.
        Container container = new Container(this, sessionAccount, SessionTypeEnum.P2P, message -> {
            // The false argument marks this as a first send, not a resend; returning true reports
            // that the proxy handled the message.
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            return true;
        });
        adapter = new BaseMultiItemFetchLoadAdapter(messages, container);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        findView(R.id.btn_send).setOnClickListener(v -> sendText());
        // Registered here rather than earlier, so only an open session is observed; onDestroy
        // removes the observer.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(sessionObserver, true);
        loadMessages();
    }

    private void sendText() {
        String text = inputEdit.getText().toString().trim();
        // Trimmed text that is empty, for example three spaces, shows the not-allowed toast and
        // sends nothing.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(getString(R.string.not_allow_empty));
            return;
        }
        MessageSender.sendTextMessage(sessionAccount, text);
        // The box is cleared once the send has been handed off; the message then appears through
        // the observer's reload.
        inputEdit.setText("");
    }

    /**
     * The latest messages, oldest first; the chat is read, so its unread count is cleared.
     */
    private void loadMessages() {
        // An anchor for this session with time 0; the query walks from it toward older messages,
        // up to MESSAGE_LIMIT, and true asks for ascending time order, so the newest message ends
        // up at the last index.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionAccount, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, MESSAGE_LIMIT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        // The whole list is replaced on each reload: with MESSAGE_LIMIT at 100, a
                        // chat of 250 messages shows only its latest 100.
                        messages.clear();
                        messages.addAll(result);
                        adapter.notifyDataSetChanged();
                        if (!messages.isEmpty()) {
                            // Scrolls to the newest message at the last index; this is skipped
                            // when the list is empty, since size minus one would be -1.
                            messageList.scrollToPosition(messages.size() - 1);
                        }
                        // The unread count is cleared only after a successful load, so a failed
                        // load leaves it as it was.
                        NIMClient.getService(MsgService.class).clearUnreadCount(sessionAccount, SessionTypeEnum.P2P);
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure the previous list stays on screen, and only a toast reports
                        // the code.
                        ToastUtils.show("消息加载失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.show("消息加载失败：" + exception.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A file downloaded on FileDownloadActivity shows as downloaded when the chat comes back.
        if (adapter != null) {
            // Runs only once openSession has created the adapter, so the entry screen skips this
            // reload.
            loadMessages();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, even when no session was opened, and then passes false for
        // an observer that was never registered.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(sessionObserver, false);
        super.onDestroy();
    }

    @Override
    public void showMessage(int code, String message) {
        // The code is ignored; only the message text is shown.
        ToastUtils.show(message);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }
}
