/*
 * Shows two swipeable pages under a tab strip: recent chat sessions and friend accounts, each in a
 * RecyclerView fed by the presenter. initViews builds both pages and their adapters, and loadData
 * asks the presenter for sessions and contacts. The presenter answers through showSessions,
 * showContacts and showUserInfo. User records that arrive through showUserInfo go into the users
 * cache, and both lists are redrawn, so rows bound earlier pick up the nickname and avatar. Both
 * view holders read that shared cache through nameOf and showAvatar.
 */
package yu.yftz.crhserviceguide.chat.main.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.ChatContract;
import unnamed.ChatInitializer;
import unnamed.ChatPresenter;
import unnamed.ImageLoader;
import unnamed.OrderAttachment;
import unnamed.OrderPayAttachment;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.chat.contact.activity.AddFriendActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.UserProfileActivity;
import yu.yftz.crhserviceguide.chat.session.widget.PagerSlidingTabStrip;

/**
 * The chat entry: two tabs, the sessions (a tap opens the chat) and the friends (a tap opens the
 * profile; "add friend" opens the search). Names and avatars are the users' from the server, a
 * friend's alias first.
 */
public class ChatFragment extends BaseFragment2<ChatPresenter> implements ChatContract.View {
    /**
     * Page titles, indexed by pager position. getPageTitle indexes this array directly, so it must
     * keep the same order and length as the pages array built in initViews.
     */
    private static final String[] TAB_TITLES = {"会话", "通讯录"};

    /** Users loaded so far, by account. */
    private final Map<String, FriendSimpleBean> users = new HashMap<>();
    /**
     * The show callbacks and showUserInfo use these adapters, so they depend on initViews having
     * created them first.
     */
    private BaseRecyclerAdapter<RecentContact> sessionAdapter;
    private BaseRecyclerAdapter<String> contactAdapter;
    /**
     * Label on the sessions page, visible only while the session list is empty.
     */
    private TextView emptySessions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The pages are inflated without a parent because the PagerAdapter below adds them to the
        // pager's container and removes them itself.
        View sessionsPage = inflater.inflate(R.layout.chat_page_sessions, null);
        View contactsPage = inflater.inflate(R.layout.chat_page_contacts, null);
        emptySessions = sessionsPage.findViewById(R.id.tv_empty);

        sessionAdapter = new BaseRecyclerAdapter<RecentContact>(context) {
            @Override
            public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
                return new SessionViewHolder(parent);
            }
        };
        // The click looks up the item by adapter position when the tap happens, so it follows
        // whatever list setData last installed.
        sessionAdapter.setOnItemClickListener(position ->
                ChatInitializer.startChat(context, sessionAdapter.getItem(position).getContactId()));
        setUpList(sessionsPage.findViewById(R.id.rv_sessions), sessionAdapter);

        contactAdapter = new BaseRecyclerAdapter<String>(context) {
            @Override
            public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
                return new ContactViewHolder(parent);
            }
        };
        contactAdapter.setOnItemClickListener(position ->
                UserProfileActivity.start(context, contactAdapter.getItem(position)));
        setUpList(contactsPage.findViewById(R.id.rv_contacts), contactAdapter);
        contactsPage.findViewById(R.id.btn_add_friend).setOnClickListener(v -> AddFriendActivity.start(context));

        // The order here decides both the tab order and which TAB_TITLES entry each page gets.
        View[] pages = {sessionsPage, contactsPage};
        ViewPager pager = rootView.findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same two View instances are reused for the life of the fragment:
                // instantiateItem adds one back and destroyItem removes it, so each view is in the
                // container at most once.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is returned as its own key, so an identity comparison matches a view
                // to its page.
                return view == object;
            }
        });
        PagerSlidingTabStrip tabs = rootView.findViewById(R.id.tabs);
        // The strip reads the adapter's count and titles when it is attached, so the pager adapter
        // must already be set.
        tabs.setViewPager(pager);
    }

    private void setUpList(RecyclerView list, BaseRecyclerAdapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        presenter.loadSessions();
        presenter.loadContacts();
    }

    @Override
    public void showSessions(List<RecentContact> sessions) {
        sessionAdapter.setData(sessions);
        // An empty list shows the empty label, and a non-empty one hides it.
        emptySessions.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContacts(List<String> accounts) {
        contactAdapter.setData(accounts);
    }

    @Override
    public void showUserInfo(FriendSimpleBean user) {
        // A later record with the same id replaces the earlier one. Both lists are redrawn because
        // the user may appear in either, and rebinding makes visible rows call nameOf and
        // showAvatar again.
        users.put(user.getId(), user);
        sessionAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Only the users' names are loaded from the server: one that fails leaves the account shown.
     */
    @Override
    public void showMessage(int code, String message) {
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    private String nameOf(String account) {
        // With no alias and a cached non-empty nickname, the nickname is used; otherwise
        // UserInfoHelper supplies the display name. For example, an empty alias with nickname "Li"
        // gives "Li", while a set alias goes to UserInfoHelper.
        String alias = NimUIKit.getContactProvider().getAlias(account);
        FriendSimpleBean user = users.get(account);
        if (TextUtils.isEmpty(alias) && user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return UserInfoHelper.getUserDisplayName(account);
    }

    private void showAvatar(String account, ImageView avatar) {
        FriendSimpleBean user = users.get(account);
        // Until this account's record is cached, a null URL is passed. The redraw in showUserInfo
        // then loads the real avatar.
        ImageLoader.loadImage(context, user == null ? null : user.getAvatar(), avatar);
    }

    /**
     * What a session's last message reads like in the list.
     */
    private static String summaryOf(RecentContact session) {
        // The checks run in order: file message, then pay attachment, then order attachment. A
        // session that matches none shows its content text, or the generic label when the content
        // is empty.
        if (session.getMsgType() == MsgTypeEnum.file && session.getAttachment() instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) session.getAttachment()).getDisplayName();
        }
        if (session.getAttachment() instanceof OrderPayAttachment) {
            return ((OrderPayAttachment) session.getAttachment()).getMsg();
        }
        if (session.getAttachment() instanceof OrderAttachment) {
            return "[订单] " + ((OrderAttachment) session.getAttachment()).getOrderInfo();
        }
        return TextUtils.isEmpty(session.getContent()) ? "[消息]" : session.getContent();
    }

    class SessionViewHolder extends BaseViewHolder<RecentContact> {
        private ImageView avatar = findView(R.id.iv_avatar);
        private TextView name = findView(R.id.tv_name);
        private TextView message = findView(R.id.tv_message);
        private TextView time = findView(R.id.tv_time);
        private TextView unread = findView(R.id.tv_unread);

        SessionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_chat_session);
        }

        @Override
        public void bind(RecentContact session) {
            showAvatar(session.getContactId(), avatar);
            name.setText(nameOf(session.getContactId()));
            message.setText(summaryOf(session));
            // A new formatter is built for each bind. It shows month-day and 24-hour
            // hours:minutes, with no year.
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(session.getTime())));
            // The badge hides at zero, but its text is still set, so a recycled row never keeps an
            // old count on screen.
            unread.setVisibility(session.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(session.getUnreadCount()));
        }
    }

    class ContactViewHolder extends BaseViewHolder<String> {
        private ImageView avatar = findView(R.id.iv_avatar);
        private TextView name = findView(R.id.tv_name);

        ContactViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_chat_contact);
        }

        @Override
        public void bind(String account) {
            showAvatar(account, avatar);
            name.setText(nameOf(account));
        }
    }
}
