// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): messages and sessions of each account, kept
// in memory. sendMessage stores an outgoing message (a file's local copy stands for the uploaded one);
// injectIncomingMessage stands for the cloud delivering a message from another account: it is stored,
// counted as unread, handed to the receive observers and shown as a status-bar notification.
package com.netease.nimlib.memory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MemoryMsg implements MsgService, MsgServiceObserve {
    public static final MemoryMsg INSTANCE = new MemoryMsg();

    /** owner account + session -> its messages, oldest first. */
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContactImpl> contacts = new HashMap<>();
    private final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    private final Observers<List<RecentContact>> recentObservers = new Observers<>();
    private final Observers<IMMessage> statusObservers = new Observers<>();
    private MsgAttachmentParser parser;

    private MemoryMsg() {
    }

    private static String key(String owner, String sessionId, SessionTypeEnum type) {
        return owner + "\n" + type + "\n" + sessionId;
    }

    private synchronized void store(String owner, IMMessage message) {
        String key = key(owner, message.getSessionId(), message.getSessionType());
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        list.add(message);
        RecentContactImpl contact = contacts.get(key);
        if (contact == null) {
            contact = new RecentContactImpl(owner, message);
            contacts.put(key, contact);
        }
        contact.last = message;
        if (message.getDirect() == MsgDirectionEnum.In) {
            contact.unread++;
        }
        recentObservers.emit(Collections.<RecentContact>singletonList(contact));
    }

    private synchronized IMMessage find(IMMessage message) {
        List<IMMessage> list = sessions.get(key(MemoryCloud.account(), message.getSessionId(), message.getSessionType()));
        if (list != null) {
            for (IMMessage m : list) {
                if (m.isTheSame(message)) {
                    return m;
                }
            }
        }
        return null;
    }

    MsgAttachment parse(String json) {
        return parser == null ? null : parser.parse(json);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MessageImpl msg = (MessageImpl) message;
        String me = MemoryCloud.account();
        if (me == null) {
            msg.setStatus(MsgStatusEnum.fail);
            statusObservers.emit(msg);
            return Done.failed(1000);
        }
        if (msg.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) msg.getAttachment();
            if (file.getUrl() == null) {
                file.setUrl(file.getPath());
            }
            msg.setAttachStatus(AttachStatusEnum.transferred);
        }
        msg.setStatus(MsgStatusEnum.success);
        if (!resend || find(msg) == null) {
            store(me, msg);
        }
        statusObservers.emit(msg);
        return Done.ok(null);
    }

    @Override
    public void injectIncomingMessage(IMMessage message) {
        String me = MemoryCloud.account();
        if (me == null) {
            throw new IllegalStateException("no account is logged in to receive the message");
        }
        MessageImpl msg = (MessageImpl) message;
        msg.setFromAccount(message.getSessionId());
        msg.setDirect(MsgDirectionEnum.In);
        msg.setStatus(MsgStatusEnum.unread);
        MsgAttachment attachment = msg.getAttachment();
        if (attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) attachment;
            if (file.getUrl() == null) {
                file.setUrl(file.getPath());
            }
            file.setPath(null);
            msg.setAttachStatus(AttachStatusEnum.def);
        } else if (attachment != null && msg.getMsgType() == MsgTypeEnum.custom) {
            msg.setAttachment(parse(attachment.toJson(true)));
        }
        store(me, msg);
        receiveObservers.emit(Collections.<IMMessage>singletonList(msg));
        showNotification(msg);
    }

    private void showNotification(IMMessage msg) {
        Context context = MemoryCloud.context;
        StatusBarNotificationConfig config = MemoryCloud.options == null ? null : MemoryCloud.options.statusBarNotificationConfig;
        if (!MemoryCloud.notificationOn || context == null || config == null || config.notificationEntrance == null) {
            return;
        }
        ArrayList<IMMessage> messages = new ArrayList<>(Collections.singletonList(msg));
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        UserInfo from = MemoryUsers.INSTANCE.getUserInfo(msg.getFromAccount());
        builder.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(from != null && from.getName() != null ? from.getName() : msg.getFromAccount())
                .setContentText(msg.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(msg.getSessionId().hashCode(), builder.build());
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        IMMessage stored = find(message);
        MessageImpl target = (MessageImpl) (stored != null ? stored : message);
        if (!(target.getAttachment() instanceof FileAttachment)) {
            return Done.failed(414);
        }
        FileAttachment file = (FileAttachment) target.getAttachment();
        int code = 200;
        try {
            File save = new File(file.getPathForSave());
            save.getParentFile().mkdirs();
            // Unlike the SDK, which downloads the attachment over the network, this copies the URL
            // as a local file path into getPathForSave. A missing source file, or a null URL or
            // path, throws inside the try, which sets the fail status and gives code 500.
            Files.copy(new File(file.getUrl()).toPath(), save.toPath(), StandardCopyOption.REPLACE_EXISTING);
            file.setPath(save.getPath());
            target.setAttachStatus(AttachStatusEnum.transferred);
        } catch (IOException | RuntimeException e) {
            target.setAttachStatus(AttachStatusEnum.fail);
            code = 500;
        }
        if (target != message) {
            MessageImpl copy = (MessageImpl) message;
            if (copy.getAttachment() instanceof FileAttachment) {
                ((FileAttachment) copy.getAttachment()).setPath(file.getPath());
            }
            copy.setAttachStatus(target.getAttachStatus());
        }
        statusObservers.emit(target);
        return code == 200 ? Done.<Void>ok(null) : Done.<Void>failed(code);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        for (RecentContactImpl contact : contacts.values()) {
            if (contact.owner.equals(MemoryCloud.account())) {
                result.add(contact);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return Done.ok(result);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                            int limit, boolean asc) {
        List<IMMessage> all = sessions.get(key(MemoryCloud.account(), anchor.getSessionId(), anchor.getSessionType()));
        if (all == null) {
            all = Collections.emptyList();
        }
        int at = -1;
        int before = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isTheSame(anchor)) {
                at = i;
            }
            if (all.get(i).getTime() < anchor.getTime()) {
                before = i + 1;
            }
        }
        List<IMMessage> result;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            int end = at >= 0 ? at : (anchor.getTime() == 0 ? all.size() : before);
            result = new ArrayList<>(all.subList(Math.max(0, end - limit), end));
        } else {
            int start = at >= 0 ? at + 1 : before;
            result = new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return Done.ok(result);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl contact : contacts.values()) {
            if (contact.owner.equals(MemoryCloud.account())) {
                total += contact.unread;
            }
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl contact;
        synchronized (this) {
            contact = contacts.get(key(MemoryCloud.account(), account, sessionType));
        }
        if (contact != null && contact.unread > 0) {
            contact.unread = 0;
            recentObservers.emit(Collections.<RecentContact>singletonList(contact));
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }
}
