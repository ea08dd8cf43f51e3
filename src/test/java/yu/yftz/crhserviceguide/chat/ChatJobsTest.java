/*
 * Runs each chat job as a user would: sign in, press MainActivity's chat button, then click
 * through screens and check the text they show. The test server registers the other users, and
 * messages from them are injected through the IM SDK's MsgService as if the cloud had delivered
 * them. Helpers wait for RecyclerView rows to be laid out and read TextViews by id or as the first
 * text found in a view tree. Each test uses its own 13900012xxx phone numbers, and the tests check
 * what lands in AppSession, SpHelper and the IM account stores along the way.
 */
package yu.yftz.crhserviceguide.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.memory.MemoryCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Json;
import standin.StandInServer;
import standin.Store;
import unnamed.AccountPrefs;
import unnamed.AppSession;
import unnamed.AttachmentParser;
import unnamed.DemoCache;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.chat.activity.FileDownloadActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.AddFriendActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.RobotProfileActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.UserProfileActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.UserVideoActivity;
import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/** The chat jobs, each from MainActivity's chat button. Phones 13900012xxx. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @BeforeClass
    public static void server() {
        // Started once per class; each test registers fresh phone numbers, so one server serves
        // them all.
        StandInServer.start();
    }

    /** Another user of the app, registered at the server; returns his id, which is his chat account. */
    static String register(String phone) {
        // A code is requested first so the server has one to check; Store.lastCode then reads the
        // code the server generated for this phone and action.
        Host.post("user/code?phone=" + phone + "&action=register", null);
        Host.post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"x\",\"code\":\""
                + Store.lastCode(phone, "register") + "\"}");
        // The user id is read back from the server's row and turned into a string; 0 is what
        // Json.lng gives if the row has no id.
        return String.valueOf(Json.lng(Store.get().userByPhone(phone), "id", 0));
    }

    /** Signs in and opens the chat entry with MainActivity's chat button. */
    static Activity openChat(String phone) {
        // Host.signIn hands back the home screen the sign-in reached, whose chat button opens the
        // chat entry.
        Activity main = Host.signIn(phone, "pass1234");
        main.findViewById(R.id.activity_main_im_layout).performClick();
        // Host.follow gives the screen the click started, so the caller gets the chat entry and
        // not the home screen.
        return Host.follow(main);
    }

    /** The row of a list at this position, once laid out. */
    static View row(RecyclerView list, int position) {
        // Rows are bound after layout, so findViewHolderForAdapterPosition is null until then; the
        // wait keeps callers from reading a row that is not there yet.
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, so ids inside title bars and content views are both found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        // Casts straight to TextView, so the id must point at a TextView or the call throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the first TextView inside the view (a text bubble). */
    static String firstText(View v) {
        // A depth-first walk in child order: the first TextView met is returned even if a deeper
        // one holds the message text.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        // Null when the tree has no TextView at all, which callers compare against a string and so
        // fail on.
        return null;
    }

    /** A message from another account arrives, as the IM cloud delivers it. */
    static void arrives(String from, String json) {
        // The JSON goes through the app's own AttachmentParser, so the message carries the same
        // attachment object the app would build from the wire; the text argument is what the
        // message shows before its attachment is read.
        NIMClient.getService(MsgService.class).injectIncomingMessage(MessageBuilder.createCustomMessage(from,
                SessionTypeEnum.P2P, "[订单]", new AttachmentParser().parse(json)));
    }

    static String orderJson(String guide) {
        // The bean is itself JSON held as a string value, so its quotes are escaped once more for
        // the outer JSON; the items give a total of 99.5×2 + 10×1 = 209.
        String bean = "{\\\"title\\\":\\\"西湖一日游\\\",\\\"guideId\\\":\\\"" + guide
                + "\\\",\\\"items\\\":[{\\\"price\\\":99.5,\\\"count\\\":2},{\\\"price\\\":10,\\\"count\\\":1}]}";
        // Type 5 is the order attachment that ChatRulesTest reads as OrderAttachment.
        return "{\"type\":5,\"data\":{\"order_info\":\"西湖一日游 2人\",\"remark\":\"早上八点酒店接\",\"order_bean\":\""
                + bean + "\"}}";
    }

    @Test
    public void anOrderReplyGoesToAFriendAddedThroughAddFriend() {
        String guide = register("13900012102");
        Activity chat = openChat("13900012101");

        ((ViewGroup) chat.findViewById(R.id.tabs)).getChildAt(1).performClick();
        chat.findViewById(R.id.btn_add_friend).performClick();
        Activity add = Host.follow(chat);
        assertTrue(add instanceof AddFriendActivity);
        EditText search = add.findViewById(R.id.search_friend_edit);
        // Searching with an empty box is refused with a toast, before any request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("13900012102");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = add.findViewById(R.id.rv_result);
        // Newly registered users are named "用户" plus the last four digits of their phone, so
        // 13900012102 shows as 用户2102.
        assertEquals("用户2102", text(row(found, 0), R.id.tv_name));
        row(found, 0).performClick();
        Activity profile = Host.follow(add);
        assertTrue(profile instanceof UserProfileActivity);
        // The account line is filled once the profile has loaded, so the wait ends only after that
        // load.
        Host.waitUntil(() -> text(profile, R.id.user_account).equals("游聊号：" + guide));
        assertEquals("用户2102", text(profile, R.id.user_name));
        profile.findViewById(R.id.add_buddy).performClick();
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        // The add button hides once the friend is added, so the same person cannot be added twice
        // from this screen.
        assertEquals(View.GONE, profile.findViewById(R.id.add_buddy).getVisibility());

        // the friend shows in the contacts, under his nickname from the server
        RecyclerView contacts = chat.findViewById(R.id.rv_contacts);
        // Both the count and the name are awaited, because the row can be laid out before the
        // nickname from the server arrives.
        Host.waitUntil(() -> contacts.getAdapter().getItemCount() == 1
                && text(row(contacts, 0), R.id.tv_name).equals("用户2102"));

        // he sends an order; it opens from the session list
        arrives(guide, orderJson(guide));
        RecyclerView sessions = chat.findViewById(R.id.rv_sessions);
        Host.waitUntil(() -> sessions.getAdapter().getItemCount() == 1);
        // The session preview is the message's text followed by the order_info field.
        assertEquals("[订单] 西湖一日游 2人", text(row(sessions, 0), R.id.tv_message));
        row(sessions, 0).performClick();
        Activity session = Host.follow(chat);
        assertEquals("用户2102", firstText(session.findViewById(R.id.title_bar)));
        RecyclerView messages = session.findViewById(R.id.rv_messages);
        View order = row(messages, 0);
        // The order card shows order_info with a trailing newline.
        assertEquals("西湖一日游 2人\n", text(order, R.id.tv_order_info));
        assertEquals("早上八点酒店接", text(order, R.id.tv_remark));

        // the reply carries the order back to him and shows in the session
        order.findViewById(R.id.tv_not_good).performClick();
        Host.waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // The reply wraps the bean's title in 【】.
        assertEquals("对【西湖一日游】还有疑问", firstText(row(messages, 1)));
        assertEquals("对【西湖一日游】还有疑问", text(row(sessions, 0), R.id.tv_message));

        // paying opens the payment with the order's total
        order.findViewById(R.id.tv_pay_trip).performClick();
        // Read from the session's own shadow, because the session screen started the payment.
        Intent pay = shadowOf(session).getNextStartedActivity();
        assertEquals(ToBePaidActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra is the items' total, 99.5 × 2 + 10 × 1 = 209.0.
        assertEquals(209.0, pay.getDoubleExtra("price", 0), 0.001);
        // The guide id from the order bean is stored in AppSession for the payment screen.
        assertEquals(guide, AppSession.tripOrder.getGuideId());
    }

    @Test
    public void incomingMessagesShowInTheSessionListWithTheirUnreadCounts() {
        String first = register("13900012112");
        String second = register("13900012113");
        Activity chat = openChat("13900012111");
        MsgService im = NIMClient.getService(MsgService.class);
        // Three arrivals from two accounts, the second account's two being the latest, so its
        // session sorts first.
        im.injectIncomingMessage(MessageBuilder.createTextMessage(first, SessionTypeEnum.P2P, "在吗"));
        im.injectIncomingMessage(MessageBuilder.createTextMessage(second, SessionTypeEnum.P2P, "你好"));
        im.injectIncomingMessage(MessageBuilder.createTextMessage(second, SessionTypeEnum.P2P, "明天几点出发"));

        RecyclerView sessions = chat.findViewById(R.id.rv_sessions);
        // Waits for the name as well as the count, because the list can hold two rows before it
        // reorders by the latest message.
        Host.waitUntil(() -> sessions.getAdapter().getItemCount() == 2
                && text(row(sessions, 0), R.id.tv_name).equals("用户2113"));
        View latest = row(sessions, 0);
        assertEquals("明天几点出发", text(latest, R.id.tv_message));
        // Unread counts are per session: two for the second account, one for the first, three in
        // total.
        assertEquals("2", text(latest, R.id.tv_unread));
        assertEquals("1", text(row(sessions, 1), R.id.tv_unread));
        assertEquals(3, im.getTotalUnreadCount());

        // the notification of the last one opens its chat through the home screen
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the sender account's hashCode, which is the id it was
        // posted under.
        Notification note = shadowOf(nm).getNotification(second.hashCode());
        Intent tapped = shadowOf(note.contentIntent).getSavedIntent();
        MainActivity main = (MainActivity) Host.open(new Intent(chat, MainActivity.class));
        // The tapped intent is delivered to a running MainActivity through onNewIntent, and from
        // there the session screen is opened.
        main.onNewIntent(tapped);
        Activity session = Host.follow(main);
        RecyclerView messages = session.findViewById(R.id.rv_messages);
        // Opening the session shows both of the second account's messages, the earliest first.
        Host.waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("你好", firstText(row(messages, 0)));

        // read: its count is gone, the other stays
        Host.waitUntil(() -> text(row(sessions, 0), R.id.tv_name).equals("用户2113")
                && row(sessions, 0).findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(sessions, 1).findViewById(R.id.tv_unread).getVisibility());
        assertEquals(1, im.getTotalUnreadCount());
    }

    @Test
    public void aFileSentInAChatIsDownloaded() throws Exception {
        String friend = register("13900012122");
        Activity chat = openChat("13900012121");
        // A real temporary file lets the download be compared byte for byte with what was sent.
        File sent = File.createTempFile("plan", ".txt");
        // The text is 5 CJK characters at 3 bytes each in UTF-8 plus one space, 16 bytes, which is
        // the size label checked below.
        Files.write(sent.toPath(), "第一天 西湖".getBytes(StandardCharsets.UTF_8));
        NIMClient.getService(MsgService.class).injectIncomingMessage(
                MessageBuilder.createFileMessage(friend, SessionTypeEnum.P2P, sent, "行程单.txt"));

        RecyclerView sessions = chat.findViewById(R.id.rv_sessions);
        Host.waitUntil(() -> sessions.getAdapter().getItemCount() == 1);
        // A file message shows in the session list as a tag and the display name given here, not
        // the temp file's name.
        assertEquals("[文件] 行程单.txt", text(row(sessions, 0), R.id.tv_message));
        row(sessions, 0).performClick();
        Intent toSession = shadowOf(chat).getNextStartedActivity();
        // Built by hand rather than through Host.follow, so the test can pause and later resume
        // this screen around the download.
        ActivityController<ChatActivity> sessionScreen = Robolectric.buildActivity(ChatActivity.class, toSession).setup();
        RecyclerView messages = sessionScreen.get().findViewById(R.id.rv_messages);
        View file = row(messages, 0);
        assertEquals("行程单.txt", text(file, R.id.message_item_file_name_label));
        // Before download the label is the size followed by a not-downloaded note.
        assertEquals("16B  未下载", text(file, R.id.message_item_file_status_label));

        ((ViewGroup) file).getChildAt(0).performClick();
        // Paused as the download screen comes in front, so the later resume mirrors a return to
        // the chat.
        sessionScreen.pause();
        Activity download = Host.follow(sessionScreen.get());
        assertTrue(download instanceof FileDownloadActivity);
        assertEquals("行程单.txt", text(download, R.id.file_name));
        download.findViewById(R.id.download_btn).performClick();
        Host.waitUntil(() -> text(download, R.id.download_btn).equals("已下载"));
        // After download the button turns into a done label and is disabled, so the file is not
        // fetched again.
        assertFalse(download.findViewById(R.id.download_btn).isEnabled());

        // back in the chat the file shows as downloaded, and the copy holds what was sent
        download.finish();
        // Returning to the chat refreshes the row, so its label drops the not-downloaded note and
        // keeps only the size.
        sessionScreen.resume();
        Host.waitUntil(() -> text(row(messages, 0), R.id.message_item_file_status_label).equals("16B"));
        // A one-element array lets the anonymous callback hand the attachment out to the test.
        FileAttachment[] got = new FileAttachment[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                got[0] = (FileAttachment) result.get(0).getAttachment();
            }
        });
        // The downloaded copy's path comes from the attachment stored in the recent contact, and
        // its bytes must decode to the sent text.
        assertEquals("第一天 西湖", new String(Files.readAllBytes(new File(got[0].getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFriendsProfileGivesHisAliasHisVideosAndAChat() {
        String friend = register("13900012132");
        Activity chat = openChat("13900012131");
        // Added directly through FriendService with no verification, so the test skips the
        // add-friend screens.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friend, VerifyType.DIRECT_ADD, null));
        RecyclerView contacts = chat.findViewById(R.id.rv_contacts);
        Host.waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        row(contacts, 0).performClick();
        Activity profile = Host.follow(chat);
        Host.waitUntil(() -> text(profile, R.id.user_account).equals("游聊号：" + friend));
        // For someone already a friend the add button is hidden from the start.
        assertEquals(View.GONE, profile.findViewById(R.id.add_buddy).getVisibility());

        // an alias becomes the name everywhere
        profile.findViewById(R.id.tv_alias).performClick();
        Activity edit = Host.follow(profile);
        ((EditText) edit.findViewById(R.id.edit_text)).setText(" 小王 ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("备注已保存", ShadowToast.getTextOfLatestToast());
        // Saving closes the edit screen.
        assertTrue(edit.isFinishing());
        assertEquals("小王", text(profile, R.id.user_name));
        // With an alias set, the nickname moves to its own labelled line and the alias takes the
        // name line.
        assertEquals("昵称：用户2132", text(profile, R.id.user_nick));
        Host.waitUntil(() -> text(row(contacts, 0), R.id.tv_name).equals("小王"));

        // his page: his public profile and his videos from the server (he has published one)
        String token = Json.str(Json.parse(Host.post("user/login", "{\"phone\":\"13900012132\",\"password\":\"x\"}")).getAsJsonObject()
                .getAsJsonObject("data"), "accessToken");
        // Publishing one video under his account is what makes his page list one item below.
        Host.post(token, "resources/r/video/add", "{\"title\":\"西湖一日\",\"videoId\":\"v2132\",\"uploadClassType\":0}");
        profile.findViewById(R.id.tv_goto_user_center).performClick();
        Activity videos = Host.follow(profile);
        assertTrue(videos instanceof UserVideoActivity);
        Host.waitUntil(() -> text(videos, R.id.activity_pesonal_username).equals("用户2132"));
        // The fans count for a user nobody follows is 0.
        assertEquals("0", text(videos, R.id.activity_pesonal_fans));
        Host.waitUntil(() -> ((RecyclerView) videos.findViewById(R.id.activity_pesonal_recyclerview)).getAdapter().getItemCount() == 1);
        Store.get().table("home_visits").values().removeIf(v -> "v2132".equals(Json.str(v, "videoid")));

        // a chat with him, under the alias: an empty message is refused, a text is sent
        profile.findViewById(R.id.begin_chat).performClick();
        Activity session = Host.follow(profile);
        assertEquals("小王", firstText(session.findViewById(R.id.title_bar)));
        // Sending with an empty box is refused with a toast and adds no message.
        session.findViewById(R.id.btn_send).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) session.findViewById(R.id.edit_message)).setText("明天见");
        session.findViewById(R.id.btn_send).performClick();
        RecyclerView messages = session.findViewById(R.id.rv_messages);
        assertEquals("明天见", firstText(row(messages, 0)));
        // A sent text appears as the first row and the input box is cleared.
        assertEquals("", text(session, R.id.edit_message));

        // removing him, from the profile's menu, takes him off the contacts
        ((ViewGroup) profile.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_remove_friend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> "删除好友成功".equals(ShadowToast.getTextOfLatestToast()));
        // The profile closes once he is removed, and the contacts list then empties.
        assertTrue(profile.isFinishing());
        Host.waitUntil(() -> contacts.getAdapter().getItemCount() == 0);

        // a robot's profile opens its chat too
        Activity robot = Host.open(new Intent(chat, RobotProfileActivity.class).putExtra("account", "robot1"));
        assertEquals("游聊助手", text(robot, R.id.tv_robot_name));
        robot.findViewById(R.id.bt_chat).performClick();
        Activity robotChat = Host.follow(robot);
        // The title is awaited, because the robot's chat fills it in after opening.
        Host.waitUntil(() -> "游聊助手".equals(firstText(robotChat.findViewById(R.id.title_bar))));
    }

    @Test
    public void imLogsInWithTheAccountAndTokenTheAppLogInSaved() {
        Host.signIn("13900012141", "pass1234");
        String account = String.valueOf(AppSession.userId);
        // imToken is the chat token the server keeps for this user; the app's log-in is expected
        // to pass it to the IM login.
        String token = Json.str(Store.get().user(AppSession.userId), "imToken");
        // The IM account is the user id as a string, and the same value lands in the SDK,
        // DemoCache and AccountPrefs.
        assertEquals(account, MemoryCloud.account());
        assertEquals(account, DemoCache.getAccount());
        assertEquals(account, AccountPrefs.getAccount());
        assertEquals(token, AccountPrefs.getToken());

        // leaving the home screen logs IM out
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Taking a home screen through pause, stop and destroy logs IM out, which clears the
        // account in both places.
        home.pause().stop().destroy();
        assertNull(MemoryCloud.account());
        assertNull(DemoCache.getAccount());

        // the chat logs in again with what the app's log-in saved; without a token it can't
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty saved im_token makes the next IM login fail.
        SpHelper.getInstance().put("im_token", "");
        again.findViewById(R.id.activity_main_im_layout).performClick();
        Activity refused = Host.follow(again);
        // The failed IM login is reported with its code, and the chat entry is opened without its
        // session list.
        assertEquals("聊天登录失败：302", ShadowToast.getTextOfLatestToast());
        assertNull(refused.findViewById(R.id.rv_sessions));
        // the refused password also ends the app's session, through the home screen's status
        // observer; after the next log-in the chat logs in with the saved token
        assertFalse(SpHelper.getInstance().getBoolean("loging_tag", false));
        Host.signIn("13900012141", "pass1234");
        // The saved token is put back after the new sign-in, so the chat's own IM login has a
        // valid token to use.
        SpHelper.getInstance().put("im_token", token);
        again.findViewById(R.id.activity_main_im_layout).performClick();
        Activity chat = Host.follow(again);
        // The session list appears only once the IM login has gone through.
        Host.waitUntil(() -> chat.findViewById(R.id.rv_sessions) != null);
        assertEquals(account, MemoryCloud.account());
        assertEquals(token, AccountPrefs.getToken());
    }
}
