/*
 * Checks the rules the chat jobs rest on, each apart from the screens that use it. One test takes
 * each attachment type through toJson and AttachmentParser and back, including unknown types and
 * broken JSON. Another opens ChatActivity for a friend and checks which messages count as unread.
 * A third runs AddFriendActivity's search with an id, a phone, part of a nickname, a keyword with
 * no match, blanks and one's own id. The helpers and user registration are shared with
 * ChatJobsTest.
 */
package yu.yftz.crhserviceguide.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yu.yftz.crhserviceguide.chat.ChatJobsTest.firstText;
import static yu.yftz.crhserviceguide.chat.ChatJobsTest.register;
import static yu.yftz.crhserviceguide.chat.ChatJobsTest.row;
import static yu.yftz.crhserviceguide.chat.ChatJobsTest.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.AppSession;
import unnamed.AttachmentParser;
import unnamed.BaseAttachment;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChartletAttachment;
import unnamed.OrderAttachment;
import unnamed.OrderPayAttachment;
import unnamed.TextAttachment;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.chat.contact.activity.AddFriendActivity;
import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;

/** The rules under the chat jobs: attachments to JSON and back, unread counts, friend search. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @BeforeClass
    public static void server() {
        // Needed by the unread and search tests, which register users and sign in.
        StandInServer.start();
    }

    private static BaseAttachment back(String json) {
        // Cast to BaseAttachment so each test can cast on to the type it expects; unreadable JSON
        // comes back as null.
        return (BaseAttachment) new AttachmentParser().parse(json);
    }

    @Test
    public void attachmentsGoToJsonAndBack() {
        // chartlet: the file name loses its extension on the way out
        String chartlet = new ChartletAttachment("ajmd", "ajmd001.png").toJson(true);
        // "ajmd001.png" is written as "ajmd001": the extension is cut off, and reading it back
        // keeps it cut.
        assertEquals("{\"type\":3,\"data\":{\"catalog\":\"ajmd\",\"chartlet\":\"ajmd001\"}}", chartlet);
        ChartletAttachment c = (ChartletAttachment) back(chartlet);
        assertEquals("ajmd", c.getCatalog());
        assertEquals("ajmd001", c.getChartlet());

        // order: only ever read from JSON, and written back the same
        String order = "{\"type\":5,\"data\":{\"order_info\":\"西湖一日游\",\"order_bean\":\"{}\",\"remark\":\"\"}}";
        OrderAttachment o = (OrderAttachment) back(order);
        assertEquals("西湖一日游", o.getOrderInfo());
        assertEquals("{}", o.getOrderBean());
        assertEquals("", o.getRemark());
        // The order keeps its key order when written, so the output equals the input string
        // exactly.
        assertEquals(order, o.toJson(false));

        // order payment
        String pay = new OrderPayAttachment("对【西湖一日游】还有疑问", "{\"title\":\"西湖一日游\"}", "0").toJson(true);
        OrderPayAttachment p = (OrderPayAttachment) back(pay);
        assertEquals("对【西湖一日游】还有疑问", p.getMsg());
        // The payment attachment reports TYPE_ORDER_PAY, and writing it out again gives the same
        // string.
        assertEquals(BaseAttachment.TYPE_ORDER_PAY, p.getType());
        assertEquals(pay, p.toJson(true));

        // a type the app has no class for is kept as text; without data only the type is written
        TextAttachment t = (TextAttachment) back("{\"type\":9,\"data\":{\"a\":1}}");
        // An unknown type, 9 here, is kept as text, its data held as the raw JSON string.
        assertEquals("{\"a\":1}", t.getText());
        // Written back, it carries type 0 instead of the type it was read with.
        assertEquals("{\"type\":0,\"data\":{\"a\":1}}", t.toJson(true));
        // Without data, only the type key is written.
        assertEquals("{\"type\":0}", ((TextAttachment) back("{\"type\":9}")).toJson(true));

        // unreadable JSON gives no attachment and a toast; an order without its remark keeps what
        // was read before the missing key
        assertNull(back("not json"));
        // Broken JSON shows this toast and returns no attachment.
        assertEquals("MsgAttachment parse exception", ShadowToast.getTextOfLatestToast());
        // Reset so the next toast check can only pass if the missing remark produced a toast of
        // its own.
        ShadowToast.reset();
        o = (OrderAttachment) back("{\"type\":5,\"data\":{\"order_info\":\"x\",\"order_bean\":\"{}\"}}");
        assertEquals("x", o.getOrderInfo());
        // Reading stops at the missing remark: fields read before it stay set and the remark stays
        // null.
        assertNull(o.getRemark());
        assertEquals("MsgAttachment parse exception", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyIncomingMessagesOfAChatNotOpenCountAsUnread() {
        String friend = register("13900012162");
        Host.signIn("13900012161", "pass1234");
        MsgService im = NIMClient.getService(MsgService.class);
        // The session is opened with the friend's account as the extra, as the chat screens start
        // it.
        ActivityController<ChatActivity> session = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("account", friend)).setup();
        RecyclerView messages = session.get().findViewById(R.id.rv_messages);

        // what one sends is not unread; what arrives while the chat is open is read at once
        ((EditText) session.get().findViewById(R.id.edit_message)).setText("到了吗");
        session.get().findViewById(R.id.btn_send).performClick();
        im.injectIncomingMessage(MessageBuilder.createTextMessage(friend, SessionTypeEnum.P2P, "到了"));
        im.injectIncomingMessage(MessageBuilder.createCustomMessage(friend, SessionTypeEnum.P2P, "?",
                back("{\"type\":9,\"data\":{\"a\":1}}")));
        // The sent text and both arrivals, three rows in all.
        Host.waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("到了", firstText(row(messages, 1)));
        // The unknown-type attachment is shown as its type and raw data.
        assertEquals("type: 0, data: {\"a\":1}", firstText(row(messages, 2)));
        // Arrivals in the open chat are marked read at once, and the sent text never counts, so
        // the total is 0.
        assertEquals(0, im.getTotalUnreadCount());

        // once it is closed, arrivals count again
        session.pause().stop().destroy();
        im.injectIncomingMessage(MessageBuilder.createTextMessage(friend, SessionTypeEnum.P2P, "在门口"));
        assertEquals(1, im.getTotalUnreadCount());
    }

    @Test
    public void friendSearchFindsByIdPhoneOrNicknameButNotOneself() {
        String first = register("13900012172");
        String second = register("13900012173");
        Host.signIn("13900012171", "pass1234");
        Activity add = Host.open(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        EditText search = add.findViewById(R.id.search_friend_edit);
        RecyclerView found = add.findViewById(R.id.rv_result);
        View empty = add.findViewById(R.id.tv_empty);

        search.setText(first);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        // Searching by the user id finds exactly that one account.
        assertEquals("账号：" + first, text(row(found, 0), R.id.tv_account));

        // a part of the nickname: every user whose nickname holds it (others' too), oneself included
        search.setText("用户217");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // At least three, because other users with a matching nickname may be listed too.
        Host.waitUntil(() -> found.getAdapter().getItemCount() >= 3);
        @SuppressWarnings("unchecked")
        BaseRecyclerAdapter<FriendSimpleBean> results = (BaseRecyclerAdapter<FriendSimpleBean>) found.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getItemCount(); i++) {
            names.add(results.getItem(i).getNickname());
        }
        // All three numbers registered here are found, the signed-in user among them.
        assertTrue(names.containsAll(Arrays.asList("用户2171", "用户2172", "用户2173")));
        assertEquals(View.GONE, empty.getVisibility());

        search.setText("13900012173");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        // A full phone number finds only its owner.
        assertEquals("用户2173", text(row(found, 0), R.id.tv_name));
        assertEquals("账号：" + second, text(row(found, 0), R.id.tv_account));

        // nobody: the old results go and the empty label shows
        search.setText("没有这个人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // A search with no match empties the list and shows the empty label.
        assertEquals(0, found.getAdapter().getItemCount());

        // blanks only: the server asks for a keyword
        search.setText("   ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The server checks for blank keywords and replies with a toast.
        Host.waitUntil(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));

        // one's own account is refused before any search
        search.setText(String.valueOf(AppSession.userId));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One's own id is refused by the app before any request is sent.
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
        // The list and the empty label stay as the previous search left them.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, found.getAdapter().getItemCount());
    }
}
