/*
 * Attaching a view registers two IM observers, one for recent contacts and one for friend changes.
 * Detaching unregisters both and forgets which users were requested. loadSessions queries sessions
 * asynchronously. loadContacts reads friend accounts directly. Both pass every account to
 * loadUserInfo, which fetches each user from the server through retrofitHelper at most once per
 * attachment. A failed fetch frees the account again, so a later reload retries it. Callbacks can
 * arrive after the view detaches, so each one checks view before using it.
 */
package unnamed;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * Presenter of the chat entry: the sessions come from IM's recent contacts, the friends from its
 * friend list, and the users' names and avatars from the server. While a view is attached, new
 * messages and friend changes reload the lists.
 */
public class ChatPresenter extends BasePresenter<ChatContract.View> {

    private RetrofitHelper retrofitHelper;
    /** Accounts whose user has been asked for, so each is loaded once. */
    private final Set<String> requestedUsers = new HashSet<>();

    /**
     * Any change to recent contacts re-queries the whole session list rather than merging the
     * reported contacts.
     */
    private final Observer<List<RecentContact>> recentContactObserver = contacts -> loadSessions();

    /**
     * All four friend and blacklist events re-read the full friend list, whatever accounts they
     * report.
     */
    private final ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            loadContacts();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            loadContacts();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            loadContacts();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            loadContacts();
        }
    };

    public ChatPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void attachView(MvpView mvpView) {
        super.attachView(mvpView);
        // Observers stay registered only while a view is attached. detachView undoes this
        // registration.
        observe(true);
    }

    @Override
    public void detachView() {
        observe(false);
        // Clearing the set lets a re-attached view receive every user again.
        requestedUsers.clear();
        super.detachView();
    }

    private void observe(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    public void loadSessions() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> sessions) {
                // The query may finish after detach, in which case the sessions are dropped.
                if (view == null) {
                    return;
                }
                view.showSessions(sessions);
                for (RecentContact session : sessions) {
                    // Each session's contact id is looked up. Accounts already requested are
                    // skipped inside loadUserInfo.
                    loadUserInfo(session.getContactId());
                }
            }

            @Override
            public void onFailed(int code) {
                if (view != null) {
                    // The failure reaches the view with the IM error code.
                    view.showMessage(code, "会话加载失败：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    public void loadContacts() {
        if (view == null) {
            return;
        }
        // Friend accounts come from the SDK's local data without a callback, so the view gets them
        // right away.
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        view.showContacts(accounts);
        for (String account : accounts) {
            loadUserInfo(account);
        }
    }

    private void loadUserInfo(String account) {
        // Set.add returns false for an account already present. A friend who also has a session is
        // therefore requested only once.
        if (!requestedUsers.add(account)) {
            return;
        }
        addSubscription(retrofitHelper.getUserInfoById(account)
                .compose(RxUtil.rxSchedulerHelper())
                .doOnError(e -> requestedUsers.remove(account))
                .subscribe(new CommonSubscriber<FriendSimpleBean>(view) {
                    @Override
                    public void handleResult(FriendSimpleBean user) {
                        if (view != null) {
                            view.showUserInfo(user);
                        }
                    }
                }));
    }
}
